/*
 * Loads a reading for a reference key and exposes it as a PlanRead with a display reference.
 * loadReading asks the use case for the text, observes on the given scheduler, formats the key and
 * posts the result to readings. Failures go only to the crash logger, so readings keeps its last
 * value.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

class ReadingViewModel(
    private val bibleUseCase: Router,
    private val scheduler: Scheduler,
    private val crashLogs: CrashLogger
) : BaseViewModel() {

    private val readingsSubject = MutableLiveData<PlanRead>()
    val readings: LiveData<PlanRead> = readingsSubject

    // The plan reading page's names for the same reading.
    val readLive: LiveData<PlanRead> get() = readings

    fun loadRead(key: String) = loadReading(key)

    fun loadReading(key: String) {
        addTo(
            bibleUseCase.suggest(key)
                .observeOn(scheduler)
                .subscribeSingle(
                    onSuccess = { bibleResult ->

                        val reference = formatReference(key)
                        val data = PlanRead(reference, bibleResult.toString())
                        readingsSubject.value = data
                    },
                    onError = { crashLogs.log(it) }
                ), disposables
        )
    }

    private fun joinVerses(verseList: List<String>, start: Int): String {
        var result = ""
        // Separators depend on the index: none after the last item, a comma after index 1, and a
        // hyphen otherwise. For example, ["x","3","16","18"] joined from index 1 gives "3, 16-18".
        for (i in start..(verseList.size - 1)) {
            result += "${verseList[i]}${if (i == verseList.size - 1) "" else if (i == 1) ", " else "-"}"
        }
        return result
    }

    private fun formatReference(key: String): String {

        val referenceFinal = if (key.contains("*")) {
            val versicles = key.split("*")
            val verseList1 = versicles[0].split("-")
            val verseList2 = versicles[1].split("-")
            val verses1 = joinVerses(verseList1, 1)
            val verses2 = joinVerses(verseList2, 0)
            "${verseList1[0]}$verses1 & ${verseList1[0]}$verses2"
        } else {
            // Without an asterisk, the first hyphen becomes a space and the second a comma, so
            // "genesis-1-3" ends as "Genesis 1, 3" after capitalize.
            key.replaceFirst("-", " ").replaceFirst("-", ", ")
        }


        return referenceFinal.capitalize()
    }

}
