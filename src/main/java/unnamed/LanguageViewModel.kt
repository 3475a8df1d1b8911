/*
 * Resets the app language to the default, then posts a notification state for the screen to
 * observe.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class LanguageViewModel(
    private val setLanguageUseCase: SetLanguageUseCase,
    private val appPref: AppPreferences,
) : BaseViewModel() {

    private val mutableLanguageState = MutableLiveData<SingleEvent<NotificationState>>()
    val languageState: LiveData<SingleEvent<NotificationState>> = mutableLanguageState

    /**
     * A non-blank title wins: the title, the message and the stored subscription flag (false when
     * unset) are resolved into a destination. Otherwise a null state posts Hidden and any other
     * state posts Dismissed. For example, a blank title with a non-null state gives Dismissed.
     */
    fun saveLanguage(
        state: NotificationContentType?,
        title: String?,
        message: String?
    ) {
        val isSubscribed = appPref.getBoolean(PrefKeys.subscription, false)
        setLanguageUseCase.setDefaultLanguage()
        println("nono "+title)
        when {
            !title.isNullOrBlank() -> {
                val destination = NotificationHelper.resolveDestination(title, message, isSubscribed)
                println("nono "+destination)
                // postValue may be called from any thread; LiveData delivers on the main thread,
                // and quick consecutive posts can coalesce so observers see only the last.
                mutableLanguageState.postValue(SingleEvent(NotificationState.NotificationData(destination)))
            }
            state === null -> {
                mutableLanguageState.postValue(SingleEvent(NotificationState.Hidden))
            }
            else -> {
                mutableLanguageState.postValue(SingleEvent(NotificationState.Dismissed))
            }
        }
    }
}
