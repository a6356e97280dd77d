/*
 * Drives each kind of TaskRunnable through run() and checks the side effects on its target. Most
 * kinds come from an integer code plus a target and an argument; the overloaded constructors cover
 * the measurement controller, the serial executor worker and the swipe settle step. The helpers
 * build completed tasks, continuation callbacks and listener callbacks so that each test reads as
 * one call and one assertion. Several kinds work on shared static state, so reset() restores that
 * state after every test.
 */
package app.task;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static push.PushManager.*;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.*;
import android.os.*;
import android.util.Log;
import android.view.View;
import androidx.lifecycle.z_2;
import bridge.MenuItemBridge;
import channel.MessageSink;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.wonderpush.sdk.PromptActivity;
import connection.ConnectionStatus;
import events.*;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.*;
import java.util.logging.*;
import loader.TaskLoader;
import loadtask.LoaderTask;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import push.*;
import serial.SerialExecutor;
import stream.ChunkReader;
import tasks.*;
import widget.DragHelper;

/**
 * The Robolectric runner supplies the Android classes used here: View, Looper, Service, activities
 * and ShadowLog.
 */
@RunWith(RobolectricTestRunner.class)
public class TaskRunnableTest {
    /**
     * The retry delay, push readiness, pending actions, notification flag and PromptActivity
     * statics are all static. Without this reset, runOrQueue's setReady(true) would make later
     * tests run actions at once instead of queueing them.
     */
    @After public void reset() {
        MeasurementConfig.retryDelayMillis.set(null);
        setReady(false);
        pendingActions.clear();
        notificationsEnabled = null;
        PromptActivity.y.clear();
        PromptActivity.w = PromptActivity.x = false;
    }

    /**
     * Builds a single-use runnable with kind k, target t and argument p, and runs it on the
     * calling thread, so every effect can be checked as soon as it returns.
     */
    static void run(int k, Object t, Object p) { new TaskRunnable(k, t, p).run(); }

    static CompletableTask done(Object v) {
        var t = new CompletableTask();
        t.setResult(v);
        return t;
    }

    /**
     * Kind 11 runs the callable and puts its value or failure into t. callableIntoTask shows the
     * rules: a checked exception is stored unchanged, and an Error is wrapped in a plain
     * RuntimeException.
     */
    static CompletableTask call(Callable<Object> c) {
        var t = new CompletableTask();
        run(11, c, t);
        return t;
    }

    /**
     * Kind 12 delivers to the live data only for the loader's current task, so this helper
     * installs the task before running it.
     */
    static LoaderTask current(TaskLoader l) { return l.currentTask = new LoaderTask(l); }

    /**
     * With kind 5 the continuation's return value becomes r's result. With kind 6 r follows the
     * task the continuation returns, as taskContinuations shows with later.
     */
    static CompletableTask cont(int k, Continuation c, Object src) {
        var r = new CompletableTask();
        run(k, new ContinuationCallback(c, r), src);
        return r;
    }

    /**
     * Kind 10 runs a success continuation, and the outcome is read from the callback's resultTask
     * rather than from a task made by this helper.
     */
    static CompletableTask on(ResultContinuation c, Object src) {
        var cb = new ListenerCallback(c, null);
        run(10, cb, src);
        return cb.resultTask;
    }

    /**
     * Kind 0 records which component disconnected and drops the bound service.
     */
    @Test public void serviceDisconnect() {
        var c = new MeasurementServiceClient();
        c.service = "s";
        var n = new ComponentName("p", "c");
        run(0, new MeasurementServiceConnection(c), n);
        assertSame(n, c.lastDisconnected);
        assertNull(c.service);
    }

    /**
     * Status 7777 schedules a reconnect on a retry executor, and the second failure reuses that
     * same executor. Status 8 instead counts a failure and creates no executor.
     */
    @Test public void connectionFailure() throws Exception {
        MeasurementConfig.retryDelayMillis.set(10L);
        var c = new MeasurementServiceClient();
        var con = new MeasurementServiceConnection(c);
        c.service = "s";
        run(1, con, new ConnectionStatus(7777));
        var ex = c.retryExecutor;
        run(1, con, new ConnectionStatus(7777));
        // Shutting the executor down lets awaitTermination return once the two scheduled
        // reconnects have run, which is why reconnectAttempts reads 2 afterwards.
        ex.shutdown();
        assertSame(ex, c.retryExecutor);
        assertNull(c.service);
        assertTrue(ex.awaitTermination(3, SECONDS)); // 10 ms, not 5 s
        assertEquals(2, c.reconnectAttempts);
        assertEquals(0, c.failureCount);
        run(1, new MeasurementServiceConnection(c = new MeasurementServiceClient()), new ConnectionStatus(8));
        assertEquals(1, c.failureCount);
        assertNull(c.retryExecutor);
    }

    /**
     * The controller is initialized and the test thread is its worker thread, so the runnable runs
     * at once and the pending list ends up empty rather than null.
     */
    @Test public void pendingTaskQueue() {
        var m = new MeasurementController();
        m.initialized = true;
        m.getWorker().workerThread = Thread.currentThread();
        int[] n = {0};
        new TaskRunnable(new MenuItemBridge(), m, () -> n[0]++).run();
        assertEquals(1, n[0]);
        assertEquals(List.of(), m.pendingTasks);
    }

    /**
     * Either precondition failing throws IllegalStateException: an uninitialized controller, or a
     * call from a thread other than the worker thread. The task never runs and no pending list is
     * created.
     */
    @Test public void pendingTaskChecks() {
        var m = new MeasurementController();
        m.getWorker().workerThread = Thread.currentThread();
        var t = new TaskRunnable(new MenuItemBridge(), m, () -> fail());
        assertThrows(IllegalStateException.class, t::run);
        m.initialized = true;
        m.getWorker().workerThread = new Thread();
        assertThrows(IllegalStateException.class, t::run);
        assertNull(m.pendingTasks);
    }

    /**
     * Kind 3 completes the job on the service held by the bridge and writes a verbose log under
     * the "FA" tag.
     */
    static class Job extends Service implements JobCompletionCallback {
        List<JobParameters> done = new ArrayList<>();
        public IBinder onBind(Intent i) { return null; }
        public void onJobCompleted(JobParameters p) { done.add(p); }
    }

    @Test public void jobServiceCompletion() {
        var b = new MenuItemBridge();
        var s = (Job) (b.service = new Job());
        var p = Shadow.newInstanceOf(JobParameters.class);
        run(3, p, b);
        assertEquals(List.of(p), s.done);
        assertEquals(Log.VERBOSE, ShadowLog.getLogsForTag("FA").get(0).type);
    }

    /**
     * The worker starts from state 3 (QUEUED) and drains the queue in order. While a runnable
     * runs, toString names it; afterwards the state is 1 (IDLE) and one worker run has been
     * counted.
     */
    @Test public void serialWorker() {
        var e = new SerialExecutor();
        e.state = 3;
        var w = new TaskRunnable(e);
        var seen = new ArrayList<String>();
        e.queue.add(() -> seen.add(w.toString()));
        e.queue.add(() -> seen.add("r2"));
        var r1 = e.queue.peek();
        w.run();
        assertEquals(List.of("SequentialExecutorWorker{running=" + r1 + "}", "r2"), seen);
        assertEquals(1, e.state);
        assertEquals(1, e.workerRunCount);
        // The leading digit is the state code, for example "4RUNNING" gives 4. Code 7 has no name
        // and prints null.
        for (var s : "1IDLE 2QUEUING 3QUEUED 4RUNNING 7null".split(" ")) {
            e.state = s.charAt(0) - '0';
            assertEquals("SequentialExecutorWorker{state=" + s.substring(1) + "}", w.toString());
        }
    }

    /**
     * A RuntimeException is logged as SEVERE together with the runnable, and draining continues
     * with the next entry.
     */
    @Test public void serialWorkerFailures() {
        var e = new SerialExecutor();
        var w = new TaskRunnable(e);
        var logs = new ArrayList<LogRecord>();
        var h = new StreamHandler() {
            public void publish(LogRecord r) { logs.add(r); }
        };
        var seen = new ArrayList<Object>();
        var boom = new RuntimeException();
        Runnable r1 = () -> { throw boom; };
        e.queue.add(r1);
        e.queue.add(() -> seen.add(1));
        SerialExecutor.logger.addHandler(h);
        w.run();
        SerialExecutor.logger.removeHandler(h);
        assertEquals(List.of(1), seen);
        var l = logs.get(0);
        assertEquals("SEVERE Exception while executing runnable " + r1, l.getLevel() + " " + l.getMessage());
        assertSame(boom, l.getThrown());
        e.queue.add(() -> Thread.currentThread().interrupt());
        e.queue.add(() -> seen.add(Thread.currentThread().isInterrupted()));
        // An interrupt set by one runnable is cleared before the next runs, so that one sees
        // false. The interrupt is then set again on the thread after the drain.
        w.run();
        // Thread.interrupted() also clears the flag, so the interrupt does not reach later tests.
        assertTrue(Thread.interrupted());
        assertEquals(false, seen.get(1));
        // An Error escapes run(), yet the state is still 1 afterwards.
        e.queue.add(() -> { throw new AssertionError(); });
        assertThrows(AssertionError.class, w::run);
        assertEquals(1, e.state);
        // With state 4 the queued fail() never runs. After four run() calls the count stands at 3.
        e.state = 4; // claimed by another worker
        e.queue.add(() -> fail());
        w.run();
        assertEquals(3, e.workerRunCount);
    }

    @Test public void taskContinuations() {
        assertEquals("a!", cont(5, t -> t.getResult() + "!", done("a")).getResult());
        var later = new CompletableTask();
        var r = cont(6, t -> later, done("a"));
        later.setResult(7);
        assertEquals(7, r.getResult());
        // Kind 10 passes the source's value, 3, to the continuation, which returns done(6).
        assertEquals(6, on(v -> done((Integer) v * 2), done(3)).getResult());
    }

    /**
     * A canceled source cancels the result without calling the continuation. A
     * TaskExecutionException is unwrapped when its cause is an Exception such as io, but kept when
     * its cause is an Error. A null return fails with "Continuation returned null", and a
     * CancellationException cancels the result.
     */
    @Test public void continuationFailures() {
        var canceled = new CompletableTask();
        canceled.setCanceled();
        assertTrue(cont(5, t -> { throw new AssertionError(); }, canceled).canceled);
        var io = new IOException();
        var wrapper = new TaskExecutionException(new Error());
        for (int k = 5; k < 7; k++) {
            assertSame(io, cont(k, t -> { throw new TaskExecutionException(io); }, done(1)).getException());
            assertSame(wrapper, cont(k, t -> { throw wrapper; }, done(1)).getException());
            assertSame(io, cont(k, t -> { throw io; }, done(1)).getException());
        }
        var npe = (NullPointerException) cont(6, t -> null, done(1)).getException();
        assertEquals("Continuation returned null", npe.getMessage());
        assertEquals(npe.getMessage(), on(v -> null, done(1)).getException().getMessage());
        var failed = new CompletableTask();
        failed.setException(io);
        assertSame(io, on(v -> done(v), failed).getException());
        assertTrue(on(v -> done(v), canceled).canceled);
        assertTrue(on(v -> { throw new CancellationException(); }, done(1)).canceled);
    }

    /**
     * Kind 9 passes the result to the success listener while holding the lock, giving "true" +
     * "x". Kind 7 passes the task itself, and kind 8 passes the failure's exception.
     */
    @Test public void listenerDelivery() {
        var lock = new Object();
        var got = new ArrayList<Object>();
        var ok = done("x");
        var bad = new CompletableTask();
        var io = new IOException();
        bad.setException(io);
        run(9, new ListenerCallback(lock, (TaskListener) v -> got.add(Thread.holdsLock(lock) + "" + v)), ok);
        run(7, new ListenerCallback(lock, (CompleteListener) got::add), ok);
        run(8, new ListenerCallback(lock, (EventSink) got::add), bad);
        assertEquals(List.of("truex", ok, io), got);
    }

    /**
     * Kinds 8 and 9 do nothing for a pending task, even with a null listener. Kind 8 on a
     * successful task throws NullPointerException without calling the listener, since fail() would
     * otherwise raise an AssertionError.
     */
    @Test public void listenerChecks() {
        var pending = new CompletableTask();
        run(8, new ListenerCallback(this, null), pending);
        run(9, new ListenerCallback(this, null), pending);
        var cb = new ListenerCallback(this, (EventSink) e -> fail());
        assertThrows(NullPointerException.class, () -> run(8, cb, done(1)));
    }

    @Test public void callableIntoTask() {
        assertEquals(42, call(() -> 42).getResult());
        var io = new IOException();
        assertSame(io, call(() -> { throw io; }).getException());
        var err = new AssertionError();
        var x = call(() -> { throw err; }).getException();
        assertEquals(RuntimeException.class, x.getClass());
        assertSame(err, x.getCause());
    }

    /**
     * On the main thread a delivery sets the live data directly, clears currentTask and leaves
     * status 3. From a background thread both deliveries are posted, nothing shows until the main
     * looper idles, and then only "b" lands, as a single version bump.
     */
    @Test public void loaderDelivery() throws Exception {
        var l = new TaskLoader();
        l.liveData = new z_2();
        var t = current(l);
        run(12, t, "r");
        assertEquals("r", l.liveData.value);
        assertNull(l.currentTask);
        assertEquals(3, t.status);
        var d = l.liveData = new z_2();
        var bg = new Thread(() -> {
            run(12, current(l), "a");
            run(12, current(l), "b");
        });
        bg.start();
        bg.join();
        assertNull(d.value);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("b", d.value);
        assertEquals(1, d.version); // posted once
    }

    /**
     * An abandoned loader, a task that is not current and a cancelled task each deliver nothing.
     * Even so, the task reaches status 3 and currentTask stays t. With no live data the current
     * task is still cleared.
     */
    @Test public void loaderDropsAndRestarts() {
        var l = new TaskLoader();
        var d = l.liveData = new z_2();
        var t = current(l);
        l.abandoned = true;
        run(12, t, "r");
        l.abandoned = false;
        run(12, new LoaderTask(l), "r"); // not current
        t.cancelled.set(true);
        run(12, t, "r");
        assertNull(d.value);
        assertSame(t, l.currentTask);
        assertEquals(3, t.status);
        l.liveData = null;
        run(12, current(l), "r");
        assertNull(l.currentTask);
        // The no-op executor keeps p from running. In both passes, finishing the cancelling task
        // clears it and leaves p at status 2, whatever the cancelled flag says.
        l.executor = r -> {};
        for (var cancelled : new boolean[] {true, false}) {
            var c = l.cancellingTask = new LoaderTask(l);
            c.cancelled.set(cancelled);
            var p = current(l);
            run(12, c, "r");
            assertNull(l.cancellingTask);
            assertEquals(2, p.status);
            assertEquals(3, c.status);
        }
    }

    /**
     * With no drag helper, run() posts nothing. With helper target 2 it reposts itself on the
     * view. Once the callback b.b is set, that callback receives the view and the runnable is not
     * reposted.
     */
    @Test public void swipeSettle() {
        var posted = new ArrayList<>();
        var v = new View(RuntimeEnvironment.getApplication()) {
            public void postOnAnimation(Runnable r) { posted.add(r); }
        };
        var b = new SwipeDismissBehavior();
        var w = new TaskRunnable(b, v, true);
        w.run();
        b.a = new DragHelper();
        b.a.target = 2;
        w.run();
        assertEquals(List.of(w), posted);
        b.b = posted::add;
        w.run();
        assertEquals(List.of(w, v), posted);
    }

    /**
     * Kind 14 sends the sink one message carrying the whole buffered text "a,b".
     */
    @Test public void chunkStreamSummary() {
        var got = new ArrayList<ChunkMessage>();
        var r = new ChunkReader();
        r.sink = (MessageSink) got::add;
        run(14, r, new StringBuilder("a,b"));
        assertEquals(List.of(new ChunkMessage(false, true, "a,b")), got);
    }

    /**
     * Registers a handler under key "n", sets both PromptActivity flags to the flags argument,
     * sets the activity's type and runs kind 15 with the given grant results. The returned list
     * records listener values and fallback calls.
     */
    static List<Object> prompt(String type, boolean flags, boolean fallback, int... grants) {
        context = RuntimeEnvironment.getApplication();
        var out = new ArrayList<Object>();
        var h = new PermissionRequestHandler();
        h.listener = out::add;
        if (fallback) h.denialFallback = () -> out.add("f");
        PromptActivity.y.put("n", h);
        PromptActivity.w = PromptActivity.x = flags;
        var a = Robolectric.buildActivity(PromptActivity.class).get();
        a.t = type;
        run(15, a, grants);
        return out;
    }

    @Test public void permissionPrompt() {
        assertEquals(List.of(true), prompt("n", true, true, 0));
    }

    /**
     * The fallback runs for -1 and for empty grants, but only when both flags are set and a
     * fallback exists; otherwise the listener gets true. An unknown type reaches nobody, leaves
     * notificationsEnabled null and logs an error ending in "type: o".
     */
    @Test public void permissionDenials() {
        assertEquals(List.of("f"), prompt("n", true, true, -1));
        assertEquals(List.of("f"), prompt("n", true, true));
        assertEquals(List.of(true), prompt("n", true, false, -1));
        assertEquals(List.of(true), prompt("n", false, true, -1));
        notificationsEnabled = null;
        assertEquals(List.of(), prompt("o", true, true, 0));
        assertNull(notificationsEnabled);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(i -> i.type == Log.ERROR
                && i.msg.endsWith("type: o")));
    }

    /**
     * Kind 16 stores the action under its key until setReady(true). After that it runs the action
     * at once and queues nothing.
     */
    @Test public void runOrQueue() {
        int[] n = {0};
        Runnable r = () -> n[0]++;
        run(16, "b", r);
        assertEquals(Map.of("b", r), pendingActions);
        assertEquals(0, n[0]);
        pendingActions.clear();
        setReady(true);
        run(16, "b", r);
        assertEquals(1, n[0]);
        assertTrue(pendingActions.isEmpty());
    }

    /**
     * Two null keys add two entries. A repeated key keeps only its latest action, here r2.
     */
    @Test public void queueKeys() {
        Runnable r = () -> {}, r2 = () -> {};
        run(16, null, r);
        run(16, null, r);
        assertEquals(2, pendingActions.size());
        pendingActions.clear();
        run(16, "b", r);
        run(16, "b", r2);
        assertEquals(Map.of("b", r2), pendingActions);
    }

    /**
     * Kind 17 hands the event to the handler unchanged.
     */
    @Test public void defaultEventHandler() {
        var got = new ArrayList<Event>();
        var e = new Event();
        run(17, (EventHandler) got::add, e);
        assertEquals(List.of(e), got);
    }
}
