/*
 * Checks MultiCallback by wrapping fixture targets in it and asserting on their state afterwards.
 * Most tests use cb, which always passes kind 0; others pick a kind number or use a one-argument
 * constructor such as a detent list, a consent map or a crop rectangle. Each test gets a fresh
 * MeasurementController whose session state, event logger, config and worker thread are wired in
 * the fields and the initializer. Session tests therefore read ids, events and user properties
 * straight from those objects. picker replaces the shared IO executor, and reset restores it after
 * every test.
 */
package app.bridge;

import static app.task.ConsentSource.*;
import static app.task.ConsentType.*;
import static org.junit.Assert.*;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.net.Uri;
import android.view.*;
import androidx.appcompat.widget.*;
import androidx.fragment.app.*;
import app.task.*;
import com.wonderpush.sdk.inappmessaging.display.*;
import crop.*;
import cropper.*;
import declarations.*;
import descriptors.*;
import expo.modules.imagepicker.*;
import java.io.File;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Pair;
import menus.MenuBuilderWrapper;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import properties.*;
import types.*;

@RunWith(RobolectricTestRunner.class)
public class MultiCallbackTest {
    /**
     * Saved once when the class loads, so reset can put it back after picker has replaced it.
     */
    static final Executor IO = coroutines.IoScope.executor;
    static final Class<IllegalArgumentException> IAE = IllegalArgumentException.class;
    final Context ctx = RuntimeEnvironment.getApplication();
    final List<Object> got = new ArrayList<>();
    final MeasurementController mc = new MeasurementController();
    /**
     * The chained assignment gives the test a handle on the same SessionState object the
     * controller uses.
     */
    final SessionState s = mc.sessionState = new SessionState();
    /**
     * ev is a view of the logger's own list, so events logged through rt show up in it without any
     * lookup.
     */
    final List<EventLogger.Event> ev = (mc.eventLogger = new EventLogger()).events;
    /**
     * Field initializers run in order, so mc.worker already exists here. rt drives the session
     * methods through the worker.
     */
    final MultiCallback rt = cb(mc.worker);

    {
        // The clock is a bare anonymous Clock; the session calls take their times as arguments.
        mc.clock = new timing.Clock() {};
        mc.logger = new DebugLogger("FA");
        mc.config = new MeasurementConfig();
        // Makes the test thread the worker thread, so session calls pass the thread check until
        // startSession sets it to null.
        mc.worker.workerThread = Thread.currentThread();
        mc.initialized = true;
    }

    @After public void reset() { coroutines.IoScope.executor = IO; }

    /**
     * Puts the whole message in the assertion text, so a failure shows what was actually thrown.
     */
    static void err(Class<? extends Throwable> c, String m, org.junit.function.ThrowingRunnable r) {
        String s = assertThrows(c, r).getMessage();
        assertTrue(s, s.contains(m));
    }

    static void eq(Object want, Object actual) { assertEquals(want, actual); }

    static List<Object> of(Object... o) { return Arrays.asList(o); }

    static MultiCallback cb(Object t) { return new MultiCallback(0, t); }

    static MultiCallback det(Object... d) { return new MultiCallback(of(d)); }

    @Test public void detents() {
        // The last detent .75 scales 1000 to 750. A lone -1.0 counts as the auto detent and scales
        // to -1000.
        var d = det(.25, .5, .75);
        var a = det(-1.0);
        eq(of(false, 750, true, -1000), of(d.hasOnlyAutoDetent(), d.scaleToLastDetent(1000), a.hasOnlyAutoDetent(), a.scaleToLastDetent(1000)));
    }

    @Test public void detentRules() {
        // 0.0 and 1.0 are accepted as the ends of the range.
        det(0.0, 1.0);
        err(IAE, "ascending", () -> det(.5, .3));
        err(IAE, "At least one", () -> det());
        err(IAE, "supported, got 4.", () -> det(.1, .2, .3, .4));
        err(IAE, "1.0, got 1.5.", () -> det(1.5));
        // -1.0 is allowed only on its own: next to .5 it is rejected.
        err(IAE, "got -1.0.", () -> det(-1.0, .5));
        err(IAE, "got NaN.", () -> det(Double.NaN));
    }

    @Test public void consent() {
        // Holds only AD_USER_DATA, so its code comes from this map. in.size() staying at 1 shows
        // the put calls never write back into the caller's map.
        var in = new EnumMap<ConsentType, ConsentSource>(Map.of(AD_USER_DATA, API));
        var c = new MultiCallback(in);
        c.putConsentSource(AD_STORAGE, -30);
        c.putConsentState(ANALYTICS_STORAGE, MANIFEST);
        // "1" comes first, then one code per ConsentType in declaration order: AD_STORAGE T from
        // -30, ANALYTICS_STORAGE M, AD_USER_DATA A from the map, AD_PERSONALIZATION - for unset.
        eq(of("1TMA-", 1), of(c.toString(), in.size()));
    }

    @Test public void consentCodes() {
        var c = new MultiCallback(14);
        eq("1----", c.toString());
        // Each code lines up with one expected character. For example, -20 gives A, 30 gives I,
        // and 99, which is outside the listed codes, gives -.
        int[] codes = {-30, -20, -10, 0, 30, 99};
        for (int i = 0; i < 6; i++) {
            c.putConsentSource(AD_PERSONALIZATION, codes[i]);
            eq("1---" + "TAMAI-".charAt(i), c.toString());
        }
    }

    @Test public void startSession() {
        s.referrer.set("ref");
        s.newSessionPending.set(true);
        // 12,345,678 ms gives session id 12,345, the milliseconds divided by 1000. The same value
        // becomes the _sid user property and the _sid parameter of the _s event. The referrer set
        // above comes back as _ffr on a second event, _ssr, and the pending flag is cleared.
        rt.startSession(12_345_678, 5_000);
        eq(of(12345L, false, 12345L), of(s.sessionId.get(), s.newSessionPending.get(), mc.eventLogger.userProperties.get("_sid")));
        var a = ev.get(0);
        var b = ev.get(1);
        eq(of(2, "_s", 12345L, "_ssr", "ref"), of(ev.size(), a.name, a.params.get("_sid"), b.name, b.params.get("_ffr")));
        // With no worker thread set, the next call fails the thread check.
        mc.worker.workerThread = null;
        assertThrows(IllegalStateException.class, () -> rt.startSession(1, 1));
    }

    @Test public void sessionResume() {
        // lastActivityTime starts at 0, so 10,000,000 ms is past the 1,800,000 ms timeout. The
        // session resets once and gets id 10,000.
        rt.onSessionResume(10_000_000, 1);
        eq(of(1, 10_000L, false), of(mc.sessionHandler.resetCount, s.sessionId.get(), s.newSessionPending.get()));
        // Only 500 ms after the first call, so the session is not reset again; it just records the
        // new activity time. ev.size() of 1 shows that only the first call logged an event.
        rt.onSessionResume(10_000_500, 2);
        eq(of(10_000_500L, 1, 1), of(s.lastActivityTime.get(), ev.size(), mc.sessionHandler.resetCount));
    }

    @Test public void sessionTimeout() {
        // Activity right now is inside the timeout, so no event is logged.
        s.lastActivityTime.set(System.currentTimeMillis());
        rt.checkSessionTimeout();
        assertTrue(ev.isEmpty());
        s.lastActivityTime.set(0);
        rt.checkSessionTimeout();
        // The logged event carries elapsedRealtimeMillis 0.
        eq(of(false, 0L), of(s.newSessionPending.get(), ev.get(0).elapsedRealtimeMillis));
    }

    @Test public void debugLoggable() {
        assertFalse(cb(mc).isDebugLoggable());
        // 3 is Log.DEBUG. Making the FA tag loggable at that level changes the result for a new
        // wrapper around the same controller.
        ShadowLog.setLoggable("FA", 3);
        assertTrue(cb(mc).isDebugLoggable());
    }

    @Test public void listenerSet() {
        var r = new registry.ListenerRegistry();
        var l = new observers.Listener() {};
        cb(r).updateListenerSet(l, true);
        assertTrue(r.listeners.contains(l));
        cb(r).updateListenerSet(l, false);
        assertTrue(r.listeners.isEmpty());
    }

    @Test public void oneShotLatch() {
        for (int i = 0; i < 3; i++) {
            // Kind 24 holds a CountDownLatch as target. Each loop uses a different first trigger:
            // signal, a result, or an exception.
            var m = new MultiCallback(24);
            if (i == 0) m.signal();
            if (i == 1) m.onResult("x");
            if (i == 2) m.onException(null);
            eq(0L, ((CountDownLatch) m.target).getCount());
            // Once the count is zero, further signals, results and exceptions must not throw.
            m.signal();
            m.onResult(1);
            m.onException(null);
        }
    }

    @Test public void functionResult() {
        // Kind 9 passes the result to the Kotlin function, which here adds it to got.
        new MultiCallback(9, (kotlin.jvm.functions.Function1<Object, Object>) got::add).onResult("v");
        eq(of("v"), got);
    }

    @Test public void deferredResult() throws Exception {
        var d = new results.DeferredResult();
        var b = square();
        cb(d).setResultBitmap(b);
        assertSame(b, d.get());
        var e = new Exception();
        cb(d = new results.DeferredResult()).onException(e);
        // The exception passed to onException comes back as the cause of the ExecutionException
        // thrown by get.
        assertSame(e, assertThrows(ExecutionException.class, d::get).getCause());
    }

    @Test public void deferredSecondResult() {
        var m = cb(new results.DeferredResult());
        var n = cb(new results.DeferredResult());
        m.setResultBitmap(null);
        n.onException(null);
        // After a first outcome, the other kind of outcome is rejected too: result then exception,
        // and exception then result, both fail.
        err(RuntimeException.class, "already been set", () -> m.onException(null));
        err(RuntimeException.class, "already been set", () -> n.setResultBitmap(null));
    }

    @Test public void bitmapPool() {
        // Kind 29 creates its own target, a set that tracks the bitmaps it hands out.
        var p = new MultiCallback(29);
        var set = (Set<?>) p.target;
        var b = (Bitmap) p.get(7);
        // get(7) gives a 1 by 4 RGB_565 bitmap that is already in the tracking set.
        eq(of(1, 4, Bitmap.Config.RGB_565, true), of(b.getWidth(), b.getHeight(), b.getConfig(), set.contains(b)));
        p.releaseBitmap(b);
        // Releasing removes the bitmap from the set and recycles it.
        assertTrue(set.isEmpty() && b.isRecycled());
    }

    static Bitmap square() { return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888); }

    static MultiCallback rect(double... r) { return new MultiCallback(new expo.modules.imagemanipulator.CropRect(r[0], r[1], r[2], r[3])); }

    @Test public void crop() {
        var src = square();
        src.setPixel(10, 10, Color.RED);
        // x 10.9 is used as 10, so the red pixel at (10, 10) of the source lands at (0, 0) of the
        // 50 by 40 result.
        var r = rect(10.9, 10, 50, 40).cropBitmap(src);
        eq(of(50, 40, Color.RED), of(r.getWidth(), r.getHeight(), r.getPixel(0, 0)));
    }

    @Test public void cropBounds() {
        // A crop that covers the whole 100 by 100 bitmap is allowed.
        eq(100, rect(0, 0, 100, 100).cropBitmap(square()).getWidth());
        // Each rectangle goes past the bitmap by one pixel in a different way: x start, y start,
        // width, height. Each must throw.
        for (var c : List.of(rect(101, 0, 1, 1), rect(0, 101, 1, 1), rect(0, 0, 101, 1), rect(0, 0, 1, 101)))
            assertThrows(manipulator.BitmapBoundsException.class, () -> c.cropBitmap(square()));
    }

    static CropRequest req() {
        var q = new CropRequest();
        q.sourceUri = "file:///src.jpg";
        q.outputFile = new File("/out.jpg");
        q.compressFormat = Bitmap.CompressFormat.PNG;
        // Quality 0.85 and a fixed 4:3 ratio in a rectangle, which the intent test expects as 85,
        // 4, 3 and fixAspectRatio true.
        q.options = new CropRequestOptions(0.85, new Pair<>(4, 3), CropShape.RECTANGLE);
        return q;
    }

    @Test public void cropIntent() {
        var i = cb(null).createCropIntent(new delegate.ActivityLauncher(ctx, "pkg"), req());
        var b = i.getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        var o = (CropOptions) b.getSerializable("CROP_IMAGE_EXTRA_OPTIONS");
        // The source URI travels as a parcelable in the extra bundle. The options travel as a
        // serializable, with zero padding and the output file as a file URI.
        eq(of(ExpoCropImageActivity.class.getName(), Uri.parse("file:///src.jpg"), 85, 4, 3, true, 0f, CropShapeKind.RECTANGLE,
                Uri.fromFile(new File("/out.jpg"))),
                of(i.getComponent().getClassName(), b.getParcelable("CROP_IMAGE_EXTRA_SOURCE"), o.outputQuality, o.aspectRatioX,
                o.aspectRatioY, o.fixAspectRatio, o.cropPaddingRatio, o.cropShape, o.outputUri));
        var q = req();
        // A circle shape with no aspect ratio makes intent creation throw MatchFailure.
        q.options = new CropRequestOptions(0.85, null, CropShape.CIRCLE);
        assertThrows(errors.MatchFailure.class, () -> cb(null).createCropIntent(new delegate.ActivityLauncher(ctx, "pkg"), q));
    }

    MultiCallback picker(Context c) {
        // Scheduled work goes into got instead of running, so tests can inspect the queued copy
        // task.
        coroutines.IoScope.executor = got::add;
        var h = new modules.ReactContextHolder();
        h.runtime = new modules.ModuleRuntime();
        h.runtime.contextHolder = new modules.ContextHolder(c);
        return cb(h);
    }

    static Intent result(Uri u) { return new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", new CropResult(u)); }

    @Test public void cropResult() {
        var q = req();
        // -1 is Activity.RESULT_OK. Success lists the cropped URI as one IMAGE entry and queues
        // exactly one ContentCopyTask carrying the request, the app's content resolver and flags
        // 13.
        var r = (CropResultSuccess) picker(ctx).parseCropResult(q, -1, result(Uri.EMPTY));
        var t = (tasks.ContentCopyTask) got.get(0);
        eq(of(of(new Pair<>(MediaType.IMAGE, Uri.EMPTY)), 1, q, ctx.getContentResolver(), 13),
                of(r.media, got.size(), t.request, t.resolver, t.flags));
    }

    @Test public void cropResultCancelledOrBad() {
        var m = picker(ctx);
        var c = CropResultCancelled.INSTANCE;
        // A non-OK code, and an OK code with no result extra, both give the shared cancelled
        // instance.
        eq(of(c, c), of(m.parseCropResult(null, 0, result(Uri.EMPTY)), m.parseCropResult(null, -1, new Intent())));
        // An OK result whose URI is null throws instead of counting as cancelled. None of these
        // cases queues a copy task.
        err(IAE, "Required value", () -> m.parseCropResult(null, -1, result(null)));
        assertTrue(got.isEmpty());
    }

    @Test public void intentSenderResult() {
        var fm = new U_2();
        var f = new A_2();
        fm.c.active.put("f1", f);
        // "zz" is not in active, while "f1" maps to f with request code 7.
        fm.F.addAll(List.of(new O_2("zz", 1), new O_2("f1", 7)));
        var r = new activityresult.ActivityResultData(-1, new Intent());
        var m = new MultiCallback(0, null, fm);
        // The first delivery leaves f untouched, and the second delivers code 7 with result -1 and
        // the data, matching the order of the two entries. Over three calls, two FragmentManager
        // log lines are written.
        m.deliverIntentSenderResult(r);
        eq(0, f.requestCode);
        m.deliverIntentSenderResult(r);
        eq(of(7, -1, r.data), of(f.requestCode, f.resultCode, f.resultData));
        m.deliverIntentSenderResult(r);
        eq(2, ShadowLog.getLogsForTag("FragmentManager").size());
    }

    @Test public void dialogContentView() {
        var d = new v_2();
        androidx.lifecycle.LifecycleOwner owner = () -> null;
        d.view = new View(ctx);
        d.A0 = new Dialog(ctx);
        // The outcome depends on w0 and on the owner. With w0 set, a null owner leaves the view
        // without a parent, an owner attaches it, and attaching a second time fails.
        cb(d).F(owner);
        d.w0 = true;
        cb(d).F(null);
        assertNull(d.view.getParent());
        cb(d).F(owner);
        assertNotNull(d.view.getParent());
        err(IllegalStateException.class, "can not be attached", () -> cb(d).F(owner));
    }

    @Test public void removeDisplayedIam() {
        var d = new d_2();
        var v = d.v = new InAppMessagingDisplay();
        v.displayedOn = d.u = new Activity();
        // Removing the message clears the activity it was displayed on.
        cb(d).removeDisplayedIam();
        assertNull(v.displayedOn);
    }

    MenuBuilderWrapper menu(MenuBuilderWrapper parent) { return new MenuBuilderWrapper(ctx, parent); }

    @Test public void panelMenus() {
        var d = new delegate.ActionBarDelegate();
        d.window = new Dialog(ctx) {
            // Both window callbacks record (featureId, menu) pairs in got. onMenuOpened returns
            // true through addAll.
            public boolean onMenuOpened(int f, Menu m) { return got.addAll(of(f, m)); }
            public void onPanelClosed(int f, Menu m) { got.addAll(of(f, m)); }
        }.getWindow();
        var p = new delegate.ToolbarEntry();
        var root = p.menu = menu(null);
        d.panels = new delegate.ToolbarEntry[] {null, p};
        d.hasActionBar = p.open = true;
        p.featureId = 5;
        var m = cb(d);
        // Hiding the root menu closes the open panel, whose featureId is 5.
        m.updateMenuVisibility(root, false);
        assertFalse(p.open);
        p.open = true;
        // A menu with no parent that is not the panel's own menu is used, then a child of the
        // root.
        m.updateMenuVisibility(menu(null), false);
        m.updateMenuVisibility(menu(root), false);
        assertTrue(m.onMenuOpened(root) && m.onMenuOpened(menu(root)));
        // Three callback pairs are recorded, and every one names the root menu, even where a child
        // menu was passed.
        eq(of(5, root, 5, root, 108, root), got);
    }

    @Test public void actionMenuView() {
        var menu = menu(null);
        var item = menu.add("i");
        var v = new ActionMenuView();
        var m = new MultiCallback(20, v);
        // With no toolbar wired in yet, selection is not handled.
        assertFalse(m.onMenuItemSelected(menu, item));
        var tb = new Toolbar();
        var bridge = tb.k0 = new toolbars.MenuItemBridge();
        tb.t = v;
        v.O = cb(tb);
        v.T = bridge;
        bridge.toolbar = tb;
        m.onMenuChanged(menu);
        // Once wired, selection is still unhandled while the toolbar has no handler.
        assertFalse(m.onMenuItemSelected(menu, item));
        tb.e0 = got::add;
        assertTrue(m.onMenuItemSelected(menu, item));
        var k = new K_2(null);
        k.consumesClicks = true;
        tb.c0.menuProviders.add(k);
        // With a provider that consumes clicks, the handler is not called a second time: got holds
        // the item once.
        assertTrue(m.onMenuItemSelected(menu, item));
        eq(of(of(menu), of(item)), of(bridge.changedMenus, got));
    }

    @Test public void toolbarMenuChanged() {
        var menu = menu(null);
        var tb = new Toolbar();
        tb.t = new ActionMenuView();
        tb.t.M = new menuview.OverflowMenu();
        tb.k0 = new toolbars.MenuItemBridge();
        // Overrides t so that the providers' menu forwarding is recorded in got.
        var fm = new U_2() {
            public void t(Menu x) { got.add(x); }
        };
        tb.c0.menuProviders.addAll(List.of(new K_2(fm), new K_2(fm)));
        cb(tb).onMenuChanged(menu);
        tb.t.M.showing = true;
        cb(tb).onMenuChanged(menu);
        // Over the two calls, one with the overflow hidden and one with it showing, the providers'
        // target and the bridge each see the menu twice.
        eq(of(of(menu, menu), of(menu, menu)), of(got, tb.k0.changedMenus));
    }

    static Object decl(Object o) { return ((LazyTypeAlias) o).declaration; }

    @Test public void declarationVisitor() {
        var r = new DescriptorResolver();
        var v = cb(r);
        var want = "Field Getter Setter LazyJava Module Extension".split(" ");
        for (int i = 0; i < 8; i++) {
            var n = new PropertyNode();
            // The eight nodes cover every mix of mutable, receiver and extension receiver.
            n.mutable = i > 3;
            n.receiverParameter = i % 2 > 0 ? r : null;
            n.extensionReceiverParameter = i % 4 > 1 ? r : null;
            var o = v.createPropertyInstance(n, null);
            // Index = (i / 4) * 3 + (i % 2) + (i % 4 / 2). For example, i = 6 is mutable with only
            // an extension receiver: 3 + 0 + 1 = 4, ModuleProperty. i = 3 is immutable with both
            // receivers: 0 + 1 + 1 = 2, SetterProperty.
            eq(want[i / 4 * 3 + i % 2 + i % 4 / 2] + "Property", o.getClass().getSimpleName());
        }
        var f = new FunctionNode();
        var t = new TypeNode();
        var k = new PackageNode();
        var a = (LazyTypeAlias) v.visitTypeParameter(f, null);
        // The type-parameter alias keeps the resolver as container. The function, type and package
        // visits each wrap their node as the declaration.
        eq(of(r, f, f, t, k), of(a.container, a.declaration, decl(v.delegateFunction(f, null)), decl(v.resolveVariant(t, null)),
                decl(v.resolvePackage(k, null))));
        // A null class gives null, not an exception.
        assertNull(v.resolveClass(null, null));
    }

    /**
     * A descriptor that is also its own type constructor, so a KotlinType built from a D resolves
     * back to that D. orig, decl and sup are set per test.
     */
    static class D implements ClassDescriptor, TypeConstructor {
        ClassifierDescriptor orig = this, decl = this;
        Collection<KotlinType> sup;
        public ClassifierDescriptor getOriginal() { return orig; }
        public TypeConstructor getTypeConstructor() { return this; }
        public Collection<KotlinType> getSupertypes() { return sup; }
        public ClassifierDescriptor getDeclarationDescriptor() { return decl; }
    }

    @Test public void supertypes() {
        D a = new D(), b = new D(), b2 = new D(), bCopy = new D(), t = new D(), n = new D(), x = new D();
        // bCopy reports b as its original, so the mapper's entry for b applies to it.
        bCopy.orig = b;
        t.decl = () -> () -> null; // not a class
        // A null declaration must also be skipped.
        n.decl = null;
        x.sup = List.of(new KotlinType(a), new KotlinType(t), new KotlinType(bCopy), new KotlinType(n));
        var mapper = new mapping.ClassMapper();
        mapper.mapping.put(b, b2);
        // From a, t, bCopy and n, only a survives unchanged and bCopy becomes b2 through b. The
        // result keeps the order of the supertypes.
        eq(of(a, b2), cb(mapper).collectSupertypes(x));
    }

    @Test public void animationBackend() {
        var f = new com.facebook.fresco.animation.factory.AnimatedFactoryV2Impl();
        f.d = true;
        var q = new animresult.AnimationRequest();
        var b = cb(f).createAnimationBackend(q, null);
        // The backend keeps the request, reports kind 11 and flag true, and a second call with the
        // same request returns the same config object.
        eq(of(f.g, 11, q, true, b.config), of(b.config, b.config.kind, b.request, b.flag, cb(f).createAnimationBackend(q, null).config));
    }

    @Test public void cacheEntrySize() {
        imagecache.ImageSizeCalculator len = v -> ((String) v).length();
        // The index comes from the size calculator applied to the entry's value: "abc" has length
        // 3.
        eq(3, cb(len).indexOfDescriptor(new imagecache.CacheEntry("abc")));
    }

    @Test public void lock() {
        var l = new java.util.concurrent.locks.ReentrantLock();
        cb(l).lock();
        assertTrue(l.isHeldByCurrentThread());
        cb(l).unlock();
        assertFalse(l.isHeldByCurrentThread());
    }

    @Test public void locationResult() {
        var r = new com.google.android.gms.location.LocationResult(null);
        // The location result is handed to the callback target unchanged.
        cb(r).onLocationResult((location.LocationCallbackTarget) got::add);
        eq(of(r), got);
    }
}
