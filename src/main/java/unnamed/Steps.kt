package unnamed

/**
 * The kinds of row of the challenges list, each with its view type.
 */
enum class Steps(val viewType: Int) {
    /**
     * The only row kind; its view type is ChallengeData.viewTypeId.
     */
    CHALLENGE(ChallengeData.viewTypeId)
}
