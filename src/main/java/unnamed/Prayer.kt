package unnamed

// The prayer of the screens and the data source is the stored progress record.
typealias Prayer = UserProgress
