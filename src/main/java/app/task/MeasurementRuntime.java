package app.task;

/**
 * The measurement worker: the controller it runs, the thread its work must run on, and whether
 * it has been initialized.
 */
public class MeasurementRuntime {
    public MeasurementController controller;
    public Thread workerThread;
    public boolean initialized;

    public MeasurementRuntime(MeasurementController controller) {
        this.controller = controller;
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        if (!initialized) {
            throw new IllegalStateException("Not initialized");
        }
    }
}
