// Stands in for stickyheaders' StickyHeaderHandler (not served here): the adapter that
// StickyLayoutManager is built with gives its rows through it.
package com.brandongogetap.stickyheaders.exposed

interface StickyHeaderHandler {
    fun getAdapterData(): List<*>
}
