/*
 * Plan load states Loading and Error, each labelled with defaultKey.
 */
package unnamed

sealed class PlanKind(
    val label: String
) {
    object Loading : PlanKind(PrefKeys.defaultKey())
    object Error : PlanKind(PrefKeys.defaultKey())
}
