package unnamed

/**
 * Stores the device language as the app's language the first time the app starts.
 */
interface SetLanguageUseCase {
    /**
     * Takes no argument: the language comes from the device settings.
     */
    fun setDefaultLanguage()
}
