/*
 * Keeps one home-screen time widget current through a self-rescheduling job: each run reads the
 * widget id and type from the job extras, redraws that widget, then schedules the same job again
 * with the same extras, whose keys must match those read in onStartJob.
 */
package com.talmelio.v2.basecal.service;

import android.appwidget.AppWidgetManager;
import android.os.Bundle;

import com.crashlytics.android.Crashlytics;
import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;
import com.talmelio.basecal.CalTimeWidget;
import com.talmelio.basecal.CalTimeWidgetOneXFour;
import com.talmelio.v2.help.job.JobScheduleHelper;

public class TimeWidgetJobService extends JobService {
    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        int appwidgetId = jobParameters.getExtras().getInt("com.talmelio.v2.basecal.wigid");
        String widgetType = jobParameters.getExtras().getString("com.talmelio.v2.basecal.wig.type");

        // A failed redraw is caught and logged inside updateWidget, so the rescheduling below
        // still happens; an unknown type redraws nothing but is still rescheduled.
        updateWidget(appwidgetId, widgetType);

        scheduleWidgetUpdate(appwidgetId, widgetType);
        // False tells the dispatcher the work finished synchronously.
        return false;
    }

    private void updateWidget(int appwidgetId, String widgetType) {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            if ("TIME4".equals(widgetType)) {
                CalTimeWidgetOneXFour.updateAppWidget(this, appWidgetManager, appwidgetId);
            }
            if ("TIME".equals(widgetType)) {
                CalTimeWidget.updateAppWidget(this, appWidgetManager, appwidgetId);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // True asks the dispatcher to retry the job after it is stopped.
        return true;
    }

    private void scheduleWidgetUpdate(int appwidgetId, String widgetType) {
        Bundle args = new Bundle();
        args.putInt("com.talmelio.v2.basecal.wigid", appwidgetId);
        args.putString("com.talmelio.v2.basecal.wig.type", widgetType);
        JobScheduleHelper.getInstance().scheduleJob(getApplicationContext(), TimeWidgetJobService.class, args, appwidgetId);
    }
}
