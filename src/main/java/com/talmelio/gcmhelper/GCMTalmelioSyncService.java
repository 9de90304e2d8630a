/*
 * Runs on the IntentService worker thread: an intent with the token-registration action has its
 * token and app-id extras read and handed to registerToken, while null intents and other actions
 * are ignored.
 */
package com.talmelio.gcmhelper;

import android.app.IntentService;
import android.content.Intent;

public class GCMTalmelioSyncService extends IntentService {

    public GCMTalmelioSyncService() {
        // The simple class name names the worker thread.
        super(GCMTalmelioSyncService.class.getSimpleName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            if ("com.talmelio.gcmhelper.action.TOKEN_REGISTRATION".equals(action)) {
                String token = intent.getStringExtra("com.talmelio.gcmhelper.extra.GCM_TOKEN");
                String appId = intent.getStringExtra("com.talmelio.gcmhelper.extra.APP_ID");
                registerToken(token, appId);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    // Does nothing; the token is not sent anywhere.
    private void registerToken(String token, String appId) {
    }
}
