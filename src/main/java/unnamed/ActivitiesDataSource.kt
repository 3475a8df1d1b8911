package unnamed

// The activity rows' source (ActivityRepository) under the name ActivitiesRepository gives it.
typealias ActivitiesDataSource = PlansRepository
