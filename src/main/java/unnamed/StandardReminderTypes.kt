/*
 * Function object supplying the standard reminder types, consumed lazily by
 * ReminderType.getStandardTypes. It lists every type in AllReminderTypes except ReminderE, the
 * fallback of findByCode, and puts ReminderK before ReminderC0.
 */
package unnamed

object StandardReminderTypes : () -> List<ReminderType> {
    /**
     * Each invoke builds a new list; ReminderType's lazy calls it once and keeps that result.
     */
    override fun invoke(): List<ReminderType> = listOf(
        ReminderType.ReminderK,
        ReminderType.ReminderC0,
        ReminderType.ReminderW,
        ReminderType.ReminderH,
        ReminderType.ReminderA,
        ReminderType.ReminderF,
        ReminderType.ReminderG,
        ReminderType.ReminderJ,
        ReminderType.ReminderI,
        ReminderType.ReminderL,
        ReminderType.ReminderM,
        ReminderType.ReminderN,
        ReminderType.ReminderP,
        ReminderType.ReminderQ,
        ReminderType.ReminderR,
        ReminderType.ReminderS,
        ReminderType.ReminderT,
        ReminderType.ReminderU,
        ReminderType.ReminderV,
        ReminderType.ReminderO,
        ReminderType.ReminderX,
        ReminderType.ReminderZ,
        ReminderType.ReminderY,
        ReminderType.ReminderB0,
        ReminderType.ReminderA0,
        ReminderType.ReminderE0,
        ReminderType.ReminderD0,
        ReminderType.ReminderF0,
        ReminderType.ReminderG0,
        )
}
