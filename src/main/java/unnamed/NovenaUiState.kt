package unnamed

import com.teltenix.novena.entity.Novena

/**
 * The novena the flow screen prays, or none found under its name.
 */
sealed class NovenaUiState {
    data class Show(val novena: Novena) : NovenaUiState()
    /**
     * Empty carries no novena; only Show holds one to display.
     */
    object Empty : NovenaUiState()
}
