/*
 * Robolectric tests of the time widgets from placement to refresh. Placing a widget through the
 * shadow widget manager runs onUpdate, and its job shows up as an AlarmManager alarm that the
 * tests read or fire by hand. setUp pins the default zone to GMT and restoreZone puts it back.
 * moveClock shifts the zone so that a fresh redraw shows a different time without waiting a
 * minute.
 */
package com.talmelio.basecal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.format.DateFormat;
import android.widget.TextView;

import com.talmelio.v2.basecal.service.TimeWidgetJobService;
import com.talmelio.v2.basecal.service.TimeWidgetService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAppWidgetManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class TimeWidgetTest {
    /**
     * JUnit builds a new instance before each setUp, so this holds the JVM-wide zone as it was
     * before setUp changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private Application app;
    private ShadowAppWidgetManager widgets;
    private AlarmManager alarmManager;

    @Before
    public void setUp() {
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        alarmManager = (AlarmManager) app.getSystemService(Application.ALARM_SERVICE);
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    // Moves the shown clock by five and a half hours.
    private void moveClock() {
        // With GMT as the base, 12:00 becomes 17:30, so any redraw after this changes the time
        // text even within the same minute.
        TimeZone.setDefault(TimeZone.getTimeZone("GMT+05:30"));
    }

    private String text(int widgetId, int viewId) {
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    private void assertShowsNow(int widgetId, long since) {
        String shown = text(widgetId, R.id.widget_time);
        java.text.DateFormat format = DateFormat.getTimeFormat(app);
        // Either instant passes, so a minute rollover during the test does not fail it. For
        // example, if since is 10:59:59.9 and the check runs at 11:00:00.1, both 10:59 and 11:00
        // are accepted.
        assertTrue(shown, shown.equals(format.format(new Date(since))) || shown.equals(format.format(new Date())));
    }

    private List<Intent> alarmIntents() {
        List<Intent> intents = new ArrayList<>();
        for (ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            long delay = alarm.getTriggerAtMs() - SystemClock.elapsedRealtime();
            // The job's window opens 55 s after scheduling. The 50–60 s bound allows for the time
            // the test takes, and still fails for a job due at once or much later.
            assertTrue("about a minute later: " + delay, delay >= 50000 && delay <= 60000);
            intents.add(shadowOf(alarm.operation).getSavedIntent());
        }
        return intents;
    }

    // Takes the next alarm off the schedule, as Android does when it fires, and returns its intent.
    private Intent fireNextAlarm() {
        return shadowOf(shadowOf(alarmManager).getNextScheduledAlarm().operation).getSavedIntent();
    }

    @Test
    public void placingEitherWidgetShowsTimeAndDateSchedulesItsJobAndStartsTheService() {
        Class<?>[] providers = {CalTimeWidget.class, CalTimeWidgetOneXFour.class};
        String[] types = {"TIME", "TIME4"};
        int[] layouts = {R.layout.cal_time_widget, R.layout.cal_time_widget_one_x_four};
        // Both widgets are placed in one test, so by the second pass two alarms exist; the second
        // was set later, so index i is the i-th widget's job.
        for (int i = 0; i < 2; i++) {
            long since = System.currentTimeMillis();
            @SuppressWarnings("unchecked")
            int id = widgets.createWidget((Class<? extends AppWidgetProvider>) providers[i], layouts[i]);

            assertShowsNow(id, since);
            assertEquals(DateFormat.getLongDateFormat(app).format(new Date()), text(id, R.id.widget_date));
            Intent job = alarmIntents().get(i);
            assertEquals(TimeWidgetJobService.class.getName(), job.getComponent().getClassName());
            assertEquals(id, job.getIntExtra("com.talmelio.v2.basecal.wigid", -1));
            assertEquals(types[i], job.getStringExtra("com.talmelio.v2.basecal.wig.type"));
            // getNextStartedService takes the start off the queue, so each pass sees its own
            // widget's start.
            assertEquals(TimeWidgetService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        }
    }

    @Test
    public void serviceRefreshesBothKindsOnTickAndUnregistersOnDestroy() throws InterruptedException {
        int time = widgets.createWidget(CalTimeWidget.class, R.layout.cal_time_widget);
        int time4 = widgets.createWidget(CalTimeWidgetOneXFour.class, R.layout.cal_time_widget_one_x_four);
        // Created and started by hand, because the start made from onUpdate is only recorded and
        // does not run the service.
        ServiceController<TimeWidgetService> service = Robolectric.buildService(TimeWidgetService.class).create().startCommand(0, 1);
        String before = text(time4, R.id.widget_time);

        moveClock();
        long since = System.currentTimeMillis();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        // Idling the main looper delivers the tick to the receiver that the service registered.
        shadowOf(Looper.getMainLooper()).idle();
        // The receiver refreshes on a thread of its own.
        for (int i = 0; i < 100 && text(time4, R.id.widget_time).equals(before); i++) {
            // Polls up to 100 times 50 ms, about 5 s, before the check below fails.
            Thread.sleep(50);
        }
        assertNotEquals(before, text(time4, R.id.widget_time));
        assertShowsNow(time, since);
        assertShowsNow(time4, since);

        service.destroy();
        // No receiver for the tick is left after destroy, so the service's registration ends with
        // it.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK)).isEmpty());
    }

    @Test
    public void serviceStopsItselfWithNoWidgetPlaced() {
        TimeWidgetService service = Robolectric.buildService(TimeWidgetService.class).create().startCommand(0, 1).get();
        // With no widget placed, the service stops itself right after starting.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void scheduledJobRefreshesItsWidgetAndSchedulesTheNextRun() {
        int id = widgets.createWidget(CalTimeWidgetOneXFour.class, R.layout.cal_time_widget_one_x_four);
        // The alarm is taken off the schedule first, so the later list holds only the run that the
        // job schedules.
        Intent fired = fireNextAlarm();

        moveClock();
        long since = System.currentTimeMillis();
        Robolectric.buildService(TimeWidgetJobService.class, fired).create().startCommand(0, 1);

        assertShowsNow(id, since);
        List<Intent> next = alarmIntents();
        // Exactly one alarm: the job scheduled its next run for the same id and type.
        assertEquals(1, next.size());
        assertEquals(id, next.get(0).getIntExtra("com.talmelio.v2.basecal.wigid", -1));
        assertEquals("TIME4", next.get(0).getStringExtra("com.talmelio.v2.basecal.wig.type"));
    }

    @Test
    public void jobWithoutTypeRefreshesNothingButIsRescheduledAndWidgetsKeepSeparateChains() {
        // Two widgets of one kind give two jobs whose tags differ only by id.
        widgets.createWidgets(CalTimeWidget.class, R.layout.cal_time_widget, 2);
        assertEquals(2, alarmIntents().size());
        Intent fired = fireNextAlarm();
        int id = fired.getIntExtra("com.talmelio.v2.basecal.wigid", -1);
        String before = text(id, R.id.widget_time);

        moveClock();
        // Without the type the job has no widget class to draw with, so the time text stays as it
        // was despite moveClock.
        fired.removeExtra("com.talmelio.v2.basecal.wig.type");
        Robolectric.buildService(TimeWidgetJobService.class, fired).create().startCommand(0, 1);

        assertEquals(before, text(id, R.id.widget_time));
        List<Intent> next = alarmIntents();
        // The job is scheduled again without replacing the other widget's waiting alarm, because
        // the tags carry different ids.
        assertEquals(2, next.size());
        assertNotEquals(next.get(0).getIntExtra("com.talmelio.v2.basecal.wigid", -1), next.get(1).getIntExtra("com.talmelio.v2.basecal.wigid", -1));
    }
}
