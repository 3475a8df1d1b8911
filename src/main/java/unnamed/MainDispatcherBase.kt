package unnamed

internal abstract class MainDispatcherBase : Dispatcher() {

    abstract fun immediate(): MainDispatcherBase

    // Returns the Dispatchers name this instance stands for, or null if it is neither of them
    fun describeMainName(): String? {
        val main = Dispatchers.Main
        if (this === main) return "Dispatchers.Main"
        // If immediate() throws UnsupportedOperationException, no immediate dispatcher matches and
        // the name falls back.
        val immediate = try {
            main.immediate()
        } catch (e: UnsupportedOperationException) {
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    override fun toString(): String {
        return describeMainName() ?: "${classSimpleName(this)}@${hexAddress(this)}"
    }
}
