package unnamed

object EmptyViewModelDefinition : (q52, hw) -> EmptyViewModel {
    /**
     * Takes nothing from the scope, so it needs no other registration to resolve.
     */
    override fun invoke(scope: q52, parameters: hw): EmptyViewModel =
        EmptyViewModel()
}
