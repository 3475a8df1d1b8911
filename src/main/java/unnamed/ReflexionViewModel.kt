/*
 * Turns a daily item's reads, plus a reflexion entry when one is present, and an ad on/off state
 * into one-shot LiveData events. Both posts use postValue, so the loaders may run off the main
 * thread. When ads report loaded, the posted state mirrors currentAdState, so enableAds must run
 * before updateAdState for Enabled to be posted.
 */
package unnamed

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ReflexionViewModel(val context : Context, val adsUseCase : ResultProvider) : BaseViewModel(){

    sealed class AdState{
        object Enabled : AdState()
        object Disabled : AdState()
    }

    private val mutableReflexions = MutableLiveData<SingleEvent<ArrayList<ReadReference>>>()
    private val reflexions : LiveData<SingleEvent<ArrayList<ReadReference>>> = mutableReflexions

    private val mutableAdState = MutableLiveData<SingleEvent<AdState>>()
    private val adState : LiveData<SingleEvent<AdState>> = mutableAdState

    /**
     * Starts Disabled; only enableAds changes it, and nothing resets it.
     */
    private var currentAdState : AdState = AdState.Disabled

    fun loadReflexions (liturgy : DailyItem){
        val reflexion = liturgy.liturgy
        if (reflexion != null){
            val reflexionReadReference = ReadReference(context.getString(ReflexionStrings.reflexion), reflexion.description)
            // Copying the reads leaves the item's own list unchanged, and the reflexion is
            // appended last.
            val newReads = ArrayList(liturgy.reads) ; newReads.add(reflexionReadReference)
            mutableReflexions.postValue(SingleEvent(newReads))
        }else{
            val newReads = ArrayList(liturgy.reads)
            mutableReflexions.postValue(SingleEvent(newReads))
        }
    }

    fun getReflexions() : LiveData<SingleEvent<ArrayList<ReadReference>>> = reflexions

    fun getAdState () : LiveData<SingleEvent<AdState>> = adState

    fun updateAdState(){
        val adProvider = adsUseCase.get()
        // Any result other than Loaded or Failed posts nothing.
        if (adProvider == AdsResult.Loaded){
            when(currentAdState){
                is AdState.Enabled ->{
                    mutableAdState.postValue(SingleEvent(AdState.Enabled))
                }
                is AdState.Disabled -> {
                    mutableAdState.postValue(SingleEvent(AdState.Disabled))
                }
            }
        }else if (adProvider == AdsResult.Failed){
            // A failed load posts Enabled regardless of currentAdState.
            mutableAdState.postValue(SingleEvent(AdState.Enabled))
        }
    }

    fun enableAds(){
        currentAdState = AdState.Enabled
    }

}
