package unnamed

object SchedulerViewModelDefinition : (q52, hw) -> SchedulerViewModel {
    override fun invoke(scope: q52, parameters: hw): SchedulerViewModel {
        val mainThread = n3.a()
        val challengeUseCase = checkNotNull(scope.d().d(ChallengeUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as ChallengeUseCase
        val adsUseCase = checkNotNull(scope.d().d(AdsUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AdsUseCase
        val crashLogger = checkNotNull(scope.d().d(CrashLogger::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as CrashLogger
        // The constructor takes challengeUseCase before adsUseCase, unlike ScheduledViewModel.
        return SchedulerViewModel(mainThread, challengeUseCase, adsUseCase, crashLogger)
    }
}
