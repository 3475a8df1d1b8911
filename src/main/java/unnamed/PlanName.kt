/*
 * Takes a plan name but keeps no field and has no members.
 */
package unnamed

class PlanName(planName: String) {
}
