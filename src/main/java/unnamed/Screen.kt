/*
 * Navigation destinations, each paired with its route string, which is a mutable var.
 */
package unnamed

enum class Screen(var route: String) {
    REMEMBER("remember"),
    HOME("home"),
    SAINT("saint"),
    PLAN("plan"),
    SUB_PLAN("subplan"),
    NOVENA("novena"),
    PRAY("pray"),
    TERCO("terco"),
    SUBSCRIBE("subscribe");
}
