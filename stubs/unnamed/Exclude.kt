// Stand-in for Firestore's @Exclude (firebase-firestore is not served here): marks a member that the
// document mapping leaves out. The subscription payload uses it under the name below.
package unnamed

@Target(AnnotationTarget.FUNCTION, AnnotationTarget.FIELD, AnnotationTarget.PROPERTY_GETTER, AnnotationTarget.PROPERTY)
@Retention(AnnotationRetention.RUNTIME)
annotation class Exclude

typealias ExcludedFromMapping = Exclude
