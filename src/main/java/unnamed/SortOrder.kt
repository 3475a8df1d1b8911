/*
 * Two sort directions; ASC is the default that DefaultConfig exposes.
 */
package unnamed

enum class SortOrder {
    ASC, DESC
}
