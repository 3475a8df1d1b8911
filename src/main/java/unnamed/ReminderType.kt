/*
 * Defines a fixed set of reminder kinds as singleton objects, each carrying a code, an interval, a
 * title resource and two flags. The companion exposes two lists, built lazily from
 * AllReminderTypes and StandardReminderTypes, and looks a type up by its code given as a string.
 * Being Serializable lets a type be written with Java serialization.
 */
package unnamed

import java.io.Serializable

/**
 * Every object below passes all five arguments, so the flag defaults are never relied on here;
 * code and titleRes always get the same ReminderResIds entry.
 */
sealed class ReminderType(
    val code: Int,
    val intervalMillis: Long,
    val titleRes: Int,
    val isCountable: Boolean = false,
    val isRepeatable: Boolean = false
) : Serializable {

    /**
     * One of only two repeatable types, with ReminderE; both have an interval of 0.
     */
    object ReminderK : ReminderType(
        code = ReminderResIds.reminderK,
        intervalMillis = 0,
        titleRes = ReminderResIds.reminderK,
        isCountable = false,
        isRepeatable = true
    )

    /**
     * Literals with and without the L suffix both become Long here because the parameter is Long.
     * 4000 is the largest interval among types that are neither countable nor repeatable.
     */
    object ReminderW : ReminderType(
        code = ReminderResIds.reminderW,
        intervalMillis = 4000L,
        titleRes = ReminderResIds.reminderW,
        isCountable = false,
        isRepeatable = false
    )

    object ReminderH : ReminderType(
        code = ReminderResIds.reminderH,
        intervalMillis = 1500L,
        titleRes = ReminderResIds.reminderH,
        isCountable = false,
        isRepeatable = false
    )

    /**
     * Shares the smallest non-zero interval, 300, with ReminderG.
     */
    object ReminderA : ReminderType(
        code = ReminderResIds.reminderA,
        intervalMillis = 300,
        titleRes = ReminderResIds.reminderA,
        isCountable = false,
        isRepeatable = false
    )

    /**
     * First of eight countable types: F, I, Q, X, Z, D0, G0 and C0. Their intervals run from 2000
     * (D0) to 99999 (this one), while types that are neither countable nor repeatable stay between
     * 300 and 4000.
     */
    object ReminderF : ReminderType(
        code = ReminderResIds.reminderF,
        intervalMillis = 99999,
        titleRes = ReminderResIds.reminderF,
        isCountable = true,
        isRepeatable = false
    )

    object ReminderG : ReminderType(
        code = ReminderResIds.reminderG,
        intervalMillis = 300,
        titleRes = ReminderResIds.reminderG,
        isCountable = false,
        isRepeatable = false
    )

    object ReminderJ : ReminderType(
        code = ReminderResIds.reminderJ,
        intervalMillis = 1500,
        titleRes = ReminderResIds.reminderJ,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderI : ReminderType(
        code = ReminderResIds.reminderI,
        intervalMillis = 9999,
        titleRes = ReminderResIds.reminderI,
        isCountable = true,
        isRepeatable = false
    )
    object ReminderL : ReminderType(
        code = ReminderResIds.reminderL,
        intervalMillis = 2000,
        titleRes = ReminderResIds.reminderL,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderM : ReminderType(
        code = ReminderResIds.reminderM,
        intervalMillis = 1800,
        titleRes = ReminderResIds.reminderM,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderN : ReminderType(
        code = ReminderResIds.reminderN,
        intervalMillis = 1400,
        titleRes = ReminderResIds.reminderN,
        isCountable = false,
        isRepeatable = false
    )
     object ReminderP : ReminderType(
        code = ReminderResIds.reminderP,
        intervalMillis = 1500,
        titleRes = ReminderResIds.reminderP,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderQ : ReminderType(
        code = ReminderResIds.reminderQ,
        intervalMillis = 9999L,
        titleRes = ReminderResIds.reminderQ,
        isCountable = true,
        isRepeatable = false
    )

    object ReminderR : ReminderType(
        code = ReminderResIds.reminderR,
        intervalMillis = 1500,
        titleRes = ReminderResIds.reminderR,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderS : ReminderType(
        code = ReminderResIds.reminderS,
        intervalMillis = 2300,
        titleRes = ReminderResIds.reminderS,
        isCountable = false,
        isRepeatable = false
    )

    object ReminderT : ReminderType(
        code = ReminderResIds.reminderT,
        intervalMillis = 1900,
        titleRes = ReminderResIds.reminderT,
        isCountable = false,
        isRepeatable = false
    )

    object ReminderU : ReminderType(
        code = ReminderResIds.reminderU,
        intervalMillis = 1600,
        titleRes = ReminderResIds.reminderU,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderV : ReminderType(
        code = ReminderResIds.reminderV,
        intervalMillis = 1500,
        titleRes = ReminderResIds.reminderV,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderO : ReminderType(
        code = ReminderResIds.reminderO,
        intervalMillis = 1900,
        titleRes = ReminderResIds.reminderO,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderX : ReminderType(
        code = ReminderResIds.reminderX,
        intervalMillis = 7000,
        titleRes = ReminderResIds.reminderX,
        isCountable = true,
        isRepeatable = false
    )

    object ReminderZ : ReminderType(
        code = ReminderResIds.reminderZ,
        intervalMillis = 12999,
        titleRes = ReminderResIds.reminderZ,
        isCountable = true,
        isRepeatable = false
    )

    object ReminderY : ReminderType(
        code = ReminderResIds.reminderY,
        intervalMillis = 1000,
        titleRes = ReminderResIds.reminderY,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderB0 : ReminderType(
        code = ReminderResIds.reminderB0,
        intervalMillis = 2000L,
        titleRes = ReminderResIds.reminderB0,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderA0 : ReminderType(
        code = ReminderResIds.reminderA0,
        intervalMillis =  2000,
        titleRes = ReminderResIds.reminderA0,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderE0 : ReminderType(
        code = ReminderResIds.reminderE0,
        intervalMillis =  2000,
        titleRes = ReminderResIds.reminderE0,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderD0 : ReminderType(
        code = ReminderResIds.reminderD0,
        intervalMillis =  2000,
        titleRes = ReminderResIds.reminderD0,
        isCountable = true,
        isRepeatable = false
    )
    object ReminderF0 : ReminderType(
        code = ReminderResIds.reminderF0,
        intervalMillis =  2500,
        titleRes = ReminderResIds.reminderF0,
        isCountable = false,
        isRepeatable = false
    )
    object ReminderG0 : ReminderType(
        code = ReminderResIds.reminderG0,
        intervalMillis =  9999,
        titleRes = ReminderResIds.reminderG0,
        isCountable = true,
        isRepeatable = false
    )

    /**
     * The type findByCode returns when nothing matches, and the only type missing from
     * getStandardTypes.
     */
    object ReminderE : ReminderType(
        code = ReminderResIds.reminderE,
        intervalMillis = 0,
        titleRes = ReminderResIds.reminderE,
        isCountable = false,
        isRepeatable = true
    )

    /**
     * Declared last, yet second in both lists; list order, not declaration order, governs
     * iteration and findByCode.
     */
    object ReminderC0 : ReminderType(
        code = ReminderResIds.reminderC0,
        intervalMillis = 9999,
        titleRes = ReminderResIds.reminderC0,
        isCountable = true,
        isRepeatable = false
    )

    /**
     * Eager lists here would be built inside ReminderType's static initialization, which each
     * nested object triggers first, so an object still initializing would enter a list as null;
     * lazy defers this and, by default, synchronizes the first build. findByCode compares
     * code.toString() with its argument: code 5 matches "5" but not "05", and null matches
     * nothing, giving ReminderE.
     */
    companion object {

        // lazy takes the object directly because StandardReminderTypes implements () ->
        // List<ReminderType>.
        private val standardTypes = lazy(StandardReminderTypes)

        private val allTypes = lazy(AllReminderTypes)


        // Both getters return the same cached list instance on every call.
        fun getAllTypes(): List<ReminderType> = allTypes.value

        fun getStandardTypes(): List<ReminderType> = standardTypes.value

        // Falls back to ReminderE when no type has the given code
        fun findByCode(code: String?): ReminderType = getAllTypes().find { it.code.toString() == code } ?: ReminderE
    }
}
