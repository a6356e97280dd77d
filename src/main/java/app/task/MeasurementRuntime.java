package app.task;

/**
 * The measurement worker: the controller it runs and the thread its work must run on.
 */
public class MeasurementRuntime {
    public MeasurementController controller;
    public Thread workerThread;

    public MeasurementRuntime(MeasurementController controller) {
        this.controller = controller;
    }

    public void checkOnWorkerThread() {
        if (Thread.currentThread() != workerThread) {
            throw new IllegalStateException("Call expected from worker thread");
        }
    }

    public void checkInitialized() {
        controller.checkInitialized();
    }
}
