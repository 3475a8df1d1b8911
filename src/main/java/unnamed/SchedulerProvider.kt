package unnamed

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * Background schedulers of the reflexion presenter.
 */
object SchedulerProvider {
    /**
     * Both return the io pool, so single and completable work share threads.
     */
    fun singleScheduler(): Scheduler = Schedulers.io()
    fun completableScheduler(): Scheduler = Schedulers.io()
}
