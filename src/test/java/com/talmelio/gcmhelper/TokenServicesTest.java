/*
 * Robolectric tests of how the messaging token services are declared and started. The first test
 * checks that the instance-id event, limited to this package, resolves to exactly one service, the
 * refresh listener. The second resolves an explicit token-registration intent, starts the service
 * and waits for it to stop itself with its start id.
 */
package com.talmelio.gcmhelper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TokenServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void instanceIdEventReachesTheRefreshListener() {
        // setPackage limits resolution to this app. Exactly one match means no other service here
        // also claims the action.
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(app.getPackageName());
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(event, 0);

        assertEquals(1, services.size());
        assertEquals(GCMTokenRefreshListenerService.class.getName(), services.get(0).serviceInfo.name);
    }

    @Test
    public void tokenRegistrationIsHandledOnTheWorkerThread() throws InterruptedException {
        Intent intent = new Intent(app, GCMTalmelioSyncService.class)
                .setAction("com.talmelio.gcmhelper.action.TOKEN_REGISTRATION")
                .putExtra("com.talmelio.gcmhelper.extra.GCM_TOKEN", "token")
                .putExtra("com.talmelio.gcmhelper.extra.APP_ID", "app");
        assertEquals(GCMTalmelioSyncService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

        GCMTalmelioSyncService service = Robolectric.buildService(GCMTalmelioSyncService.class, intent).create().startCommand(0, 7).get();
        // IntentService stops with the start id once onHandleIntent has returned.
        for (int i = 0; i < 100 && shadowOf(service).getStopSelfId() != 7; i++) {
            // Polls up to 100 times 50 ms, about 5 s, since the work runs off the test thread; 7
            // is the start id passed above.
            Thread.sleep(50);
        }
        assertEquals(7, shadowOf(service).getStopSelfId());
    }
}
