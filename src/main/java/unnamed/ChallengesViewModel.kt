package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ChallengesViewModel(private val myChallengesDataUseCase: DayCounterStore) : BaseViewModel() {

    private val mutableResult = MutableLiveData<SingleEvent<Boolean>>()
    val result: LiveData<SingleEvent<Boolean>> = mutableResult

    /**
     * Posts true after complete returns, so observers see one completion event per call.
     */
    fun completeChallenge(id: Long) {
        myChallengesDataUseCase.complete(id)
        mutableResult.postValue(SingleEvent(true))
    }
}
