package unnamed

/**
 * View types of the plan and store rows that have no layout id of their own.
 */
object ViewTypes {
    /**
     * Small numbers, so they can't clash with layout ids, which the other rows use as view types.
     */
    const val PLAN = 1
    const val SUB_PLAN = 2
    const val SUB_PLAN_CUSTOM_TITLE = 3
    const val SUB_PLAN_DAY = 4
    const val SUB_PLAN_NORMAL_TITLE = 5
    const val AVATARS = 6
    const val NOVENA = 7
    const val NOVENA_DAY = 8
    const val TERCO = 9
}
