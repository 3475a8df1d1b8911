package unnamed

class AppStatusChecker(private val appPref: AppPreferences) : Subscribable {
    override fun observe(listener: (ResultState) -> Unit) {
        // Runs on a background task, so the listener is called off the calling thread.
        BackgroundHandlerTask {
            val invalid = appPref.getBoolean(PrefKeys.statusKey(), false)
            val hasNetwork = ShareUtils.isOnline()
            // Success only when the stored flag is false and there is a network; every other case
            // reports Failure.
            if (!invalid && hasNetwork) {
                listener(ResultState.Success)
            } else {
                listener(ResultState.Failure)
            }
        }.execute()
    }
}
