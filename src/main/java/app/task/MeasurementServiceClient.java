package app.task;

import android.content.ComponentName;

import java.util.concurrent.ScheduledExecutorService;

/** Client side of the measurement service: the bound service, its failures and retries. */
public class MeasurementServiceClient {
    public volatile Object service;
    public ScheduledExecutorService retryExecutor;
    public volatile ComponentName lastDisconnected;
    public volatile boolean failed;
    public volatile int failureCount;
    public volatile int reconnectAttempts;

    public void onServiceDisconnected(ComponentName name) {
        service = null;
        lastDisconnected = name;
    }

    public synchronized void handleConnectionFailure() {
        failed = true;
        failureCount++;
    }

    /** The delayed retry: records the attempt and clears the failed mark. */
    public synchronized void reconnect() {
        reconnectAttempts++;
        failed = false;
    }
}
