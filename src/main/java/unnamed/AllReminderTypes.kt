/*
 * Supplies the complete list of reminder types as a function object, so ReminderType's companion
 * can pass it straight to lazy and build the list only on first use. It holds every entry of
 * StandardReminderTypes plus ReminderE, which comes first. It also orders ReminderC0 before
 * ReminderK.
 */
package unnamed

object AllReminderTypes : () -> List<ReminderType> {
    /**
     * This order decides iteration for callers of getAllTypes and which entry findByCode returns
     * first when it scans for a matching code.
     */
    override fun invoke(): List<ReminderType> = listOf(
        ReminderType.ReminderE,
        ReminderType.ReminderC0,
        ReminderType.ReminderK,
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
