/*
 * Bundles many unrelated callback roles into one object: the kind code fixed at construction and
 * the single target object decide which interface methods are meaningful, and each method casts
 * target to the type it expects. The roles cover sheet detent validation, session start and
 * consent bookkeeping for a measurement runtime, latch and deferred-result completion, a bitmap
 * pool tracked in an identity set, menu and toolbar event forwarding, crop intent building and
 * result parsing, and descriptor-to-property factories. Build the instance with the constructor
 * for the role, then call only that role's methods; a method meant for another role fails at its
 * cast or first dereference. Kinds 9, 14, 20 and 24 also pick branches inside shared methods such
 * as onResult, onException, onMenuChanged, onMenuItemSelected and toString.
 */
package app.bridge;

import activityresult.ActivityResultData;
import activityresult.ActivityResultListener;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.O_2;
import androidx.fragment.app.U_2;
import androidx.lifecycle.A_2;
import androidx.lifecycle.LifecycleOwner;

import animation.AnimatedDrawableBackend;
import animation.AnimatedImageListener;

import animresult.AnimationRequest;

import bundles.BundleFactory;

import callbacks.ResultCallback;

import com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl;
import com.google.android.gms.location.LocationResult;

import coordinators.ViewCoordinator;

import coroutines.IoScope;

import crop.CropRequest;
import crop.CropResultCancelled;
import crop.CropResultSuccess;

import cropper.CropOptions;
import cropper.CropResult;
import cropper.CropShapeKind;

import declarations.CallableDeclaration;
import declarations.ClassDescriptor;
import declarations.ClassifierDescriptor;
import declarations.ClassifierDescriptorSource;

import delegate.ActionBarDelegate;
import delegate.ActivityLauncher;
import delegate.ToolbarEntry;

import descriptors.AnnotationArgs;
import descriptors.AnnotationNode;
import descriptors.ClassNode;
import descriptors.ConstructorNode;
import descriptors.EnumEntryNode;
import descriptors.FunctionNode;
import descriptors.PackageNode;
import descriptors.PropertyNode;
import descriptors.TypeAliasNode;
import descriptors.TypeNode;
import descriptors.TypeParamNode;
import descriptors.ValueParamNode;

import disposables.Disposable;

import errors.MatchFailure;

import expo.modules.imagemanipulator.CropRect;
import expo.modules.imagepicker.ExpoCropImageActivity;
import expo.modules.imagepicker.MediaType;

import flows.FlowCollector;

import imagecache.CacheEntry;
import imagecache.FrameCacheConfig;
import imagecache.ImageSizeCalculator;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.locks.ReentrantLock;

import app.task.ConsentSource;
import app.task.ConsentType;
import app.task.DebugLogger;
import app.task.EventLogger;
import app.task.FeatureFlags;
import app.task.MeasurementController;
import app.task.MeasurementRuntime;
import app.task.SessionState;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import listeners.ActivityEventCallback;
import listeners.EventSink;
import listeners.TaskListener;

import loaders.ModuleListener;

import location.LocationCallbackTarget;

import manipulator.BitmapBoundsException;

import mapping.ClassMapper;

import menuhost.ListenerEntry;

import menus.MenuBuilderWrapper;
import menus.MenuModeListener;
import menus.MenuPresenterCallback;

import menuview.MenuItemClickHandler;
import menuview.MenuPresenterHolder;
import menuview.OverflowMenu;

import modules.ReactContextHolder;

import observers.Listener;

import picker.CropResultParser;
import picker.ImagePickerCallback;

import pools.BitmapSource;

import properties.DescriptorResolver;
import properties.ExtensionProperty;
import properties.FieldProperty;
import properties.GetterProperty;
import properties.LazyJavaProperty;
import properties.LazyTypeAlias;
import properties.ModuleProperty;
import properties.SetterProperty;

import react.ReactDelegate;

import reflectcore.DescriptorException;
import reflectcore.VisitorData;

import registry.ListenerRegistry;

import results.DeferredResult;

import tasks.ContentCopyTask;

import timing.Clock;

import toolbars.MenuItemBridge;

import types.KotlinType;

/**
 * Merged callback implementation; {@code kind} selects the behaviour of the methods that several callers share.
 */
public class MultiCallback
implements AnimatedImageListener, A_2,
            ActivityResultListener, ResultCallback, Disposable, TaskListener, MenuPresenterCallback, BitmapSource, MenuModeListener,
                            ImageSizeCalculator, ClassifierDescriptorSource, EventSink, ActivityEventCallback, ReactDelegate, ModuleListener, FlowCollector, ImagePickerCallback, ViewCoordinator {
    /**
     * Detent constructor (kind 1): accepts one to three values, each in 0.0..1.0 and strictly
     * ascending, unless the list is the single -1.0 value that hasOnlyAutoDetent treats as the
     * only-auto case. For example, [0.3, 0.6, 1.0] passes, [1.2] fails the range check, and [0.5,
     * 0.5] or [0.6, 0.3] fail the order check.
     */
    public MultiCallback(List detents) {
        this.kind = 1;

        Intrinsics.checkNotNullParameter(detents, "rawDetents");

        // CollectionsKt.toList makes a copy, so later changes to the caller's list do not affect
        // the stored detents; target must be assigned here before hasOnlyAutoDetent reads it
        // below.
        List detentList = CollectionsKt.toList(detents);
        this.target = detentList;

        if (detentList.isEmpty()) {
            throw new IllegalArgumentException("[RNScreens] At least one detent must be provided.");
        }

        int size = detentList.size();
        if (size > 3) {
            throw new IllegalArgumentException("[RNScreens] Maximum of 3 detents supported, got " + size + ".");
        }

        // The lone -1.0 value would fail the range check, so that case skips both the range and
        // the order validation.
        if (!hasOnlyAutoDetent()) {
            for (Number detentValue : (List<Number>) detentList) {
                double value = detentValue.doubleValue();
                // Written as negated comparisons so that NaN, for which both comparisons are
                // false, is rejected too.
                if (!(0.0 <= value) || !(value <= 1.0)) {
                    throw new IllegalArgumentException("[RNScreens] Detent values must be within 0.0 and 1.0, got " + value + ".");
                }
            }

            // Equal to its own de-duplicated, sorted copy only when strictly ascending.
            boolean isStrictlyAscending = detentList.equals(CollectionsKt.sorted(CollectionsKt.toSet(detentList)));

            if (!isStrictlyAscending) {
                throw new IllegalArgumentException("[RNScreens] Detents must be sorted in strictly ascending order.");
            }
        }
    }

    /**
     * Crop constructor (kind 26): the rectangle is kept as target and read by cropBitmap.
     */
    public MultiCallback(CropRect rect) {
        this.kind = 26;
        Intrinsics.checkNotNullParameter(rect, "rect");
        this.target = rect;
    }

    /**
     * Consent constructor (kind 14): copies the given entries into a fresh EnumMap owned by this
     * instance, so later puts do not reach the caller's map.
     */
    public MultiCallback(EnumMap consentSources) {
        this.kind = 14;
        EnumMap<ConsentType, ConsentSource> map = new EnumMap<>(ConsentType.class);
        this.target = map;
        map.putAll(consentSources);
    }

    /**
     * Only kinds 14, 24 and 29 get a target created here: an empty consent map, a single-count
     * latch for signal, onException and onResult, or an identity-based bitmap set for get and
     * releaseBitmap. Any other kind returns early and leaves target null until assigned elsewhere.
     */
    public MultiCallback(int kind) {
        this.kind = kind;
        Object props;
        switch (kind) {
            case 14: 
                props = new EnumMap<>(ConsentType.class);
                break;
            case 24: 
                props = new CountDownLatch(1);
                break;
            case 29: 
                // An identity set compares bitmaps by reference, so releaseBitmap removes exactly
                // the instance that get handed out, whatever Bitmap.equals would report.
                props = Collections.newSetFromMap(new IdentityHashMap<>());
                Intrinsics.checkNotNullExpressionValue(props, "newIdentityHashSet(...)");
                break;
            default:
                return;
        }
        this.target = props;
    }

    public MultiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * The activity argument is not stored; only the manager object becomes target.
     */
    public MultiCallback(int kind, Object fragmentActivity, Object fragmentManager) {
        this.kind = kind;
        this.target = fragmentManager;
    }

    @Override
    public Object resolveAnnotation(AnnotationNode annotation, Object arg) {
        return null;
    }

    @Override
    public Object delegateFunction(FunctionNode function, Object arg) {
        // Like resolveVariant and resolvePackage, this routes to visitTypeParameter, which builds
        // a LazyTypeAlias; the other resolve methods here return null.
        return visitTypeParameter(function, arg);
    }

    @Override
    public void signal() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public Object resolveClass(ClassNode classNode, Object arg) {
        return null;
    }

    @Override
    public Object resolveConstructor(ConstructorNode constructor, Object arg) {
        return null;
    }

    /**
     * Acts only when the argument is non-null and the target's w0 flag is set: the view from P()
     * must have no parent, otherwise IllegalStateException is thrown, and it becomes the content
     * view of A0 when A0 is non-null.
     */
    @Override
    public void F(Object newView) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) newView;
        androidx.fragment.app.v_2 dialogFragment = (androidx.fragment.app.v_2) this.target;
        if (lifecycleOwner != null && dialogFragment.w0) {
            View view = dialogFragment.P();
            if (view.getParent() != null) {
                throw new IllegalStateException("DialogFragment can not be attached to a container view");
            }
            if (dialogFragment.A0 != null) {
                if (U_2.M(Log.DEBUG)) {
                    Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.A0);
                }
                dialogFragment.A0.setContentView(view);
            }
        }
    }

    /**
     * True only for a one-element list whose value is exactly -1.0; any other list, including one
     * holding -1.0 among other values, returns false.
     */
    public boolean hasOnlyAutoDetent() {
        List detentList = (List)this.target;
        if (detentList.size() == 1) {
            if (((Number)detentList.get(0)).doubleValue() == -1.0d) return true;
        }
        return false;
    }

    /**
     * Multiplies the last, and thus largest, detent by maxHeight and truncates toward zero; for
     * example 0.75 with 1000 gives 750. With the lone -1.0 detent the result is -maxHeight.
     */
    public int scaleToLastDetent(int maxHeight) {
        List detentList = (List)this.target;
        return (int) (((Number) detentList.get(detentList.size() - 1)).doubleValue() * maxHeight);
    }

    public void updateListenerSet(Object ownerField, boolean needsListener) {
        Listener listener = (Listener)ownerField;
        ListenerRegistry listenerRegistry = (ListenerRegistry) this.target;
        // Synchronizing on the registry serializes these add and remove calls with any other code
        // that locks the same registry object.
        synchronized (listenerRegistry) {
            if (needsListener) {
                listenerRegistry.listeners.add(listener);
            } else {
                listenerRegistry.listeners.remove(listener);
            }
        }
    }

    /**
     * Uses wall-clock time to test expiry; an expired session is marked pending, and a new one
     * starts at once only if the process importance is foreground. Otherwise the pending flag
     * stays set, so the next onSessionResume starts the session.
     */
    public void checkSessionTimeout() {
        MeasurementRuntime measurementRuntime = (MeasurementRuntime)this.target;
        measurementRuntime.checkOnWorkerThread();
        MeasurementController controller = measurementRuntime.controller;
        SessionState sessionState = controller.sessionState;
        MeasurementController.requireStorage(sessionState);
        Clock clock = controller.clock;
        clock.getClass();
        if (sessionState.isSessionExpired(System.currentTimeMillis())) {
            MeasurementController.requireStorage(sessionState);
            sessionState.newSessionPending.set(true);
            ActivityManager.RunningAppProcessInfo processInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(processInfo);
            if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                DebugLogger debugLogger = controller.logger;
                MeasurementController.requireLogger(debugLogger);
                debugLogger.verbose.log("Detected application was in foreground");
                clock.getClass();
                // The elapsed-realtime argument is 0 unless the SESSION_ELAPSED_TIME feature flag
                // is enabled.
                this.startSession(System.currentTimeMillis(), controller.config.isFeatureEnabled(null, FeatureFlags.SESSION_ELAPSED_TIME) ? SystemClock.elapsedRealtime() : 0L);
            }
        }
    }

    /**
     * Checks the platform log level of the logger's own tag rather than a fixed tag.
     */
    public boolean isDebugLoggable() {
        DebugLogger debugLogger = ((MeasurementController)this.target).logger;
        MeasurementController.requireLogger(debugLogger);
        return Log.isLoggable(debugLogger.getLogTag(), Log.DEBUG);
    }

    /**
     * Order matters: expiry is tested against the stored state before lastActivityTime is
     * overwritten with timestampMillis. An expired session also has its handler reset, and
     * startSession runs whenever the pending flag is set, including a flag left by an earlier
     * checkSessionTimeout.
     */
    public void onSessionResume(long timestampMillis, long elapsedRealtimeMillis) {
        MeasurementRuntime measurementRuntime = (MeasurementRuntime)this.target;
        measurementRuntime.checkOnWorkerThread();
        measurementRuntime.checkInitialized();
        MeasurementController controller = measurementRuntime.controller;
        SessionState sessionState = controller.sessionState;
        MeasurementController.requireStorage(sessionState);
        if (sessionState.isSessionExpired(timestampMillis)) {
            MeasurementController.requireStorage(sessionState);
            sessionState.newSessionPending.set(true);
            controller.getSessionHandler().resetSession();
        }
        MeasurementController.requireStorage(sessionState);
        sessionState.lastActivityTime.set(timestampMillis);
        if (sessionState.newSessionPending.get()) {
            this.startSession(timestampMillis, elapsedRealtimeMillis);
        }
    }

    /**
     * Maps a numeric consent source code to its {@link ConsentSource}.
     */
    public void putConsentSource(ConsentType consentType, int consentSourceId) {
        EnumMap<ConsentType, ConsentSource> consentSources = (EnumMap<ConsentType, ConsentSource>) this.target;
        // Code mapping: -30 gives TCF, -20 and 0 give API, -10 gives MANIFEST, 30 gives
        // INITIALIZATION, and any other code, such as 5, gives UNSET.
        ConsentSource consentSource = consentSourceId != -30 ? (consentSourceId != -20 ? (consentSourceId != -10 ? (consentSourceId != 0 ? (consentSourceId != 30 ? ConsentSource.UNSET : ConsentSource.INITIALIZATION) : ConsentSource.API) : ConsentSource.MANIFEST) : ConsentSource.API) : ConsentSource.TCF;
        consentSources.put(consentType, consentSource);
    }

    /**
     * Does nothing when the controller is disabled, which leaves newSessionPending unchanged.
     * Otherwise it records the activity time, sets the "_sid" user property, stores the id and
     * clears the pending flag, then logs "_s" and, when a referrer is stored, "_ssr".
     */
    public void startSession(long timestampMillis, long elapsedRealtimeMillis) {
        MeasurementRuntime measurementRuntime = (MeasurementRuntime)this.target;
        measurementRuntime.checkOnWorkerThread();
        MeasurementController controller = measurementRuntime.controller;
        if (!controller.isEnabled()) {
            return;
        }
        SessionState sessionState = controller.sessionState;
        MeasurementController.requireStorage(sessionState);
        sessionState.lastActivityTime.set(timestampMillis);
        controller.clock.getClass();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        DebugLogger debugLogger = controller.logger;
        MeasurementController.requireLogger(debugLogger);
        debugLogger.verbose.logValue(elapsedRealtime, "Session started, time");
        // The session id is the start time in whole seconds, truncated; for example 5250 ms gives
        // 5.
        long sessionId = timestampMillis / 1000L;
        EventLogger eventLogger = controller.eventLogger;
        MeasurementController.requireComponent(eventLogger);
        eventLogger.setUserProperty(timestampMillis, sessionId, "auto", "_sid");
        MeasurementController.requireStorage(sessionState);
        sessionState.sessionId.set(sessionId);
        sessionState.newSessionPending.set(false);
        Bundle sessionBundle = new Bundle();
        sessionBundle.putLong("_sid", sessionId);
        MeasurementController.requireComponent(eventLogger);
        eventLogger.logEvent(timestampMillis, elapsedRealtimeMillis, sessionBundle, "auto", "_s");
        String referrer = sessionState.referrer.get();
        // An empty or missing referrer ends here, so only the session start event is logged.
        if (TextUtils.isEmpty(referrer)) return;

        Bundle referrerBundle = new Bundle();
        referrerBundle.putString("_ffr", referrer);
        MeasurementController.requireComponent(eventLogger);
        eventLogger.logEvent(timestampMillis, elapsedRealtimeMillis, referrerBundle, "auto", "_ssr");
    }

    public void putConsentState(ConsentType consentType, ConsentSource consentSource) {
        ((EnumMap<ConsentType, ConsentSource>) this.target).put(consentType, consentSource);
    }

    /**
     * Kind 24 only releases the latch. Other kinds complete a DeferredResult with the exception
     * wrapped in ExecutionException, and a second completion throws because the latch is already
     * at zero.
     */
    @Override
    public void onException(Exception e) {
        switch (this.kind) {
            case 24: {
                ((CountDownLatch) this.target).countDown();
                return;
            }
            default: 
        }
        DeferredResult deferredResult = (DeferredResult) this.target;
        ExecutionException executionException = new ExecutionException(e);
        CountDownLatch countDownLatch = deferredResult.latch;
        if (countDownLatch.getCount() == 0L) {
            throw new RuntimeException("Result has already been set!");
        }
        // The error is stored before countDown so that a thread released by the latch already sees
        // it.
        deferredResult.error = executionException;
        countDownLatch.countDown();
    }

    @Override
    public void removeDisplayedIam() {
        com.wonderpush.sdk.inappmessaging.display.d_2 display = (com.wonderpush.sdk.inappmessaging.display.d_2) target;
        display.v.removeDisplayedIam(display.u);
    }

    /**
     * Kind 9 hands the result to the stored function; every other kind ignores the value and
     * counts down the latch.
     */
    @Override
    public void onResult(Object result) {
        switch (this.kind) {
            default: {
                ((CountDownLatch) this.target).countDown();
                return;
            }
            case 9: 
        }
        ((Function1)this.target).invoke(result);
    }

    /**
     * Removes the bitmap from the tracking set before recycling it, so the set holds only bitmaps
     * still outstanding from get.
     */
    @Override
    public void releaseBitmap(Object bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "value");
        ((Set) this.target).remove(bitmap);
        ((Bitmap) bitmap).recycle();
    }

    /**
     * Looks up the panel whose menu is the root menu by linear scan; when none matches, nothing
     * happens. A submenu reports the root as closed and closes the panel with true, while a root
     * menu passes the visible flag through.
     */
    @Override
    public void updateMenuVisibility(MenuBuilderWrapper menu, boolean visible) {
        ActionBarDelegate delegate = (ActionBarDelegate) this.target;
        MenuBuilderWrapper root = menu.getRootMenu();
        int index = 0;
        // For a submenu, the search below uses its root menu.
        boolean isSubMenu = root != menu;
        if (isSubMenu) {
            menu = root;
        }
        // Find the panel that owns the (root) menu.
        ToolbarEntry[] panels = delegate.panels;
        int count = panels != null ? panels.length : 0;
        ToolbarEntry entry;
        while (true) {
            if (index >= count) {
                entry = null;
                break;
            }
            entry = panels[index];
            if (entry != null && entry.menu == menu) {
                break;
            }
            index++;
        }
        if (entry != null) {
            if (isSubMenu) {
                delegate.notifyPanelClosed(entry.featureId, entry, root);
                delegate.closePanel(entry, true);
                return;
            }
            delegate.closePanel(entry, visible);
        }
    }

    @Override
    public Object resolveVariant(TypeNode type, Object arg) {
        return visitTypeParameter(type, arg);
    }

    /**
     * The result is read with CropResultParser on API 33 and later, and from the parcelable extra
     * on older versions. A success needs a non-null uri and a live application context, and it
     * starts a ContentCopyTask for the request before returning the uri as a single image entry.
     */
    @Override
    public Object parseCropResult(Serializable request, int result, Intent data) {
        CropRequest cropRequest = (CropRequest) request;
        CropResult cropResult = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (data != null) {
                cropResult = CropResultParser.readResult(data);
            }
        } else if (data != null) {
            cropResult = (CropResult)data.getParcelableExtra("CROP_IMAGE_EXTRA_RESULT");
        }
        // A canceled result, or no parsable crop result, is reported as a cancellation instead of
        // an error.
        if (result == Activity.RESULT_CANCELED || cropResult == null) {
            return CropResultCancelled.INSTANCE;
        }
        Uri uri = cropResult.uri;
        if (uri == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        Context context = ((ReactContextHolder) this.target).getRuntime().contextHolder.getContext();
        if (context == null) {
            throw new IllegalArgumentException("React Application Context is null");
        }
        // The copy is handed to IoScope, and the success value below is built right after
        // submitting it.
        IoScope.execute(new ContentCopyTask(cropRequest, context.getContentResolver(), null, 13));
        return new CropResultSuccess(CollectionsKt.listOf(new Pair<>(MediaType.IMAGE, uri)));
    }

    /**
     * Creates a 1-pixel-wide RGB_565 bitmap, which uses 2 bytes per pixel, with height
     * ceil(minBytes / 2), so the buffer is at least minBytes; for example 5 gives height 3, or 6
     * bytes. A minBytes of 0 gives height 0, which createBitmap rejects.
     */
    @Override
    public Object get(int minBytes) {
        Bitmap bitmap = Bitmap.createBitmap(1, (int) Math.ceil((double) minBytes / 2.0d), Bitmap.Config.RGB_565);
        Intrinsics.checkNotNullExpressionValue(bitmap, "createBitmap(...)");
        ((Set) this.target).add(bitmap);
        return bitmap;
    }

    /**
     * Takes the first pending entry from the queue; with no entry it only logs a warning. The
     * entry's string and code select the receiver, which gets the request code with the result
     * code and data; an unknown receiver is logged and the result is dropped.
     */
    @Override
    public void deliverIntentSenderResult(Object result) {
        ActivityResultData activityResultData = (ActivityResultData) result;
        U_2 fragmentManager = (U_2) this.target;
        O_2 launchedInfo = (O_2) fragmentManager.F.pollFirst();
        if (launchedInfo == null) {
            Log.w("FragmentManager", "No IntentSenders were started for " + this);
            return;
        }
        String who = launchedInfo.t;
        int requestCode = launchedInfo.u;
        androidx.fragment.app.A_2 fragment = fragmentManager.c.m(who);
        if (fragment != null) {
            fragment.u(requestCode, activityResultData.resultCode, activityResultData.data);
            return;
        }
        Log.w("FragmentManager", "Intent Sender result delivered for unknown Fragment " + who);
    }

    @Override
    public Object resolveTypeAlias(Object enumEntry, AnnotationArgs arg) {
        return null;
    }

    /**
     * Each direct supertype is reduced to the original of its declaration. Class descriptors are
     * passed through classMapper, with the class itself used when the mapper returns null, and any
     * other kind of classifier is left out of the result.
     */
    @Override
    public Iterable collectSupertypes(Object module) {
        ClassMapper classMapper = (ClassMapper) this.target;
        Collection<KotlinType> supertypes = ((ClassDescriptor) module).getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(supertypes, "getSupertypes(...)");
        ArrayList<ClassDescriptor> mappedSupertypes = new ArrayList<>();
        for (KotlinType supertype : supertypes) {
            ClassifierDescriptor declaration = supertype.getConstructor().getDeclarationDescriptor();
            ClassDescriptor mapped = null;
            ClassifierDescriptor original = declaration != null ? declaration.getOriginal() : null;
            ClassDescriptor superclass = original instanceof ClassDescriptor ? (ClassDescriptor) original : null;
            if (superclass != null) {
                mapped = classMapper.mapClass(superclass);
                if (mapped == null) {
                    mapped = superclass;
                }
            }
            if (mapped != null) {
                mappedSupertypes.add(mapped);
            }
        }
        return mappedSupertypes;
    }

    @Override
    public int indexOfDescriptor(Object descriptor) {
        // Passes on the object held by the entry's reference rather than the entry itself.
        return ((ImageSizeCalculator) this.target).indexOfDescriptor(((CacheEntry) descriptor).reference.get());
    }

    @Override
    public Object resolveValueParam(ValueParamNode valueParam, Object arg) {
        return null;
    }

    /**
     * Must be paired with unlock on the same instance, since both act on the one ReentrantLock
     * held as target.
     */
    @Override
    public void lock() {
        ((ReentrantLock) this.target).lock();
    }

    @Override
    public Object resolveEnumEntry(EnumEntryNode enumEntry, Object arg) {
        return null;
    }

    /**
     * Requires the origin to lie within the bitmap and the width and height to be no larger than
     * the bitmap's; otherwise BitmapBoundsException is thrown. Coordinates are truncated to int
     * before cropping.
     */
    @Override
    public Bitmap cropBitmap(Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        CropRect cropRect = (CropRect) this.target;
        if (cropRect.getOriginX() <= bitmap.getWidth() && cropRect.getOriginY() <= bitmap.getHeight() && cropRect.getWidth() <= bitmap.getWidth() && cropRect.getHeight() <= bitmap.getHeight()) {
            Bitmap cropped = Bitmap.createBitmap(bitmap, (int) cropRect.getOriginX(), (int) cropRect.getOriginY(), (int) cropRect.getWidth(), (int) cropRect.getHeight());
            Intrinsics.checkNotNullExpressionValue(cropped, "createBitmap(...)");
            return cropped;
        }
        throw new BitmapBoundsException(29);
    }

    @Override
    public Object resolveTypeParam(TypeParamNode typeParam, Object arg) {
        return null;
    }

    /**
     * The roles are reversed here: target holds the LocationResult, and the argument is the object
     * that receives it.
     */
    @Override
    public void onLocationResult(Object locationResult) {
        ((LocationCallbackTarget) locationResult).deliverResult((LocationResult) this.target);
    }

    /**
     * Forwards only for the root menu, and only when the delegate has an action bar, a window
     * callback exists and the delegate is not destroyed; it returns true in every case.
     */
    @Override
    public boolean onMenuOpened(MenuBuilderWrapper menu) {
        ActionBarDelegate delegate = (ActionBarDelegate) this.target;
        if (menu == menu.getRootMenu() && delegate.hasActionBar) {
            Window.Callback callback = delegate.window.getCallback();
            // 108 is the support action bar feature id.
            if (callback != null && !delegate.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    /**
     * Same completion rule as onException: a second completion throws, and the value is stored
     * before the latch is released.
     */
    @Override
    public void setResultBitmap(Bitmap result) {
        DeferredResult deferredResult = (DeferredResult) this.target;
        if (deferredResult.latch.getCount() == 0L) {
            throw new RuntimeException("Result has already been set!");
        }
        deferredResult.value = result;
        deferredResult.latch.countDown();
    }

    /**
     * The frame cache config is created on the first call and cached on the factory, so later
     * backends share it.
     */
    @Override
    public AnimatedDrawableBackend createAnimationBackend(AnimationRequest animationRequest, Rect displayBounds) {
        AnimatedFactoryV2Impl animatedFactoryV2Impl = (AnimatedFactoryV2Impl) this.target;
        if (animatedFactoryV2Impl.g == null) {
            animatedFactoryV2Impl.g = new FrameCacheConfig(11);
        }
        return new AnimatedDrawableBackend(animatedFactoryV2Impl.g, animationRequest, displayBounds, animatedFactoryV2Impl.d);
    }

    /**
     * Kind 20 forwards to the view's listener when one is set. Other kinds treat target as a
     * Toolbar: menu providers are notified only while no overflow menu is showing, and the item
     * bridge is told in either case.
     */
    @Override
    public void onMenuChanged(MenuBuilderWrapper menu) {
        switch (this.kind) {
            case 20: {
                MenuModeListener listener = ((ActionMenuView) this.target).O;
                if (listener != null) {
                    listener.onMenuChanged(menu);
                }
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) this.target;
                OverflowMenu overflowMenu = toolbar.t.M;
                if (overflowMenu == null || !overflowMenu.isOverflowShowing()) {
                    // Iterating a CopyOnWriteArrayList walks a snapshot, so providers added or
                    // removed during the callbacks do not disturb this loop.
                    for (ListenerEntry listener : (CopyOnWriteArrayList<ListenerEntry>) toolbar.c0.menuProviders) {
                        ((androidx.fragment.app.K_2)listener).a.t(menu);
                    }
                }
                MenuItemBridge itemBridge = toolbar.k0;
                if (itemBridge != null) {
                    itemBridge.onMenuChanged(menu);
                }
                return;
            }
        }
    }

    /**
     * For kind 14 the string is "1" followed by each consent type's source code in enum
     * declaration order, with UNSET standing in for types that have no entry; other kinds use
     * Object.toString.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 14:
                StringBuilder builder = new StringBuilder("1");
                for (ConsentType consentType : ConsentType.values()) {
                    ConsentSource consentSource = ((EnumMap<ConsentType, ConsentSource>) this.target).get(consentType);
                    if (consentSource == null) {
                        consentSource = ConsentSource.UNSET;
                    }
                    builder.append(consentSource.code);
                }
                return builder.toString();
        }
    }

    @Override
    public Object resolveTypeAliasNode(TypeAliasNode typeAlias, Object arg) {
        return null;
    }

    @Override
    public void unlock() {
        ((ReentrantLock) this.target).unlock();
    }

    /**
     * Builds the intent for the crop activity with the source uri and crop options in one bundle.
     * Quality is scaled to a percentage and truncated, so 0.5 gives 50. An aspect pair fixes the
     * ratio to the truncated integers and clears the crop padding, and a shape other than
     * rectangle or oval throws MatchFailure.
     */
    @Override
    public Intent createCropIntent(ActivityLauncher activityLauncher, Serializable request) {
        CropRequest input = (CropRequest) request;
        Intrinsics.checkNotNullParameter(input, "input");
        Intent intent = new Intent(activityLauncher, ExpoCropImageActivity.class);
        Uri outputUri = com.bumptech.glide.e_2.n(input.outputFile, activityLauncher);
        Pair<String, Uri> source = new Pair<>("CROP_IMAGE_EXTRA_SOURCE", Uri.parse(input.sourceUri));
        CropOptions cropOptions = new CropOptions(null, null, 0.0F, 0.0F, 0.0F, null, null, false, false, false, false, false, false, 0,
                0.0F, false, 0, 0, 0.0F, 0, 0.0F, 0.0F, 0.0F, 0, 0, 0.0F, 0, 0, 0, 0, 0, 0, 0, 0, false, false, 0.0F, 0,
                null, -1, -1, 63);
        cropOptions.compressFormat = input.compressFormat;
        cropOptions.outputQuality = (int)(input.options.getQuality() * 100);
        cropOptions.outputUri = outputUri;
        Pair aspect = input.options.getAspect();
        if (aspect != null) {
            Number aspectX = (Number)aspect.getFirst();
            Number aspectY = (Number)aspect.getSecond();
            cropOptions.aspectRatioX = aspectX.intValue();
            cropOptions.aspectRatioY = aspectY.intValue();
            cropOptions.fixAspectRatio = true;
            cropOptions.cropPaddingRatio = 0.0f;
        }
        cropOptions.cropShape = switch (input.options.getShape()) {
            case RECTANGLE -> CropShapeKind.RECTANGLE;
            case OVAL -> CropShapeKind.OVAL;
            default -> throw new MatchFailure(5);
        };
        Pair<String, CropOptions> options = new Pair<>("CROP_IMAGE_EXTRA_OPTIONS", cropOptions);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", BundleFactory.bundleOf(source, options));
        return intent;
    }

    /**
     * Only kind 20 handles selection, and only when a presenter holder is set. The toolbar's menu
     * host gets the first chance, then the click listener; with neither handling the click it
     * returns false.
     */
    @Override
    public boolean onMenuItemSelected(MenuBuilderWrapper menu, MenuItem selectedItem) {
        switch (this.kind) {
            default:
                return false;
            case 20:
                MenuPresenterHolder presenterHolder = ((ActionMenuView) this.target).T;
                if (presenterHolder == null) {
                    return false;
                }
                Toolbar toolbar = ((MenuItemBridge) presenterHolder).toolbar;
                if (toolbar.c0.handleMenuItemClick()) {
                    return true;
                }
                MenuItemClickHandler clickHandler = toolbar.e0;
                return clickHandler != null && clickHandler.onMenuItemClick(selectedItem);
        }
    }

    /**
     * Mutability and receiver count together pick one of six property classes. For example, a
     * mutable descriptor with only an extension receiver counts 1 and becomes a ModuleProperty,
     * while a read-only one with both receivers counts 2 and becomes a SetterProperty.
     */
    @Override
    public Object createPropertyInstance(PropertyNode descriptor, Object propertyVisitorData) {
        VisitorData data = (VisitorData)propertyVisitorData;
        DescriptorResolver resolver = (DescriptorResolver) this.target;
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        // The number of receivers picks the property arity.
        int receiverCount = (descriptor.receiverParameter != null ? 1 : 0) + (descriptor.extensionReceiverParameter != null ? 1 : 0);
        if (descriptor.mutable) {
            return switch (receiverCount) {
                case 0 -> new LazyJavaProperty(resolver, descriptor);
                case 1 -> new ModuleProperty(resolver, descriptor);
                case 2 -> new ExtensionProperty(resolver, descriptor);
                default -> throw new DescriptorException("Unsupported property: " + descriptor, 2);
            };
        }
        return switch (receiverCount) {
            case 0 -> new FieldProperty(resolver, descriptor);
            case 1 -> new GetterProperty(resolver, descriptor);
            case 2 -> new SetterProperty(resolver, descriptor);
            default -> throw new DescriptorException("Unsupported property: " + descriptor, 2);
        };
    }

    @Override
    public Object resolvePackage(PackageNode packageNode, Object arg) {
        return visitTypeParameter(packageNode, arg);
    }

    /**
     * The arg is cast only for its type; the result depends solely on the resolver held as target
     * and the declaration.
     */
    @Override
    public Object visitTypeParameter(CallableDeclaration typeParameter, Object arg) {
        VisitorData data = (VisitorData)arg;
        return new LazyTypeAlias((DescriptorResolver)this.target, typeParameter);
    }

    public static MultiCallback instance;
    public final int kind;
    /**
     * Shared by every role and read by casting to that role's type, so it must hold the object
     * that the constructor for this instance's role stored; it is null for kinds that the int
     * constructor does not initialise.
     */
    public Object target;
}
