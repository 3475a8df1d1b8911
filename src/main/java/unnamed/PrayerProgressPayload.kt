package unnamed

/**
 * A prayer as the server sends it, with its reading progress and whether it was completed.
 */
class PrayerProgressPayload(
    var name: String,
    var mainCategory: String,
    var category: String,
    var read: String,
    var soundUrl: String,
    var progress: Int,
    var isCompleted: Boolean
)
