/*
 * Keeps day-based counters in AppPreferences. markDay stores today's yyyyMMdd string under a key
 * and reports whether the day changed. checkStreak uses markDay on its own key to run at most once
 * per day. It then compares the last streak date with yesterday to extend or reset the streak.
 * There is also a running Int count and a Long total.
 */
package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class PrefDayTracker(appPref: AppPreferences) : DayCounterStore {

    private val prefs = appPref

    override fun addCount(count: Int) {
        val current = prefs.getInt(PrefKeys.countKey, 0)
        prefs.saveValue(PrefKeys.countKey, current + count)
    }

    override fun markDay(keyId: String): DayStatus {
        val todayDate = Calendar.getInstance().getTime()
        // The date string comes from the default time zone, so the comparison is by calendar day,
        // not by a 24-hour span.
        val formattedDate = SimpleDateFormat("yyyyMMdd").format(todayDate)
        val lastSavedDate = prefs.getString(keyId) ?: ""

        // A missing value reads as an empty string, which never equals a formatted date. The first
        // call on any day stores that day and gives NewDay, and later calls that day give
        // AlreadyCounted.
        return if (lastSavedDate != formattedDate) {
            prefs.saveValue(keyId, formattedDate)
            DayStatus.NewDay
        } else {
            DayStatus.AlreadyCounted
        }
    }

    override fun checkStreak(): StreakState {
        // Because this call writes streakCheckKey, only the first checkStreak of a day goes on to
        // the streak logic.
        return when (markDay(PrefKeys.streakCheckKey)) {
            DayStatus.NewDay -> {
                val todayDate = Calendar.getInstance().getTime()
                val dateFormatter = SimpleDateFormat("yyyyMMdd")
                val todayStr = dateFormatter.format(todayDate)
                val previousDayStr = prefs.getString(PrefKeys.lastStreakDateKey) ?: ""

                when {
                    // No recorded streak day, either on first use or after a reset, starts the
                    // streak at today.
                    previousDayStr.isEmpty() -> {
                        prefs.saveValue(PrefKeys.lastStreakDateKey, todayStr)
                        StreakState.Loading
                    }
                    previousDayStr != todayStr -> {
                        // The streak goes on only when the last recorded day was yesterday
                        val calendar = Calendar.getInstance()
                        calendar.add(Calendar.DATE, -1)
                        val expectedYesterday = dateFormatter.format(calendar.getTime())
                        // A previous day one calendar step back keeps the streak going. A gap of
                        // two or more days fails this test and resets it.
                        if (expectedYesterday == previousDayStr) {
                            prefs.saveValue(PrefKeys.lastStreakDateKey, todayStr)
                            StreakState.Loading
                        } else {
                            // After the reset, the next new day takes the empty-string branch and
                            // starts over.
                            prefs.saveValue(PrefKeys.lastStreakDateKey, "")
                            StreakState.Empty
                        }
                    }
                    else -> {
                        // Reached when the check key was on an older day but the streak date
                        // already equals today.
                        StreakState.Idle
                    }
                }
            }
            DayStatus.AlreadyCounted -> StreakState.Idle
        }
    }

    override fun addTotal(amount: Long) {
        // The new total is the stored value plus amount, and it starts from 0 when nothing has
        // been saved.
        val currentTotal = getTotal()
        prefs.saveValue(PrefKeys.totalKey, currentTotal + amount)
    }

    override fun getTotal(): Long = prefs.getLong(PrefKeys.totalKey, 0L)

    // The date shown on the profile header: now.
    override fun getTimestamp(): Long = Calendar.getInstance().timeInMillis
}
