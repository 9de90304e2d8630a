// Small working replacement for Firebase JobDispatcher's view of a running job.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public interface JobParameters {
    Bundle getExtras();
}
