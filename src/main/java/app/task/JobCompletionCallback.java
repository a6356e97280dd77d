package app.task;

import android.app.job.JobParameters;

/** A job service that can be told that the work for a job is done. */
public interface JobCompletionCallback {
    void onJobCompleted(JobParameters params);
}
