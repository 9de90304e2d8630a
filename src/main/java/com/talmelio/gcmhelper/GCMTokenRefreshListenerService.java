/*
 * Receives Firebase instance-ID token refresh callbacks; the override takes no action.
 */
package com.talmelio.gcmhelper;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class GCMTokenRefreshListenerService extends FirebaseInstanceIdService {

	@Override
	public void onTokenRefresh() {
	}

}
