package unnamed

/**
 * What SanctuFeedBackView shows; animation names a Lottie file in assets.
 */
data class FeedbackData(
    val title: String,
    val description: String,
    val fillColor: Int,
    val shadowColor: Int,
    val status: Status = Status.Primary,
    val note: String? = null,
    val animation: Animation = Animation.Feedback
) {
    enum class Animation(val fileName: String) {
        /**
         * The file must exist in assets under exactly this name.
         */
        Feedback("feedback.json")
    }
}
