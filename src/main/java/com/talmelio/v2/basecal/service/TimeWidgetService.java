/*
 * Keeps every time widget of both providers current while this started service runs: each start
 * redraws all of them and registers a receiver for the per-minute time tick and for clock changes,
 * and each broadcast redraws them again on a new thread. When neither provider has any widget the
 * service stops itself, and onDestroy unregisters the receiver.
 */
package com.talmelio.v2.basecal.service;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.talmelio.basecal.CalTimeWidget;
import com.talmelio.basecal.CalTimeWidgetOneXFour;

public class TimeWidgetService extends Service {
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		updateWidgets();
		registerTickReceiver();
        // START_STICKY lets the system recreate the service after killing it, calling
        // onStartCommand again.
        return Service.START_STICKY;
	}

    @Override
	public void onDestroy() {
        unregisterTickReceiver();
		super.onDestroy();
	}
	
	private void updateWidgets() {
        try {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
            int[] appWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,CalTimeWidget.class));

		    for (int appwidgetId : appWidgetIds) {
			    CalTimeWidget.updateAppWidget(this,appWidgetManager,appwidgetId);
            }

		    int[] oneXFourWidgetIds = appWidgetManager.getAppWidgetIds(new ComponentName(this,CalTimeWidgetOneXFour.class));

		    for (int appwidgetId : oneXFourWidgetIds) {
			    CalTimeWidgetOneXFour.updateAppWidget(this,appWidgetManager,appwidgetId);
            }
            // With no widgets left there is nothing to refresh, so the service stops, which leads
            // to onDestroy.
            if(appWidgetIds.length == 0 && oneXFourWidgetIds.length == 0) {
                stopSelf();
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private final BroadcastReceiver tickReceiver = new BroadcastReceiver() {

	    @Override
	    public void onReceive(Context context, Intent intent) {

	    	// The redraw runs off the main thread, where onReceive is called.
	    	runInBackground(new Runnable() {
				
				@Override
				public void run() {
					updateWidgets();
				}
			});

		    Log.d("TIMEGET", "onReceive: " + "TIME IS TICKING");
	    }
	};

	private void registerTickReceiver() {
        try {
            IntentFilter filter = new IntentFilter();
		    // ACTION_TIME_TICK is delivered only to receivers registered at run time, once a
		    // minute.
		    filter.addAction(Intent.ACTION_TIME_TICK);
		    filter.addAction(Intent.ACTION_TIME_CHANGED);

		    registerReceiver(tickReceiver, filter);
        } catch (Exception e) {

            Log.d("TIMEGET", "REgister error: " + "TIME IS TICKING");
        }
		
	}

    private void unregisterTickReceiver() {
        try {
            // Unregistering a receiver that is not registered throws, which the empty catch
            // swallows.
            unregisterReceiver(tickReceiver);
            Log.d("TIMEGET", "Unregister: Done" );
        } catch (Exception e) {

        }

    }
	
	private void runInBackground(Runnable task) {
		new Thread(task).start();
	}

}
