package unnamed

data class ChallengeLevelUpEvent(
    val newLevel: Int,
    val coins: Int,
    val challengesRules: Any
)
