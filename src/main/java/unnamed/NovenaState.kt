package unnamed

import com.teltenix.novena.entity.Novena

/**
 * The state is either a novena to display or nothing at all.
 */
sealed class NovenaState{

    data class Show(val novena : Novena) : NovenaState(){


    }

    /**
     * Empty has no data, so one shared object serves every use.
     */
    object Empty : NovenaState()
}
