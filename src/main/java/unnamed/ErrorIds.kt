package unnamed

import com.drasavel.R

/**
 * View ids of the error row.
 */
object ErrorIds {
    /**
     * The button the error row uses to retry loading.
     */
    val retryButton = R.id.btnRetry
}
