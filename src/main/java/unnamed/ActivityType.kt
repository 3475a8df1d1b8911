package unnamed

/**
 * Kinds of journey activity, by the type text stored with each row.
 */
enum class ActivityType(val value: String) {
    /**
     * Rows store the value text, so changing a value leaves existing rows unmatched.
     */
    PLAN("PLAN"),
    PLAN_COMPLETED("PLAN_COMPLETED"),
    NOVENA("NOVENA"),
    NOVENA_COMPLETED("NOVENA_COMPLETED"),
    PRAYER("PRAYER"),
    TERCO("TERCO"),
    LITURGY("LITURGY")
}
