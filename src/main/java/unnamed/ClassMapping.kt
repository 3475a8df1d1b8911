/*
 * Converts a Kotlin class reference to its Java class and swaps primitive classes for their boxed
 * wrappers. getJavaClass casts the reference to ClassReferenceProvider, so any other KClass fails
 * with a ClassCastException.
 */
package unnamed

object ClassMapping {
    fun <T> getWrapperJavaClass(kClass: KClass<T>): Class<T> {
        val jc = getJavaClass(kClass)
        if (!jc.isPrimitive) return jc
        // Matches on the primitive's Java name: for example, int's class is named "int" and yields
        // Integer. Any unmatched name returns the class unchanged.
        return when (jc.name) {
            "double" -> java.lang.Double::class.java
            "int" -> java.lang.Integer::class.java
            "byte" -> java.lang.Byte::class.java
            "char" -> java.lang.Character::class.java
            "long" -> java.lang.Long::class.java
            "void" -> java.lang.Void::class.java
            "boolean" -> java.lang.Boolean::class.java
            "float" -> java.lang.Float::class.java
            "short" -> java.lang.Short::class.java
            else -> jc
        } as Class<T>
    }

    fun <T> getJavaClass(kClass: KClass<T>): Class<T> = (kClass as ClassReferenceProvider).getTargetClass()
}
