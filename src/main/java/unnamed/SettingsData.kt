package unnamed

/**
 * The day's speaker (saint) stored as one JSON column.
 */
class SettingsData(
    var name: String,
    var title: String,
    var description: String,
    var imgUrl: String
)
