package unnamed

/**
 * The plan flow's activity-scoped view model, under the names its screens use.
 */
typealias PlanFlowViewModel = PlansViewModel
typealias DaysViewModel = PlansViewModel
typealias StepViewModel = PlansViewModel
typealias ReadViewModel = PlansViewModel
