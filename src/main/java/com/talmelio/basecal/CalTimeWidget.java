/*
 * An app widget provider that, for each widget id it is asked to update, draws the current time
 * and long date into a layout, puts the id and a type string on a job that runs about a minute
 * later, and starts a background service once per batch. Subclasses override only update and type,
 * so they keep the scheduling loop in onUpdate. show does the drawing, and updateAppWidget picks
 * the default layout.
 */
package com.talmelio.basecal;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.widget.RemoteViews;

import com.crashlytics.android.Crashlytics;
import com.talmelio.v2.basecal.service.TimeWidgetJobService;
import com.talmelio.v2.basecal.service.TimeWidgetService;
import com.talmelio.v2.help.job.JobScheduleHelper;

import java.util.Date;

/**
 * Widget showing the current time and today's date. TimeWidgetService refreshes it every minute,
 * and each placed widget also has its own chain of TimeWidgetJobService runs.
 */
public class CalTimeWidget extends AppWidgetProvider {

    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        show(context, appWidgetManager, appWidgetId, R.layout.cal_time_widget);
    }

    static void show(Context context, AppWidgetManager appWidgetManager, int appWidgetId, int layout) {
        // One Date feeds both texts, so time and date come from the same instant. DateFormat
        // follows the device locale and its 12/24-hour setting.
        Date now = new Date();
        RemoteViews views = new RemoteViews(context.getPackageName(), layout);
        views.setTextViewText(R.id.widget_time, DateFormat.getTimeFormat(context).format(now));
        views.setTextViewText(R.id.widget_date, DateFormat.getLongDateFormat(context).format(now));
        appWidgetManager.updateAppWidget(appWidgetId, views);
    }

    // The type TimeWidgetJobService reads to pick the widget class.
    String type() {
        return "TIME";
    }

    /**
     * onUpdate calls this for each id; subclasses override it to draw with their own layout.
     */
    void update(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        for (int appWidgetId : appWidgetIds) {
            update(context, appWidgetManager, appWidgetId);

            Bundle args = new Bundle();
            // The job service reads the id and type back under these exact keys.
            args.putInt("com.talmelio.v2.basecal.wigid", appWidgetId);
            args.putString("com.talmelio.v2.basecal.wig.type", type());
            // The widget id becomes part of the job tag, so each placed widget gets its own job
            // chain.
            JobScheduleHelper.getInstance().scheduleJob(context, TimeWidgetJobService.class, args, appWidgetId);
        }
        // Runs after the loop, so it happens once per onUpdate call, even when the id array is
        // empty. A failed start, such as a background start the system refuses, is logged and not
        // thrown, so the widgets drawn above keep their new text.
        try {
            context.startService(new Intent(context, TimeWidgetService.class));
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }
}
