package unnamed

// The journey activity under its other name.
typealias Activity2 = Activity
