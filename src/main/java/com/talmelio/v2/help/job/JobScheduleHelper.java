package com.talmelio.v2.help.job;

import android.content.Context;
import android.os.Bundle;

import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Trigger;

/**
 * Schedules one run of a job service about a minute from now. The tag is made from the id, so each
 * id keeps its own job and scheduling the same id again replaces the waiting one.
 */
public class JobScheduleHelper {
    private static final JobScheduleHelper INSTANCE = new JobScheduleHelper();

    public static JobScheduleHelper getInstance() {
        return INSTANCE;
    }

    public void scheduleJob(Context context, Class<? extends JobService> service, Bundle extras, int id) {
        FirebaseJobDispatcher dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
        Job job = dispatcher.newJobBuilder()
                .setService(service)
                .setTag(service.getName() + "." + id)
                .setExtras(extras)
                .setTrigger(Trigger.executionWindow(55, 60))
                .build();
        dispatcher.mustSchedule(job);
    }
}
