package unnamed

/**
 * Index of the day's verse in R.array.phrases_days, fixed for the day.
 */
interface ConfigProvider {
    /**
     * Must be a valid index of R.array.phrases_days.
     */
    val dailyIndex: Int

    // The feed asks for it by this name.
    fun getDayOfWeek(): Int = dailyIndex
}
