/*
 * Supplies a default configuration; each call builds a new kn0.
 */
package unnamed

internal object DefaultSettings {

    @JvmStatic
    fun getDefaultConfig(): kn0 {
        return kn0(1, 6, 10)
    }

}
