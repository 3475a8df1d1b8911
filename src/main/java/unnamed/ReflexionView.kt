package unnamed

/**
 * What ReflexionPresenter shows on the reflexion list.
 */
interface ReflexionView {
    fun showReflexions(reflexions: List<Any>, upToIndex: Int)
    fun showEmptyState()
    fun showError(throwable: Throwable)
    fun showLoading()
    fun hideLoading()
    /**
     * Removes one row by its position in the shown list.
     */
    fun removeReflexion(position: Int)
}
