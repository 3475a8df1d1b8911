package unnamed

object ContextViewModelDefinition : (q52, hw) -> ContextViewModel {
    override fun invoke(scope: q52, parameters: hw): ContextViewModel {
        val context = n21.b(scope)
        // Throws IllegalStateException when the lookup returns null, rather than handing a null
        // into the constructor.
        val adsUseCase = checkNotNull(scope.d().d(AdsUseCase::class, null, scope, null)) {
            "$scope is not registered - Koin is null"
        } as AdsUseCase
        return ContextViewModel(context, adsUseCase)
    }
}
