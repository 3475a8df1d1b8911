// Stands in for stickyheaders' StickyLayoutManager (not served here): lays the list out as a
// vertical LinearLayoutManager; header rows scroll with the others instead of staying pinned.
package com.brandongogetap.stickyheaders

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.brandongogetap.stickyheaders.exposed.StickyHeaderHandler

class StickyLayoutManager(
    context: Context,
    private val headerHandler: StickyHeaderHandler?
) : LinearLayoutManager(context) {

    /** Whether a pinned header would be drawn raised; kept for the caller, nothing is pinned. */
    var headersElevated = false
        private set

    fun elevateHeaders(elevateHeaders: Boolean) {
        headersElevated = elevateHeaders
    }
}
