/*
 * Routes callbacks from many unrelated interfaces through one class whose instances store a
 * numeric kind and a target object. Most methods cast target to the type they expect and work on
 * it, and perform, onComplete, create and test branch on kind, so a caller must pair each kind
 * with a target of the matching type or the casts throw ClassCastException. Instances share no
 * state beyond what their targets hold. The longer paths resolve a status failure by launching its
 * pending intent, turn a registration response bundle into a string or an IOException, parse a
 * campaigns JSON payload and emit it once, adapt IME content commits, and ask queued permission
 * requests one at a time under request code 13.
 */
package app.inapp;

import actions.Runner;

import animated.AnimatedImageBuilder;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContentInfo;
import android.view.inputmethod.InputConnection;

import api.ResolvableStatusException;
import api.StatusException;

import bodies.Invokable;
import bodies.LazyValue;

import bridge.ResultHandler;

import callback.IndexedCallback;

import campaigns.CampaignCallback;

import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageView;
import com.facebook.animated.gif.GifImage;
import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.facebook.react.bridge.ActivityEventListener;
import com.google.android.gms.common.api.Status;
import com.wonderpush.sdk.inappmessaging.display.InAppMessagingDisplay;

import compat.ActivityOptionsApi34;

import components.InstanceProvider;

import construction.ConstructionException;

import content.ContentBuilder;
import content.LegacyContentBuilder;
import content.ViewContent;

import convert.Results;

import decode.DecodeOptions;

import decoding.ImageDecoding;

import disposal.DisposalState;

import display.ValueReceiver;

import emit.DisposableEmitter;

import events.EventCallback;

import expo.modules.kotlin.jni.JNIFunctionBody;
import expo.modules.kotlin.jni.JNINoArgsFunctionBody;

import factory.Producer;

import handlers.ImageHandler;

import image.DecodedImage;
import image.EncodedFrame;
import image.ImageQuality;

import input.ContentInfoWrapper;

import inputmethod.InputContent;

import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import listeners.PermissionsListener;

import logging.Logger;

import matching.MatchContext;

import memory.ByteBufferHandle;

import messaging.IntentCompletion;
import messaging.PendingCall;
import messaging.RpcClient;

import model.Campaign;
import model.CampaignParseException;
import model.Trigger;
import model.TriggerEvent;

import module.ResolutionModule;

import observe.ResultObserver;

import org.json.JSONArray;
import org.json.JSONObject;

import permissionhost.PermissionAwareHost;
import permissionhost.PermissionResultListener;

import permissions.PermissionManager;

import picker.ImagePickRequest;

import platform.PlatformContentBuilder;

import reactive.ItemConsumer;
import reactive.ItemPredicate;

import references.SharedReference;

import release.Releasable;

import result.ActivityResultData;
import result.ActivityResultListener;

import segments.SegmentFilter;

import shared.VisitorData;

import state.PendingAction;

import store.PropertyStore;

import tasks.BasicTask;
import tasks.CompletionListener;
import tasks.EventSink;
import tasks.FailureListener;
import tasks.PendingTask;
import tasks.TaskFailureException;
import tasks.TaskListener;

import triggers.TriggerMatcher;
import triggers.TriggerRegistry;

import ui.UiManager;
import ui.WeakEventListener;

import util.Checks;

import view.PopupController;
import view.PopupView;

import widget.ActionHandler;
import widget.ContentEditText;

/**
 * One callback object for many interfaces; {@code kind} picks the behaviour
 * and {@code target} is the object it works on.
 */
public final class CallbackDispatcher implements
    InstanceFactory,
    CompletionListener,
    FailureListener,
    ItemConsumer,
    ItemPredicate,
    JNIFunctionBody,
    JNINoArgsFunctionBody,
    InstanceProvider,
    ActionHandler,
    ImageHandler,
    PermissionResultListener,
    ImageDecoding,
    EventCallback,
    TaskListener,
    EventSink,
    ActivityResultListener,
    ValueReceiver,
    CampaignCallback {

    /**
     * Picks the branch in perform, onComplete, create and test; a value a switch does not list
     * takes that switch's default branch.
     */
    public final int kind;

    /**
     * The object the callback works on; its required type depends on the method called and, for
     * the switching methods, on kind.
     */
    public final Object target;

    public CallbackDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Needs a ResolutionModule target and a StatusException argument. Any status other than 6
     * delivers 0 at once. Otherwise it registers a weak activity-event listener for the module and
     * launches the status's pending intent with request code 42.
     */
    @Override
    public void onFailure(Exception exception) {
        ResolutionModule module = (ResolutionModule) target;
        // Status code 6 means the failure can be resolved by the user
        if (((StatusException) exception).status.t != 6) {
            module.deliverResult(0);
            return;
        }
        try {
            // For a status-6 exception that is not resolvable this cast throws, and the catch
            // below turns that into deliverResult(0).
            StatusException resolvable = (ResolvableStatusException) exception;
            UiManager uiManager = module.uiManager;
            // The throw lands in the catch below, so a missing UI manager also ends as
            // deliverResult(0).
            if (uiManager == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mUIManager");
            }
            // The listener holds the module only weakly, and the map is a WeakHashMap keyed by the
            // module, so registering it does not keep the module reachable.
            WeakReference weakReference = new WeakReference(module);
            WeakHashMap listeners = uiManager.listeners;
            listeners.put(module, new WeakEventListener(weakReference));
            // Registered before the intent is launched, so it is in place by the time an activity
            // result comes back.
            uiManager.reactContext.addActivityEventListener((ActivityEventListener) listeners.get(module));
            Activity activity = module.getAppContext().getCurrentActivity();
            Status status = resolvable.status;
            // With no pending intent nothing is launched and no result is delivered, but the
            // listener added above stays registered.
            if (status.v == null) {
                return;
            }
            // On API 34 and above the basic options go through ActivityOptionsApi34.configure; on
            // older releases the options bundle is null.
            Bundle options = Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE ? ActivityOptionsApi34.configure(ActivityOptions.makeBasic()).toBundle() : null;
            PendingIntent pendingIntent = status.v;
            Checks.checkNotNull(pendingIntent);
            // A null current activity throws NullPointerException here, which the catch turns into
            // deliverResult(0).
            activity.startIntentSenderForResult(pendingIntent.getIntentSender(), 42, null, 0, 0, 0, options);
        } catch (Throwable error) {
            module.deliverResult(0);
        }
    }

    /**
     * Rebuilds the registry's event-name set from a campaign list. Each trigger with an event
     * whose name is not empty adds that name, and the HashSet drops duplicates. Example: triggers
     * named purchase, purchase and an empty name give {purchase}.
     */
    @Override
    public void accept(Object o) {
        TriggerRegistry registry = (TriggerRegistry) target;
        List<Campaign> campaigns = (List<Campaign>) o;
        // Logs the set from the previous update, because the new set is assigned only at the end.
        Logger.debug("Updating contextual triggers for the following analytics events: " + registry.eventNames);
        HashSet<String> eventNames = new HashSet<>();
        for (Campaign campaign : campaigns) {
            // Throws NullPointerException on a null entry in the list, which stops the whole
            // update.
            campaign.getClass();
            // Iterates a copy of the trigger list rather than the campaign's own list.
            for (Trigger trigger : new ArrayList<>(campaign.triggers)) {
                if (trigger.getEvent() != null && !TextUtils.isEmpty(trigger.getEvent().name)) {
                    eventNames.add(trigger.getEvent().name);
                }
            }
        }
        // The old set is replaced by a single assignment and is not changed in place.
        registry.eventNames = eventNames;
    }

    /**
     * Never returns: it always throws IllegalArgumentException naming the target class.
     */
    @Override
    public Object construct() {
        Class clazz = (Class) target;
        throw new IllegalArgumentException("Cannot allocate " + clazz);
    }

    @Override
    public void onSuccess(Object obj) {
        ((ResultHandler) target).handle(obj);
    }

    @Override
    public void receive(Serializable discriminatorAttribute) {
        InAppMessagingDisplay.c((InAppMessagingDisplay) target, (String) discriminatorAttribute);
    }

    /**
     * Ignores the client argument and returns the stored target as it is.
     */
    @Override
    public Object provide(RpcClient handler) {
        return target;
    }

    /**
     * Kind 17 runs the popup controller's delegate and then its pending action; any other kind
     * calls PopupView.onAction and returns false.
     */
    @Override
    public boolean perform() {
        switch (kind) {
            case 17:
                PopupController controller = (PopupController) target;
                ActionHandler delegate = controller.delegate;
                // With no delegate the result is false, but the pending action below still runs.
                boolean handled = delegate != null ? delegate.perform() : false;
                PendingAction pendingAction = controller.pendingAction;
                if (pendingAction.pending) {
                    ((Runner) pendingAction.action).run();
                    // The flag is cleared only after the action runs, so each setting of the flag
                    // fires the action at most once; if run throws, the flag stays set.
                    pendingAction.pending = false;
                }
                return handled;
            default:
                PopupView.onAction((PopupView) target);
                break;
        }
        return false;
    }

    /**
     * Kind 5 completes an intent, kind 6 sets a null result on a pending call, and any other kind
     * cancels a scheduled future; the completed task argument is never read.
     */
    @Override
    public void onComplete(PendingTask completedTask) {
        switch (kind) {
            case 5:
                IntentCompletion.complete((Intent) target);
                break;
            case 6:
                PendingCall pendingCall = (PendingCall) target;
                pendingCall.result.setResult(null);
                break;
            default:
                ScheduledFuture scheduledFuture = (ScheduledFuture) target;
                // Passing false lets a run already in progress finish instead of interrupting its
                // thread.
                scheduledFuture.cancel(false);
                break;
        }
    }

    /**
     * The target is a pick request whose owner is an IndexedCallback wrapping the crop activity.
     * On RESULT_OK the returned intent's data URI is used, or else the request's fallback URI. A
     * non-OK result, or no URI from either source, calls k() on the activity.
     */
    @Override
    public void onActivityResult(Object obj) {
        ImagePickRequest request = (ImagePickRequest) target;
        ActivityResultData activityResultData = (ActivityResultData) obj;
        CropImageActivity cropImageActivity = (CropImageActivity) ((IndexedCallback) request.owner).target;
        // The check comes after the cast, and a null result throws here before any branch runs.
        Intrinsics.checkNotNullParameter(activityResultData, "activityRes");
        if (activityResultData.resultCode == Activity.RESULT_OK) {
            Intent intent = activityResultData.data;
            Uri uri = null;
            Uri resultUri = intent != null ? intent.getData() : null;
            if (resultUri != null) {
                uri = resultUri;
            } else {
                Uri fallbackUri = (Uri) request.fallbackUri;
                if (fallbackUri != null) {
                    uri = fallbackUri;
                }
            }
            if (uri == null) {
                cropImageActivity.k();
                return;
            } else {
                cropImageActivity.t = uri;
                CropImageView cropImageView = cropImageActivity.v;
                if (cropImageView != null) {
                    cropImageView.setImageUriAsync(uri);
                    return;
                }
                // If the crop view does not exist yet, the URI is only stored on the activity and
                // nothing is loaded.
                return;
            }
        }
        cropImageActivity.k();
    }

    /**
     * Kind 0 delegates to another InstanceFactory, kind 1 calls a constructor reflectively, and
     * any other kind asks a Producer. Constructor failures surface as the declared reflective
     * exceptions.
     */
    public Object create() throws ConstructionException, CloneNotSupportedException, IllegalAccessException, InstantiationException, InvocationTargetException {
        switch (kind) {
            case 0:
                return ((InstanceFactory) target).construct();
            case 1:
                // A null argument array is accepted for a constructor that takes no parameters.
                return ((Constructor) target).newInstance(null);
            default:
                return ((Producer) target).produce();
        }
    }

    /**
     * Beyond the null check the arguments are ignored; the body runs and VisitorData.VALUE is
     * returned as the call's result.
     */
    @Override
    public Object invoke(Object[] args) {
        Invokable body = (Invokable) target;
        Intrinsics.checkNotNullParameter(args, "it");
        body.invoke();
        return VisitorData.VALUE;
    }

    /**
     * Turns a finished registration task into a string. A registration_id entry wins, then
     * unregistered. An error of RST becomes INSTANCE_ID_RESET, and any other error text becomes
     * the IOException message. A null bundle, or one with none of these keys, gives
     * SERVICE_NOT_AVAILABLE.
     */
    @Override
    public Object then(PendingTask completedTask) throws IOException {
        try {
            RpcClient client = (RpcClient) target;
            client.getClass();
            BasicTask task = (BasicTask) completedTask;
            Object obj;
            // The completion flag, cancel flag, exception and result are all read under the task's
            // lock, so they are seen as one consistent state.
            synchronized (task.lock) {
                // The task must already be complete when this is called; this call is what
                // enforces it.
                Checks.checkState("Task is not yet complete", task.complete);
                if (task.canceled) {
                    throw new CancellationException("Task is already canceled.");
                }
                // An IOException keeps its own type so callers see it directly, while other
                // failures are wrapped below.
                if (IOException.class.isInstance(task.exception)) {
                    throw (Throwable) IOException.class.cast(task.exception);
                }
                Exception exc = task.exception;
                if (exc != null) {
                    throw new TaskFailureException(exc);
                }
                obj = task.result;
            }
            Bundle bundle = (Bundle) obj;
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            String registrationId = bundle.getString("registration_id");
            // Key order matters. Example: a bundle holding registration_id abc and error X returns
            // abc and never reaches the error check.
            if (registrationId != null) {
                return registrationId;
            }
            String unregistered = bundle.getString("unregistered");
            if (unregistered != null) {
                return unregistered;
            }
            String error = bundle.getString("error");
            if ("RST".equals(error)) {
                throw new IOException("INSTANCE_ID_RESET");
            }
            if (error != null) {
                throw new IOException(error);
            }
            Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } catch (Throwable thrown) {
            // sneakyThrow rethrows every throwable unchanged, checked ones included, so this catch
            // changes only the declared type and not what the caller receives.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Completes a one-shot emitter from a campaigns response: an error goes to onError, and
     * otherwise the parsed campaigns go to onResult, then onDone. Each delivery first swaps the
     * emitter state to DISPOSED and goes ahead only if the old state was not DISPOSED, releasing
     * the old value afterwards.
     */
    public void handleCampaigns(org.json.JSONObject object, Throwable th) {
        DisposableEmitter emitter = (DisposableEmitter) target;
        ResultObserver observer = (ResultObserver) emitter.observer;
        try {
            if (th != null) {
                emitter.onError(th);
            } else {
                JSONArray campaignsJson = object != null ? object.optJSONArray("campaigns") : null;
                ArrayList<Campaign> campaigns = new ArrayList<>();
                int i = 0;
                // The while test only covers a missing array; the index check at the bottom ends
                // the loop. An empty array still makes one pass, where optJSONObject(0) yields
                // null and nothing is added.
                while (campaignsJson != null) {
                    JSONObject campaignJson = campaignsJson.optJSONObject(i);
                    // Entries that are not objects are skipped, and a campaign that fails to parse
                    // is logged and dropped, so one bad entry does not stop the others.
                    if (campaignJson != null) {
                        Campaign campaign = null;
                        try {
                            campaign = new Campaign(campaignJson);
                        } catch (CampaignParseException parseException) {
                            Log.e("WonderPush.IAM.Headless", parseException.getMessage());
                        }
                        if (campaign != null) {
                            campaigns.add(campaign);
                        }
                    }
                    i++;
                    if (i >= campaignsJson.length()) {
                        break;
                    }
                }
                if (emitter.get() != DisposalState.DISPOSED) {
                    // getAndSet makes delivery happen at most once: only the caller that swaps out
                    // a value other than DISPOSED goes on to notify the observer.
                    Object previous = emitter.getAndSet(DisposalState.DISPOSED);
                    if (previous != DisposalState.DISPOSED) {
                        try {
                            observer.onResult(campaigns);
                            // The old value is released on both the normal path and the failing
                            // path, and a failure is rethrown to the outer catch, which passes it
                            // to onError.
                            if (previous != null) {
                                ((Releasable) previous).release();
                            }
                        } catch (Throwable resultError) {
                            if (previous != null) {
                                ((Releasable) previous).release();
                            }
                            throw resultError;
                        }
                    }
                }
            }
            // The result block leaves the state DISPOSED, so whenever onResult was delivered this
            // onDone block is skipped.
            if (emitter.get() != DisposalState.DISPOSED) {
                Object previous = emitter.getAndSet(DisposalState.DISPOSED);
                if (previous != DisposalState.DISPOSED) {
                    try {
                        observer.onDone();
                        if (previous != null) {
                            ((Releasable) previous).release();
                        }
                    } catch (Throwable doneError) {
                        if (previous != null) {
                            ((Releasable) previous).release();
                        }
                        throw doneError;
                    }
                }
            }
        } catch (Throwable failure) {
            emitter.onError(failure);
        }
    }

    /**
     * Adapts an IME commit into a content-receive call on the edit text. With the read-permission
     * flag on API 25 and above, permission is requested first, and a failure returns false. The
     * unwrapped content info then goes into a new Bundle copy of the extras, so the caller's
     * bundle is left as it was.
     */
    public boolean commitContent(ContentInfoWrapper contentInfo, int flags, Bundle bundle) {
        ContentEditText editText = (ContentEditText) target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && (flags & InputConnection.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                ((InputContent) contentInfo.impl).requestPermission();
            } catch (Exception e) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e);
                return false;
            }
            Parcelable parcelable = (Parcelable) ((InputContent) contentInfo.impl).unwrap();
            if (bundle == null) {
                bundle = new Bundle();
            } else {
                bundle = new Bundle(bundle);
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable);
        }
        InputContent inputContent = (InputContent) contentInfo.impl;
        // The clip carries the content's description and one item holding its content URI.
        ClipData clipData = new ClipData(inputContent.getDescription(), new ClipData.Item(inputContent.getContentUri()));
        ContentBuilder builder;
        // API 31 and above use the platform builder; older releases fill a legacy builder with the
        // same clip and source.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            builder = new PlatformContentBuilder(clipData, ContentInfo.SOURCE_INPUT_METHOD);
        } else {
            LegacyContentBuilder legacyBuilder = new LegacyContentBuilder();
            builder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = ContentInfo.SOURCE_INPUT_METHOD;
        }
        builder.setLinkUri(inputContent.getLinkUri());
        builder.setExtras(bundle);
        // Returns true only when performReceive returns null.
        return ViewContent.performReceive(editText, builder.build()) == null;
    }

    /**
     * Handles only request code 13. Under the manager's lock it passes the result to the waiting
     * listener, clears it, then takes the next queued request. That request is launched with a new
     * kind-21 dispatcher as its callback when the current activity is a PermissionAwareHost, and
     * false is returned.
     */
    @Override
    public boolean onRequestPermissionsResult(int requestCode, String[] receivePermissions, int[] grantResults) {
        PermissionManager manager = (PermissionManager) target;
        Intrinsics.checkNotNullParameter(receivePermissions, "receivePermissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        if (requestCode != 13) {
            return false;
        }
        synchronized (manager) {
            PermissionsListener listener = manager.pendingListener;
            // A result that arrives with no listener waiting throws instead of being dropped.
            if (listener == null) {
                throw new IllegalArgumentException("Required value was null.");
            }
            listener.onResult(manager.buildResult(receivePermissions, grantResults));
            // Cleared before the queue is polled so that a new listener can be installed for the
            // next request.
            manager.pendingListener = null;
            Pair pair = (Pair) manager.pendingRequests.poll();
            if (pair != null) {
                Activity currentActivity = null;
                UiManager uiManager = manager.uiManager;
                if (uiManager != null) {
                    currentActivity = uiManager.reactContext.getCurrentActivity();
                }
                if (currentActivity instanceof PermissionAwareHost) {
                    // Set before asking, so the listener is in place when this method runs again
                    // with code 13.
                    manager.pendingListener = (PermissionsListener) pair.getSecond();
                    ((PermissionAwareHost) currentActivity).requestPermissions((String[]) pair.getFirst(), 13, new CallbackDispatcher(21, manager));
                    return false;
                }
                // No activity can ask now: deny this and every other queued request
                PermissionsListener nextListener = (PermissionsListener) pair.getSecond();
                String[] permissions = (String[]) pair.getFirst();
                // Every entry is set to denied. Example: two permissions give {PERMISSION_DENIED,
                // PERMISSION_DENIED}, that is {-1, -1}.
                int[] results = new int[permissions.length];
                for (int index = 0; index < results.length; index++) {
                    results[index] = PackageManager.PERMISSION_DENIED;
                }
                nextListener.onResult(manager.buildResult(permissions, results));
                // The request polled above is no longer in the queue, so it is answered only once.
                for (Pair queued : (LinkedList<Pair>) manager.pendingRequests) {
                    PermissionsListener queuedListener = (PermissionsListener) queued.getSecond();
                    String[] queuedPermissions = (String[]) queued.getFirst();
                    int[] queuedResults = new int[queuedPermissions.length];
                    for (int index = 0; index < queuedResults.length; index++) {
                        queuedResults[index] = PackageManager.PERMISSION_DENIED;
                    }
                    queuedListener.onResult(manager.buildResult(queuedPermissions, queuedResults));
                }
                manager.pendingRequests.clear();
            }
            return true;
        }
    }

    /**
     * Creates the factory's animated image builder on first use, and throws if the static decoder
     * is absent. It then gets a GifImage from a cloned reference to the frame bytes, through
     * GifImage.a with the byte buffer when the handle has one, or through GifImage.b with the
     * native pointer and size otherwise.
     */
    @Override
    public DecodedImage decode(EncodedFrame frame, int length, ImageQuality quality, DecodeOptions options) {
        AnimatedFactoryV2Impl factory = (AnimatedFactoryV2Impl) target;
        // Because creation is lazy, later calls reuse the same builder instance.
        if (factory.e == null) {
            IndexedCallback callback = new IndexedCallback(5, factory);
            factory.e = new AnimatedImageBuilder(callback, factory.a, factory.k);
        }
        AnimatedImageBuilder builder = factory.e;
        builder.getClass();
        // Checked before the frame is touched, so nothing is cloned when the decoder is absent.
        if (AnimatedImageBuilder.decoder == null) {
            throw new UnsupportedOperationException("To encode animated webp please add the dependency to the animated-webp module");
        }
        SharedReference reference = SharedReference.cloneOrNull(frame.bytesRef);
        // Throws NullPointerException if cloneOrNull returned null, before the try block, so close
        // is never called on a null reference.
        reference.getClass();
        try {
            ByteBufferHandle buffer = (ByteBufferHandle) reference.get();
            GifImage image = buffer.getByteBuffer() != null
                ? GifImage.a(buffer.getByteBuffer(), options)
                : GifImage.b(buffer.getNativePtr(), buffer.size(), options);
            return AnimatedImageBuilder.create(frame.sourceInfo, options, image);
        } finally {
            // Closing in finally releases the clone whether or not decoding throws; the frame's
            // own reference is left open.
            reference.close();
        }
    }

    /**
     * Kind 9 asks whether a campaign has a trigger for the given event; any other kind asks
     * whether the campaign's segment accepts the filter's property store.
     */
    @Override
    public boolean test(Object obj) {
        switch (kind) {
            case 9:
                TriggerEvent event = (TriggerEvent) target;
                Campaign campaign = (Campaign) obj;
                campaign.getClass();
                for (Trigger trigger : new ArrayList<>(campaign.triggers)) {
                    // A TriggerMatcher match wins at once. Otherwise a trigger counts only when
                    // its event name equals the event's name and its threshold is met.
                    if (TriggerMatcher.matches(trigger, event.name)) {
                        return true;
                    }
                    String name = event.name;
                    if (trigger.getEvent() == null || trigger.getEvent().name == null || !trigger.getEvent().name.equals(name)) {
                        continue;
                    }
                    // A threshold of zero or less means no threshold. Example: a threshold of 3
                    // accepts event values 3 and 5 but not 2.
                    if (trigger.threshold <= 0 || trigger.threshold <= event.value) {
                        Logger.debug("The event " + event + " is contained in the list of triggers");
                        return true;
                    }
                }
                return false;
            default:
                SegmentFilter filter = (SegmentFilter) target;
                Campaign candidate = (Campaign) obj;
                JSONObject segment = candidate.segment;
                boolean matches = true;
                // A campaign with no segment always passes. One with a segment fails when there is
                // no filter, or when parsing or matching throws, which is logged.
                if (segment != null) {
                    matches = false;
                    if (filter != null) {
                        try {
                            return SegmentFilter.parse(segment).accepts(new MatchContext((PropertyStore) filter.source));
                        } catch (Exception e) {
                            Logger.warn("Could not parse segment " + candidate.segment.toString(), e);
                        }
                    }
                }
                return matches;
        }
    }

    @Override
    public Object invoke() {
        // Evaluates the lazy value's source on every call and passes the result to Results.wrap
        // with the code 6.
        LazyValue value = (LazyValue) target;
        return Results.wrap(6, value.source.invoke());
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and never fails at run time, so the original throwable
        // propagates; the RuntimeException return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
