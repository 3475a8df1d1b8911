package unnamed

import io.reactivex.Single

/**
 * Finds the plan or sub-plan a flow shows, by name.
 */
interface Display {
    /**
     * Emits one PlanLoadResult for the category and sub-category names.
     */
    fun getPlanState(category: String, subCategory: String): Single<PlanLoadResult>
}
