package unnamed

import com.teltenix.novena.entity.Novena

class NovenaStateStore(
    private val novenaRepository: NovenaDao,
    private val scheduler: l52
) : NovenaRepository {

    override fun observeByName(name: String): p92<NovenaState> {
        return novenaRepository.getNovena(name)
            .A(scheduler)
            .r { list ->
                list.toReminderState()
            }
    }

    private fun List<Novena>.toReminderState(): NovenaState {
        // Only the first novena with the name is shown; an empty result maps to Empty.
        return when (val holder = s()) {
            null -> NovenaState.Empty
            else -> NovenaState.Show(holder)
        }
    }

    /**
     * Delegates to updateProgress and runs the completion on the given scheduler.
     */
    override fun getDay(novena: Novena, day: Int): vl {
        return novenaRepository.updateProgress(novena, day)
            .p(scheduler)
    }
}
