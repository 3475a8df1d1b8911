package unnamed

class AppStatusChecker(private val appPref: AppPreferences) : Subscribable {
    override fun observe(listener: (AppStatus) -> Unit) {
        // Runs on a background task, so the listener is called off the calling thread.
        BackgroundHandlerTask {
            val invalid = appPref.getBoolean(PrefKeys.statusKey(), false)
            val hasNetwork = ShareUtils.isOnline()
            // Success only when the stored flag is false and there is no network; every other case
            // reports Failure.
            if (!invalid && !hasNetwork) {
                listener(AppStatus.Success)
            } else {
                listener(AppStatus.Failure)
            }
        }.execute()
    }
}
