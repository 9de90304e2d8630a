// Small working replacement for Firebase JobDispatcher, which is not served here: jobs are handed
// on to Android's AlarmManager through the driver.
package com.firebase.jobdispatcher;

public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    // A job with the tag of a waiting one replaces it.
    public void mustSchedule(Job job) {
        driver.schedule(job);
    }
}
