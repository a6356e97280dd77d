/*
 * Holds the measurement components as public fields that callers wire up by hand, plus a queue of
 * deferred tasks. The require methods and checkInitialized guard against fields left unset. The
 * worker is built with this controller and forwards its own initialization check here.
 */
package app.task;

import java.util.ArrayList;
import java.util.List;

import timing.Clock;

/**
 * The measurement components and the queue of tasks that wait for the worker.
 */
public class MeasurementController {
    public SessionState sessionState;
    public Clock clock;
    public DebugLogger logger;
    public EventLogger eventLogger;
    public MeasurementConfig config;
    /**
     * May stay null; runPendingTasks then does nothing.
     */
    public List<Runnable> pendingTasks;
    public boolean enabled = true;
    public boolean initialized;
    /**
     * Created with this controller, so the worker's checkInitialized reads this controller's
     * initialized flag.
     */
    public final MeasurementRuntime worker = new MeasurementRuntime(this);
    public final SessionHandler sessionHandler = new SessionHandler();

    /**
     * The three require checks throw the same message, so the stack trace is what tells them
     * apart.
     */
    public static void requireStorage(SessionState sessionState) {
        if (sessionState == null) throw new IllegalStateException("Component not created");
    }

    public static void requireLogger(DebugLogger logger) {
        if (logger == null) throw new IllegalStateException("Component not created");
    }

    public static void requireComponent(EventLogger eventLogger) {
        if (eventLogger == null) throw new IllegalStateException("Component not created");
    }

    public boolean isEnabled() {
        return enabled;
    }

    public SessionHandler getSessionHandler() {
        return sessionHandler;
    }

    public MeasurementRuntime getWorker() {
        return worker;
    }

    public void checkInitialized() {
        if (!initialized) throw new IllegalStateException("Not initialized");
    }

    /** Runs the queued tasks in order and removes them. */
    public void runPendingTasks() {
        if (pendingTasks == null) return;
        // Snapshot, then clear, then run. A task that queues another task adds it to the emptied
        // list, so it runs on the next call instead of disturbing this loop.
        List<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) task.run();
    }
}
