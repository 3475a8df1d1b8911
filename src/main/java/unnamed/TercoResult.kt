package unnamed

import com.teltenix.chaplet.entity.Terco

/**
 * The rosary found for a day, or none.
 */
sealed class TercoResult {
    data class Success(val terco: Terco) : TercoResult()
    /**
     * It carries no rosary: the case when none is found for the day.
     */
    object Unknown : TercoResult()
}
