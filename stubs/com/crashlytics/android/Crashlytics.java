// Stand-in for the Crashlytics crash-reporting service, which is not served here: the exception
// goes to the device log instead of a crash report.
package com.crashlytics.android;

import android.util.Log;

public class Crashlytics {
    public static void logException(Throwable throwable) {
        Log.e("Crashlytics", "logException", throwable);
    }
}
