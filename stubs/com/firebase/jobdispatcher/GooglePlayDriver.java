// Small working replacement for Firebase JobDispatcher's driver: an alarm in Android's
// AlarmManager starts the job's service with its extras when the job's window opens. Each tag has
// one PendingIntent, so scheduling a tag again replaces its waiting alarm.
package com.firebase.jobdispatcher;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

public class GooglePlayDriver {
    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    void schedule(Job job) {
        Intent intent = new Intent(context, job.service).setAction(job.tag).putExtras(job.extras);
        PendingIntent operation = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        long windowStart = SystemClock.elapsedRealtime() + job.trigger.windowStart * 1000L;
        long windowLength = (job.trigger.windowEnd - job.trigger.windowStart) * 1000L;
        alarmManager.setWindow(AlarmManager.ELAPSED_REALTIME, windowStart, windowLength, operation);
    }
}
