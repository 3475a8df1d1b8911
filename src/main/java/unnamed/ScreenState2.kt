package unnamed

sealed class ScreenState2(
    val label: String
) {
    /**
     * Both states share the same label, so compare by type, not label.
     */
    object Loading : ScreenState2(PrefKeys.defaultKey())
    object Error : ScreenState2(PrefKeys.defaultKey())
}
