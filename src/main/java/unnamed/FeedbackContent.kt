package unnamed

/** The feedback of a finished day, as the feedback view shows it. */
typealias FeedbackContent = FeedBackData
