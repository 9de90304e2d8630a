// Small working replacement for Firebase JobDispatcher's job description.
package com.firebase.jobdispatcher;

import android.os.Bundle;

public class Job {
    Class<? extends JobService> service;
    String tag;
    Bundle extras;
    Trigger trigger;

    public static class Builder {
        private final Job job = new Job();

        public Builder setService(Class<? extends JobService> service) {
            job.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            job.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            job.extras = extras;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            job.trigger = trigger;
            return this;
        }

        /**
         * Returns the same unchecked Job each call; the library's build validates and returns a
         * new Job.
         */
        public Job build() {
            return job;
        }
    }
}
