/*
 * Sealed UI states: NovenaState either carries a Novena to show or is Empty, while DayState either
 * gives a day number with a last-day flag or is NoDay.
 */
package unnamed

import com.teltenix.novena.entity.Novena

sealed class NovenaState{

    data class Show(val novena : Novena) : NovenaState(){


    }

    object Empty : NovenaState()
}

sealed class DayState {
    data class YesDay(val day: Int, val isLastDay: Boolean) : DayState()
    object NoDay : DayState()
}
