/*
 * Packs many small deferred jobs into one Runnable: the int kind chosen at construction selects
 * which job run() performs, and the untyped target and payload fields are cast to whatever that
 * job needs. The jobs include publishing a background loader's result, acting as the worker that
 * drains a SerialExecutor's queue one runnable at a time, and settling CompletableTasks from
 * continuations, callables and listener callbacks. Others poll a swipe-dismiss animation, send a
 * buffered stream chunk, handle a permission prompt result, and hold actions back until
 * PushManager is ready. Because no cast is checked up front, a kind paired with the wrong target
 * or payload types fails with ClassCastException only when run.
 */
package app.task;

import android.app.Service;
import android.app.job.JobParameters;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.z_2;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.wonderpush.sdk.PromptActivity;

import bridge.MenuItemBridge;
import channel.MessageSink;
import compat.ActivityCompatHelper;
import connection.ConnectionStatus;
import dispatch.DispatchRunnable;
import events.Event;
import events.EventHandler;
import executors.ListenerExecutor;
import loader.TaskLoader;
import loadtask.LoaderTask;
import mainthread.MainThreadExecutor;
import mainthread.TaskExecutorHolder;
import push.ChunkMessage;
import push.PermissionDelegate;
import push.PermissionRequestHandler;
import push.PushManager;
import serial.SerialExecutor;
import stream.ChunkReader;
import tasks.BaseTask;
import tasks.CompletableTask;
import tasks.CompleteListener;
import tasks.ContinuationCallback;
import tasks.EventSink;
import tasks.ListenerCallback;
import tasks.ListenerExecutors;
import tasks.ResultContinuation;
import tasks.TaskExecutionException;
import tasks.TaskListener;
import util.Checks;
import widget.DragHelper;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

/**
 * Kind 13 may run repeatedly because it re-posts itself on the view. Kind 1 may come back later
 * through a scheduled DispatchRunnable that wraps this instance.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Selects the branch taken by run() and toString(). Values 0 to 16 have their own cases, and
     * any other value dispatches an Event to an EventHandler.
     */
    public final int kind;

    /**
     * The argument of the task. For the sequential worker, the runnable that is currently running.
     */
    public Object payload;

    /** The object the task acts on. */
    public final Object target;

    /** For the swipe settle task, whether the view is dismissed once it has settled. */
    private boolean dismiss;

    /**
     * Nothing is validated here. The caller must pair kind with the target and payload types that
     * the matching case of run() casts to.
     */
    public TaskRunnable(int kind, Object target, Object payload) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds the kind 4 queue worker. payload starts null and later holds whichever runnable is
     * executing, which toString() reports.
     */
    public TaskRunnable(SerialExecutor worker) {
        this.kind = 4;
        this.target = worker;
    }

    /**
     * Kind 12 decides whether payload, the finished result of a LoaderTask, is published or
     * dropped, using the task's cancelled flag and its TaskLoader's bookkeeping. A cancelled task
     * that is still the loader's cancellingTask frees that slot and lets the loader start its
     * pending task. A live task that is still currentTask, on a loader that is not abandoned,
     * clears currentTask and hands the result to liveData.
     */
    private final void deliverResult() {
        LoaderTask delegate = (LoaderTask) target;
        Object result = payload;
        if (delegate.cancelled.get()) {
            TaskLoader state = delegate.loader;
            // A cancelled task that is no longer the loader's cancellingTask has nothing to
            // release, so its result is discarded.
            if (state.cancellingTask != delegate) {
                // Not the task being cancelled.
            } else {
                SystemClock.uptimeMillis();
                state.cancellingTask = null;
                state.executePendingTask();
            }
        } else {
            TaskLoader state = delegate.loader;
            if (state.currentTask != delegate) {
                // Not the current task.
                if (state.cancellingTask == delegate) {
                    SystemClock.uptimeMillis();
                    state.cancellingTask = null;
                    state.executePendingTask();
                }
            } else if (state.abandoned) {
                // The loader is abandoned; the result is dropped.
            } else {
                SystemClock.uptimeMillis();
                // currentTask is cleared before the value is published, so from this point the
                // loader has no running task.
                state.currentTask = null;
                z_2 liveData = state.liveData;
                // With no liveData the result is dropped, but the task is still marked finished
                // below.
                if (liveData != null) {
                    // On the main thread the value goes straight to liveData.i. From any other
                    // thread it goes through the locked hand-off below.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        liveData.i(result);
                    } else {
                        boolean needsMainThread;
                        synchronized (liveData.a) {
                            // Post only when no value was already pending.
                            needsMainThread = liveData.f == z_2.k;
                            // f is overwritten under lock a. If several results arrive before the
                            // posted runnable runs, only the last one remains stored.
                            liveData.f = result;
                        }
                        if (needsMainThread) {
                            TaskExecutorHolder taskExecutor = TaskExecutorHolder.getInstance();
                            DispatchRunnable postRunnable = liveData.j;
                            MainThreadExecutor mainExecutor = taskExecutor.delegate;
                            // The main handler is created lazily with double-checked locking. The
                            // outer test skips the lock once a handler exists, and the inner test
                            // stops two threads from each creating one.
                            if (mainExecutor.mainHandler == null) {
                                synchronized (mainExecutor.lock) {
                                    if (mainExecutor.mainHandler == null) {
                                        mainExecutor.mainHandler = MainThreadExecutor.createAsyncHandler(Looper.getMainLooper());
                                    }
                                }
                            }
                            // A post happens only when f previously held z_2.k, so repeated
                            // results before the post runs add no extra posts.
                            mainExecutor.mainHandler.post(postRunnable);
                        }
                    }
                }
            }
        }

        // Status 3 is set on every path, including dropped, superseded and abandoned results.
        delegate.status = 3;
    }

    /**
     * Kind 16 runs the payload action at once when PushManager is ready, otherwise stores it in
     * pendingActions under the key in target. Readiness is checked again while holding the map's
     * lock, so an action is not queued if readiness turned true in between. Actions sharing the
     * same non-null key replace one another, so only the latest survives.
     */
    private final void runOrQueue() {
        if (PushManager.isReady()) {
            ((Runnable) payload).run();
            return;
        }
        TreeMap treeMap = PushManager.pendingActions;
        synchronized (treeMap) {
            if (PushManager.isReady()) {
                ((Runnable) payload).run();
            } else {
                String key = (String) target;
                // Use a random key when none was provided so that a queued action is not overwritten.
                if (key == null) {
                    key = UUID.randomUUID().toString();
                }

                treeMap.put(key, (Runnable) payload);
            }
        }
    }

    /**
     * Body of the kind 4 worker. It claims the SerialExecutor by setting state 4 and counting the
     * run, then polls one runnable at a time under the queue lock and runs it outside the lock.
     * When the queue is empty it sets state 1 and stops. RuntimeExceptions from a task are logged
     * and the loop goes on, while Errors escape to run(), which resets the state.
     */
    public void drainQueue() {
        boolean interruptedDuringTask = false;
        boolean hasSetRunning = false;
        try {
            while (true) {
                ArrayDeque<Runnable> queue = ((SerialExecutor)target).queue;
                synchronized (queue) {

                    // The executor is claimed once, when this worker starts.
                    if (!hasSetRunning) {
                        SerialExecutor worker = ((SerialExecutor)target);
                        // When state is already 4, this worker returns without polling and leaves
                        // the items to the worker already draining.
                        if (worker.state == 4) {
                            // Another worker is already running.
                            return;
                        }

                        // workerRunCount rises once per successful claim, not once per task.
                        worker.workerRunCount++;
                        worker.state = 4;
                        hasSetRunning = true;
                    }

                    // Storing the polled runnable in payload lets toString() report it. The idle
                    // state is set while the lock is still held, so a caller that enqueues
                    // afterwards sees state 1.
                    if ((payload = ((SerialExecutor)target).queue.poll()) == null) {
                        ((SerialExecutor)target).state = 1;
                        return;
                    }
                }

                // The task runs outside the lock.
                interruptedDuringTask |= Thread.interrupted();
                // Thread.interrupted() clears the flag before each task so an interrupt does not
                // carry into the next one. The results are OR-ed, so any interrupt seen is
                // remembered.
                try {
                    ((Runnable)payload).run();
                }
                catch (RuntimeException e) {
                    // Only RuntimeExceptions are caught, so one failing task does not stop the
                    // tasks queued behind it.
                    SerialExecutor.logger.log(Level.SEVERE, "Exception while executing runnable " + payload, e);
                }
                finally {
                    payload = null;
                }
            }
        } finally {
            // Restore the interruption status if the thread was interrupted while running tasks.
            if (interruptedDuringTask) {
                // Re-sets the interrupt flag cleared above, so the caller of run() still sees it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            // Kind 0 forwards the disconnection of the ComponentName in payload to the
            // connection's client.
            case 0:
                ((MeasurementServiceConnection) target).client.onServiceDisconnected((ComponentName) payload);
                return;
            case 1: {
                // Kind 1 handles a failed connection. The client's service is cleared first. For
                // error code 7777 a retry is scheduled after the configured delay on a one-thread
                // scheduler created on first use; any other code goes to handleConnectionFailure.
                MeasurementServiceClient client = ((MeasurementServiceConnection) target).client;
                client.service = null;
                boolean maxAttemptReached = ((ConnectionStatus) payload).errorCode == 7777;
                if (maxAttemptReached) {
                    if (client.retryExecutor == null) {
                        client.retryExecutor = Executors.newScheduledThreadPool(1);
                    }
                    // The retry wraps this same runnable in a DispatchRunnable built with 24. The
                    // delay comes from retryDelayMillis read with a null argument, which must
                    // yield a Long to unbox.
                    client.retryExecutor.schedule(new DispatchRunnable(24, this), ((Long) MeasurementConfig.retryDelayMillis.get(null)).longValue(), TimeUnit.MILLISECONDS);
                    return;
                }

                client.handleConnectionFailure();
                return;
            }
            // Kind 2 appends the callback in target to the controller's pendingTasks, creating the
            // list on first use, then asks the controller to run them. The list is touched only
            // after checkInitialized and the worker-thread check.
            case 2: {
                ((MeasurementController) payload).checkInitialized();
                Runnable callback = (Runnable) target;
                ((MeasurementController) payload).getWorker().checkOnWorkerThread();
                if (((MeasurementController) payload).pendingTasks == null) {
                    ((MeasurementController) payload).pendingTasks = new ArrayList();
                }
                ((MeasurementController) payload).pendingTasks.add(callback);
                ((MeasurementController) payload).runPendingTasks();
                return;
            }
            case 3: {
                MenuItemBridge bridge = (MenuItemBridge)payload;
                // Kind 3 logs, then reports the JobParameters in target as finished to the
                // bridge's service, which must implement JobCompletionCallback.
                JobParameters params = (JobParameters)target;
                Log.v("FA", "[sgtm] AppMeasurementJobService processed last Scion upload request.");
                ((JobCompletionCallback) (Service) bridge.service).onJobCompleted(params);
                return;
            }
            case 4:
                // Kind 4: an Error escaping drainQueue skips its idle reset, so the state is set
                // back to 1 under the queue lock before rethrowing. Without this the executor
                // would stay at 4, and every later worker would return without draining.
                try {
                    drainQueue();
                    return;
                } catch (Error err) {
                    synchronized (((SerialExecutor) target).queue) {
                        ((SerialExecutor) target).state = 1;
                    }
                    throw err;
                }
            case 5: {
                // Kind 5 applies the continuation to the finished task in payload and settles
                // resultTask with its return value or exception. A canceled source task cancels
                // resultTask without calling the continuation.
                BaseTask task = (BaseTask)payload;
                if (((CompletableTask) task).canceled) {
                    ((ContinuationCallback) target).resultTask.setCanceled();
                    return;
                }

                Object then;
                try {
                    then = ((ContinuationCallback) target).continuation.then(task);
                } catch (TaskExecutionException e) {
                    // A TaskExecutionException is unwrapped so resultTask holds the underlying
                    // Exception. A cause that is null or an Error fails the instanceof test, so
                    // the wrapper itself is stored.
                    if (e.getCause() instanceof Exception) {
                        ((ContinuationCallback) target).resultTask.setException((Exception)e.getCause());
                    } else {
                        ((ContinuationCallback) target).resultTask.setException(e);
                    }
                    return;
                } catch (Exception e) {
                    ((ContinuationCallback) target).resultTask.setException(e);
                    return;
                }
                ((ContinuationCallback) target).resultTask.setResult(then);
                return;
            }
            case 6: {
                // Kind 6 is like kind 5, but the continuation returns another task and is called
                // even when the source task was canceled. The holder is registered as the success,
                // failure and canceled listener of that task on the callback executor.
                ContinuationCallback transformTaskHolder = (ContinuationCallback)target;
                BaseTask result;
                try {
                    result = (BaseTask)transformTaskHolder.continuation.then((BaseTask)payload);
                } catch (TaskExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        transformTaskHolder.resultTask.setException((Exception) e.getCause());
                    } else {
                        transformTaskHolder.resultTask.setException(e);
                    }
                    return;
                } catch (Exception e) {
                    transformTaskHolder.resultTask.setException(e);
                    return;
                }

                // Outside the try-catch, to only trap errors in the continuation function.
                if (result == null) {
                    // A null task from the continuation goes through the holder's onFailure rather
                    // than straight to resultTask.
                    transformTaskHolder.onFailure(new NullPointerException("Continuation returned null"));
                } else {
                    ListenerExecutor executor = ListenerExecutors.callbackExecutor;
                    result.addSuccessListener(executor, transformTaskHolder);
                    result.addFailureListener(executor, transformTaskHolder);
                    result.addCanceledListener(executor, transformTaskHolder);
                }
                return;
            }
            case 7: {
                // Kinds 7, 8 and 9 call the completion, failure or success listener of a
                // ListenerCallback while holding the callback's source lock. Kinds 8 and 9 return
                // without calling anything when the listener is null.
                ListenerCallback callback = (ListenerCallback)target;
                synchronized (callback.source) {
                    CompleteListener onCompleteListener = (CompleteListener)callback.listener;
                    onCompleteListener.onComplete((BaseTask)payload);
                }
                return;
            }
            case 8: {
                ListenerCallback callback = (ListenerCallback)target;
                synchronized (callback.source) {
                    EventSink eventSink = (EventSink)callback.listener;
                    if (eventSink == null) {
                        return;
                    }
                    Exception e = ((BaseTask)payload).getException();
                    // The failure path expects the payload task to hold an exception and checks
                    // this before calling onFailure.
                    Checks.checkNotNull(e);
                    eventSink.onFailure(e);
                }
                return;
            }
            case 9: {
                ListenerCallback callback = (ListenerCallback)target;
                synchronized (callback.source) {
                    TaskListener successListener = (TaskListener)callback.listener;
                    if (successListener == null) {
                        return;
                    }
                    // The result is read only after the null-listener check, so it is not fetched
                    // when no success listener exists.
                    Object result = ((BaseTask)payload).getResult();
                    successListener.onSuccess(result);
                }
                return;
            }
            case 10: {
                // Kind 10 applies the ResultContinuation in the callback's source to the payload
                // task's result, then chains the returned task as kind 6 does, with this callback
                // receiving the outcome. A thrown CancellationException is reported as
                // cancellation, not failure.
                ListenerCallback callback = (ListenerCallback)target;
                CompletableTask continuationTask;
                try {
                    continuationTask = ((ResultContinuation)callback.source).then(((BaseTask)payload).getResult());
                } catch (TaskExecutionException e) {
                    if (e.getCause() instanceof Exception) {
                        callback.onFailure((Exception)e.getCause());
                    } else {
                        callback.onFailure(e);
                    }
                    return;
                } catch (CancellationException e) {
                    callback.onCanceled();
                    return;
                } catch (Exception e) {
                    callback.onFailure(e);
                    return;
                }
                ListenerExecutor executor = ListenerExecutors.callbackExecutor;
                // Outside the try-catch, so that only failures of the continuation function are caught.
                if (continuationTask == null) {
                    callback.onFailure(new NullPointerException("Continuation returned null"));
                    return;
                }
                continuationTask.addSuccessListener(executor, callback);
                continuationTask.addFailureListener(executor, callback);
                continuationTask.addCanceledListener(executor, callback);
                return;
            }
            case 11: {
                // Kind 11 runs the Callable in target and settles the CompletableTask in payload.
                // Exceptions are stored as thrown, while any other Throwable, such as an Error, is
                // wrapped in a RuntimeException so setException receives an Exception.
                CompletableTask controller = (CompletableTask)payload;
                try {
                    Object result = ((Callable)target).call();
                    controller.setResult(result);
                } catch (Exception e) {
                    controller.setException(e);
                } catch (Throwable e) {
                    controller.setException(new RuntimeException(e));
                }
                return;
            }
            case 12:
                deliverResult();
                return;
            case 13: {
                // Kind 13 polls a swipe settle on each animation frame. A null drag helper counts
                // as settled. The dismiss listener runs only after settling stops, only when
                // dismiss was set at construction, and only if a listener exists.
                DragHelper viewDragHelper = ((SwipeDismissBehavior)target).a;
                if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                    // While the view is still settling, check again on the next animation frame.
                    ((View) payload).postOnAnimation(this);
                    return;
                }
                SwipeDismissBehavior.OnDismissListener listener = ((SwipeDismissBehavior)target).b;
                if (dismiss && listener != null) {
                    listener.onDismiss((View) payload);
                }
                return;
            }

            case 14: {
                // Kind 14 wraps the text buffered in the payload StringBuilder in one ChunkMessage
                // built with false and true, and sends it to the reader's sink. The builder is
                // read, not cleared.
                MessageSink sink = (MessageSink) ((ChunkReader)target).sink;
                String data = ((StringBuilder)payload).toString();
                ChunkMessage streamSummary = new ChunkMessage(false, true, data);
                sink.send(streamSummary);
                return;
            }

            case 15: {
                // Kind 15 handles permission prompt results, looking only at the first grant
                // result, so an empty array counts as denied. The handler is looked up in
                // PromptActivity.y under the activity's t value; when none is found, only an error
                // is logged.
                PromptActivity activity = (PromptActivity)target;
                int[] grantResults = (int[])payload;
                boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                PermissionDelegate requestDelegate = (PermissionDelegate) PromptActivity.y.get(activity.t);

                if (requestDelegate == null) {
                    Log.e("WonderPush.PromptActivity", "PromptActivity Missing handler for request type: " + activity.t);
                } else if (granted) {
                    PermissionRequestHandler handler = (PermissionRequestHandler) requestDelegate;
                    // Permission status is refreshed before the handler is notified, on both the
                    // granted and denied paths.
                    PushManager.updatePermissionStatus();
                    handler.notifyResult();
                } else {
                    // Permission denied.
                    boolean canHandleDenial = false;

                    // A denial is offered to handleDenial only when both w and x are set and
                    // shouldShowRequestRationale returns false for u. If it is not offered, or
                    // handleDenial returns false, notifyResult runs instead.
                    if (PromptActivity.w && PromptActivity.x) {
                        if (!ActivityCompatHelper.shouldShowRequestRationale(activity, activity.u)) {
                            canHandleDenial = true;
                        }
                    }

                    PermissionRequestHandler handler = (PermissionRequestHandler) requestDelegate;
                    PushManager.updatePermissionStatus();
                    if (!canHandleDenial || !handler.handleDenial()) {
                        handler.notifyResult();
                    }
                }
                return;
            }

            case 16:
                runOrQueue();
                return;

            // Any kind without a case, including negative values, passes the payload Event to the
            // EventHandler in target.
            default:
                ((EventHandler) target).handle((Event) payload);
                return;
        }
    }

    @Override
    public String toString() {
        // Only the kind 4 worker has its own text. It shows the runnable now running, or else the
        // executor state by name; an unknown state value prints as the text null.
        switch (kind) {
            case 4:
                Runnable currentlyRunning = ((Runnable) payload);
                if (currentlyRunning != null) {
                    return "SequentialExecutorWorker{running=" + currentlyRunning + "}";
                }
                String state;
                switch (((SerialExecutor)target).state) {
                    case 1:
                        state = "IDLE";
                        break;
                    case 4:
                        state = "RUNNING";
                        break;
                    case 2:
                        state = "QUEUING";
                        break;
                    case 3:
                        state = "QUEUED";
                        break;
                    default:
                        state = "null";
                }
                return "SequentialExecutorWorker{state=" + state + "}";
            default:
                return super.toString();
        }
    }

    /**
     * Takes payload before target, the reverse of the first constructor's order, so callers must
     * not swap the two.
     */
    public TaskRunnable(Object payload, Object target, int kind, boolean flag) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    /**
     * Builds the kind 2 job: the controller goes in payload and the callback to queue goes in
     * target.
     */
    public TaskRunnable(MenuItemBridge bridge, MeasurementController controller, Runnable callback) {
        this.kind = 2;
        this.payload = controller;
        this.target = callback;
    }

    /**
     * Builds the kind 13 poll. dismiss is fixed here and is read each time settling finishes.
     */
    public TaskRunnable(SwipeDismissBehavior behavior, View view, boolean dismiss) {
        this.kind = 13;
        this.target = behavior;
        this.payload = view;
        this.dismiss = dismiss;
    }
}
