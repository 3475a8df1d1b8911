/*
 * Schedules and cancels work by building a command intent for each work id with the WorkManager
 * CommandHandler and sending it to a service through startService. It reports that it can always
 * schedule.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.work.impl.background.systemalarm.CommandHandler;

public class SystemAlarmScheduler implements WorkScheduler {
    public static final String TAG = WorkLogger.tag("SystemAlarmScheduler");
    public final Context context;

    public SystemAlarmScheduler(Context context) {
        // Keeps the application context, so the scheduler never holds on to the caller's
        // shorter-lived context.
        this.context = context.getApplicationContext();
    }

    @Override
    public void cancel(String str) {
        Intent intent = CommandHandler.createStopWorkIntent(this.context, str);
        this.context.startService(intent);
    }

    @Override
    public boolean canSchedule() {
        return true;
    }

    @Override
    public void schedule(WorkSpec... workSpecArr) {
        // Each spec gets its own intent; an empty array schedules nothing.
        for (WorkSpec workSpec : workSpecArr) {
            scheduleWork(workSpec);
        }
    }

    public final void scheduleWork(WorkSpec workSpec) {
        WorkLogger.get().debug(TAG, String.format("Scheduling work with workSpecId %s", workSpec.id));
        Intent intent = CommandHandler.createScheduleWorkIntent(this.context, workSpec.id);
        this.context.startService(intent);
    }
}
