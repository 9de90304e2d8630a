/*
 * The parent's time widget drawn with the one-by-four layout and typed "TIME4", so the job can
 * tell the two apart. It inherits onUpdate's scheduling and service start unchanged.
 */
package com.talmelio.basecal;

import android.appwidget.AppWidgetManager;
import android.content.Context;

/**
 * The time widget in a one-row, four-cell layout.
 */
public class CalTimeWidgetOneXFour extends CalTimeWidget {

    /**
     * This static method hides the parent's rather than overriding it, so the layout follows the
     * class named in the call.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        show(context, appWidgetManager, appWidgetId, R.layout.cal_time_widget_one_x_four);
    }

    @Override
    String type() {
        return "TIME4";
    }

    @Override
    void update(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        updateAppWidget(context, appWidgetManager, appWidgetId);
    }
}
