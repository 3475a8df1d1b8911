package unnamed

object ScheduledViewModelDefinition : (q52, hw) -> ScheduledViewModel {
    override fun invoke(scope: q52, parameters: hw): ScheduledViewModel {
        val mainThread = n3.a()
        // Any dependency that is not registered fails this construction with
        // IllegalStateException, before the view model exists.
        val challengeUseCase = checkNotNull(scope.d().d(ChallengeUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as ChallengeUseCase
        val adsUseCase = checkNotNull(scope.d().d(AdsUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AdsUseCase
        val crashLogger = checkNotNull(scope.d().d(CrashLogger::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as CrashLogger
        // The constructor takes adsUseCase before challengeUseCase, the reverse of the lookup
        // order above.
        return ScheduledViewModel(mainThread, adsUseCase, challengeUseCase, crashLogger)
    }
}
