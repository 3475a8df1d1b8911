package unnamed

/**
 * The day's card stored as one JSON column; parseProgress reads a missing value as four empty
 * strings.
 */
class ProgressData(
    var imgUrl: String,
    var icon: String,
    var title: String,
    var text: String
)
