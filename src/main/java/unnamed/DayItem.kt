package unnamed

/**
 * One day of a novena in the days grid: done days are Small, pending days Large.
 */
data class DayItem(val size: ImageSize)
