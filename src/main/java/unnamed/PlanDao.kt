package unnamed

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.drasavel.plans.entity.Plan
import io.reactivex.Flowable

/**
 * Room DAO of the plans table; the streams emit again whenever the table changes.
 */
@Dao
interface PlanDao {

    @Query("SELECT * FROM plans")
    fun getAllPlans(): Flowable<List<Plan>>

    /**
     * Emits a list, empty when no plan has this name, rather than a single nullable row.
     */
    @Query("SELECT * FROM plans WHERE name = :name")
    fun getPlan(name: String): Flowable<List<Plan>>

    // A plan with a stored name replaces the stored row.
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPlans(plans: List<Plan>)

    /**
     * Room matches the row by its primary key and inserts nothing when no row matches.
     */
    @Update
    fun updatePlan(plan: Plan)
}
