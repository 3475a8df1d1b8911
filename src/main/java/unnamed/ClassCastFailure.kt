/*
 * A ClassCastException subtype that is open to subclassing and carries only a message.
 */
package unnamed

@Suppress("KDocMissingDocumentation", "UndocumentedPublicClass")
internal open class ClassCastFailure(message: String) : ClassCastException(message)
