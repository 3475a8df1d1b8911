package unnamed

import io.reactivex.Single

/**
 * The reflexions' link to the challenges: saving a reflexion scores the REFLEXIONS challenge.
 */
class Session(
    private val songRepository: SongRepository,
    private val challengeUseCase: ChallengeUseCase
) {

    /** The challenge's answer to one saved reflexion: a level-up or Idle. */
    fun reflexionSaved(): Single<GameEvent> =
        challengeUseCase.updateChallenge(ChallengeType.REFLEXIONS)
}
