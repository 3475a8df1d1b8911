/*
 * Declares an open internal class that adds nothing to SequenceUtilsKt and inherits all its
 * behaviour.
 */
package unnamed

internal open class DefaultTask : SequenceUtilsKt()
