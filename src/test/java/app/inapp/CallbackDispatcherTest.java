/*
 * Checks CallbackDispatcher, which pairs a kind number with a target, by driving each kind against
 * a fixture and recording effects in got. Helpers build campaigns from JSON snippets, completed
 * tasks, bundles, permission managers and image frames. Many tests call a dispatcher more than
 * once to check repeated, late or null input. ShadowLog is searched by message prefix to confirm
 * that bad data is logged rather than thrown.
 */
package app.inapp;

import static java.util.concurrent.TimeUnit.*;
import static org.junit.Assert.*;
import static org.robolectric.Robolectric.buildActivity;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.net.Uri;
import android.os.Bundle;
import android.view.inputmethod.InputContentInfo;
import api.*;
import bodies.*;
import callback.*;
import com.canhub.cropper.*;
import com.facebook.fresco.animation.factory.*;
import com.facebook.react.bridge.*;
import com.google.android.gms.common.api.*;
import com.wonderpush.sdk.inappmessaging.display.*;
import emit.*;
import image.*;
import input.*;
import inputmethod.*;
import java.nio.ByteBuffer;
import java.util.*;
import java.util.concurrent.*;
import kotlin.Pair;
import listeners.*;
import memory.*;
import messaging.*;
import model.*;
import module.*;
import observe.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import permissionhost.*;
import permissions.*;
import picker.*;
import references.*;
import result.*;
import segments.*;
import shared.*;
import store.*;
import tasks.*;
import triggers.*;
import ui.*;
import view.*;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class CallbackDispatcherTest {
    List<Object> got = new ArrayList<>();
    /**
     * Every permission outcome and queued listener in this class writes into got.
     */
    PermissionsListener rec = got::add;
    String IO = "java.io.IOException: ", KEY = "androidx.core.view.extra.INPUT_CONTENT_INFO";
    Uri U = Uri.parse("content://x/1"), L = Uri.parse("l");
    ImagePickRequest req = new ImagePickRequest();

    CallbackDispatcher d(int k, Object t) { return new CallbackDispatcher(k, t); }

    /**
     * Every campaign gets id 1 unless the snippet supplies its own id.
     */
    Campaign c(String json) throws Exception { return new Campaign(new JSONObject("{id:1," + json + "}")); }

    boolean logged(String start) { return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith(start)); }

    ResolutionModule module(Activity a) {
        var r = new ReactContext();
        r.currentActivity = a;
        var m = new ResolutionModule(r);
        m.uiManager = new UiManager();
        m.uiManager.reactContext = r;
        return m;
    }

    @Test public void resolution() {
        var a = buildActivity(Activity.class).get();
        var m = module(a);
        var pi = PendingIntent.getActivity(a, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A resolvable status with code 6 starts the pending intent's sender with request code 42.
        d(0, m).onFailure(new ResolvableStatusException(new Status(6, pi)));
        var r = shadowOf(a).getLastIntentSenderRequest();
        assertEquals(pi.getIntentSender(), r.intentSender);
        assertEquals(42, r.requestCode);
        // Feeding the OK result back through the app context delivers -1.
        m.getAppContext().onActivityResult(a, 42, -1, null);
        d(0, m).onFailure(new ResolvableStatusException(new Status(7, pi)));
        d(0, m).onFailure(new StatusException(new Status(6, pi)));
        // A resolvable status with another code and a plain StatusException with code 6 each
        // deliver 0 without starting a sender.
        assertEquals(List.of(-1, 0, 0), m.delivered);
    }

    @Test public void eventNames() throws Exception {
        var r = new TriggerRegistry();
        r.eventNames.add("old");
        // Triggers with an empty event or only a type are skipped. The registry is replaced, not
        // merged, so "old" is gone.
        d(0, r).accept(List.of(c("triggers:[{event:a},{event:''}]"), c("triggers:[{event:b},{type:T}]")));
        assertEquals(Set.of("a", "b"), r.eventNames);
        // An empty campaign list clears the names.
        d(0, r).accept(List.of());
        assertTrue(r.eventNames.isEmpty());
    }

    @Test public void construction() throws Exception {
        assertEquals("Cannot allocate class java.lang.String",
                assertThrows(IllegalArgumentException.class, () -> d(0, String.class).construct()).getMessage());
        // Wrapping a failing dispatcher in another one still throws IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> d(0, d(0, String.class)).create());
        // Kind 1 invokes a Constructor, kind 2 calls a Producer. A constructor that needs an
        // argument fails with IllegalArgumentException.
        assertEquals("", d(1, String.class.getConstructor()).create());
        assertEquals("p", d(2, (factory.Producer) () -> "p").create());
        assertThrows(IllegalArgumentException.class, () -> d(1, String.class.getConstructor(String.class)).create());
    }

    @Test public void success() {
        d(24, (bridge.ResultHandler) got::add).onSuccess("a");
        // Kinds 24 and 0 both pass the value to the handler.
        d(0, (bridge.ResultHandler) got::add).onSuccess("b");
        assertEquals(List.of("a", "b"), got);
    }

    @Test public void discriminator() {
        var v = new InAppMessagingDisplay();
        d(0, v).receive("variantB");
        assertEquals("variantB", v.discriminator);
    }

    @Test public void provide() {
        assertSame(got, d(0, got).provide(new RpcClient()));
    }

    @Test public void popupAction() {
        var pc = new PopupController();
        pc.delegate = () -> true;
        pc.pendingAction.pending = true;
        pc.pendingAction.action = (actions.Runner) () -> got.add(1);
        // The first perform runs the pending action and clears the pending mark. The second
        // returns true again without running it, as got.size() of 1 shows.
        assertTrue(d(17, pc).perform());
        assertTrue(d(17, pc).perform());
        pc.delegate = null;
        // With no delegate, perform reports false.
        assertFalse(d(17, pc).perform());
        assertEquals(1, got.size());
        assertFalse(pc.pendingAction.pending);
        var v = new PopupView();
        // For a PopupView, perform returns false but still counts one action.
        assertFalse(d(0, v).perform());
        assertEquals(1, v.actionCount);
    }

    @Test public void completionHooks() throws Exception {
        var i = new Intent();
        IntentCompletion.hold(i);
        // Kind 5 releases the intent's hold and kind 6 completes the pending call.
        d(5, i).onComplete(null);
        assertFalse(IntentCompletion.isPending(i));
        var call = new PendingCall();
        d(6, call).onComplete(null);
        assertTrue(call.result.complete);
        var ex = Executors.newSingleThreadScheduledExecutor();
        var go = new CountDownLatch(1);
        // The task signals go once it is running, then keeps running for 99 ms, so cancellation
        // arrives while it is in progress.
        Future<?> f = ex.schedule(() -> {
            go.countDown();
            Thread.sleep(99);
            return got.add(1);
        }, 0, SECONDS);
        go.await();
        // Cancels the future without interrupting it: the running task still completes its add,
        // yet isCancelled reports true.
        d(0, f).onComplete(null);
        ex.shutdown();
        ex.awaitTermination(9, SECONDS);
        assertTrue(f.isCancelled());
        assertEquals(1, got.size()); // not interrupted
    }

    CropImageActivity pick(Uri fallback, int code, Intent i) {
        var act = new CropImageActivity();
        act.v = new CropImageView();
        req.owner = new IndexedCallback(0, act);
        req.fallbackUri = fallback;
        // The request's owner is an IndexedCallback around act, so the result reaches the
        // activity.
        d(0, req).onActivityResult(new ActivityResultData(code, i));
        return act;
    }

    @Test public void cropResult() {
        // An OK result with data sets both the activity URI and the view's image URI.
        var act = pick(L, -1, new Intent().setData(U));
        assertEquals(U, act.t);
        assertEquals(U, act.v.imageUri);
        // With no intent, the request's fallback URI is used.
        assertEquals(L, pick(L, -1, null).v.imageUri);
        // Code 0 marks the activity as canceled.
        assertTrue(pick(L, 0, new Intent().setData(U)).canceled);
    }

    @Test public void functionBody() {
        Invokable b = () -> got.add(1);
        assertSame(VisitorData.VALUE, d(0, b).invoke(new Object[0]));
        // A null argument array throws before the body runs; got still holds the single add from
        // the first call.
        assertThrows(NullPointerException.class, () -> d(0, b).invoke((Object[]) null));
        assertEquals(1, got.size());
    }

    @Test public void lazyValue() {
        assertEquals(42, d(0, new LazyValue(() -> 42)).invoke());
        // VisitorData.VALUE coming out of the lazy supplier is returned as null.
        assertNull(d(0, new LazyValue(() -> VisitorData.VALUE)).invoke());
    }

    BasicTask done(Object r) {
        var t = new BasicTask();
        // An Exception result completes the task as failed; any other value, null included,
        // completes it as successful.
        if (r instanceof Exception) {
            t.setException((Exception) r);
        } else {
            t.setResult(r);
        }
        return t;
    }

    Bundle b(String k, String v) {
        var b = new Bundle();
        b.putString(k, v);
        return b;
    }

    Object then(BasicTask t) throws Exception { return d(0, new RpcClient()).then(t); }

    String err(BasicTask t) { return assertThrows(Throwable.class, () -> then(t)).toString(); }

    @Test public void registrationToken() throws Exception {
        assertEquals("tok", then(done(b("registration_id", "tok"))));
    }

    @Test public void thenKeysAndErrors() throws Exception {
        var all = b("registration_id", "tok");
        all.putString("unregistered", "x");
        all.putString("error", "E");
        // registration_id wins over unregistered and error. Once it is removed, unregistered wins
        // over error.
        assertEquals("tok", then(done(all)));
        all.remove("registration_id");
        assertEquals("x", then(done(all)));
        // The error code RST is reported as INSTANCE_ID_RESET, while other codes pass through as
        // the IOException message.
        assertEquals(IO + "INSTANCE_ID_RESET", err(done(b("error", "RST"))));
        assertEquals(IO + "E", err(done(b("error", "E"))));
        // An empty bundle and a null result both mean SERVICE_NOT_AVAILABLE.
        assertEquals(IO + "SERVICE_NOT_AVAILABLE", err(done(new Bundle())));
        assertEquals(IO + "SERVICE_NOT_AVAILABLE", err(done(null)));
        assertEquals(IO + "io", err(done(new java.io.IOException("io"))));
        // An IOException passes through as it is, while any other exception is wrapped in
        // TaskFailureException.
        assertEquals("tasks.TaskFailureException: java.lang.Exception: x", err(done(new Exception("x"))));
        var t = new BasicTask();
        // then on an unfinished task fails, and after cancel it fails with a
        // CancellationException.
        assertEquals("java.lang.IllegalStateException: Task is not yet complete", err(t));
        t.cancel();
        assertEquals("java.util.concurrent.CancellationException: Task is already canceled.", err(t));
    }

    void campaigns(String json, Throwable th) throws Exception {
        var e = new DisposableEmitter(new ResultObserver() {
            // Records the count followed by the first id, for example "1a"; an empty list records
            // "0".
            public void onResult(List<Campaign> cs) { got.add(cs.size() + (cs.isEmpty() ? "" : cs.get(0).id)); }
            public void onDone() { got.add("done"); }
            public void onError(Throwable t) { got.add(t); }
        });
        e.set((release.Releasable) () -> got.add("released"));
        d(0, e).handleCampaigns(json == null ? null : new JSONObject(json), th);
        // The emitter was disposed by the first call, so this second call must add nothing to got.
        d(0, e).handleCampaigns(new JSONObject("{campaigns:[{id:b}]}"), null); // already disposed
    }

    @Test public void campaignsEmittedOnce() throws Exception {
        campaigns("{campaigns:[{id:a},{id:''},5]}", null);
        // Only the first entry is emitted: the blank id and the number are dropped. The releasable
        // runs exactly once, and onDone never shows up.
        assertEquals(List.of("1a", "released"), got);
    }

    @Test public void campaignErrorsAndEmpty() throws Exception {
        campaigns("{campaigns:[{id:''}]}", null);
        // A list holding only a blank id logs it and emits zero campaigns.
        assertTrue(logged("Campaign without id"));
        campaigns("{}", null);
        var x = new Exception();
        campaigns(null, x);
        // A missing campaigns key emits zero, and a thrown error is passed to onError. Each run
        // releases once.
        assertEquals(List.of("0", "released", "0", "released", x, "released"), got);
    }

    ContentInfoWrapper content() {
        var cd = new ClipDescription("gif", s("image/gif"));
        return new ContentInfoWrapper(new InputContent() {
            public void requestPermission() { got.add("perm"); }
            public Object unwrap() { return new InputContentInfo(U, cd); }
            public ClipDescription getDescription() { return cd; }
            public Uri getContentUri() { return U; }
            public Uri getLinkUri() { return L; }
        });
    }

    @Test public void richContent() {
        var v = new ContentEditText("image/gif");
        var ex = b("k", "v");
        // Flags 1 makes the view request the content permission once, as the "perm" entry in got
        // shows.
        assertTrue(d(0, v).commitContent(content(), 1, ex));
        var p = v.received.get(0);
        InputContentInfo info = p.extras.getParcelable(KEY);
        // The received payload carries the content URI as a clip item, source 2, the link URI and
        // the caller's extras. The content info is added under KEY to a copy of those extras; the
        // caller's bundle is left without KEY.
        assertEquals(List.of(U, 2, L, "v", U, false, List.of("perm")), List.of(p.clip.getItemAt(0).getUri(),
                p.source, p.linkUri, p.extras.getString("k"), info.getContentUri(), ex.containsKey(KEY), got));
        // A view that accepts only text/plain rejects a GIF.
        assertFalse(d(0, new ContentEditText("text/plain")).commitContent(content(), 1, null));
    }

    PermissionManager pm(Activity a) {
        var m = new PermissionManager();
        m.pendingListener = rec;
        m.uiManager = module(a).uiManager;
        return m;
    }

    String[] s(String... s) { return s; }

    boolean result(PermissionManager m) { return d(21, m).onRequestPermissionsResult(13, s(), new int[0]); }

    @Test public void permissionResult() {
        var m = pm(null);
        // Grant results 0 and -1 map to true and false per permission. Afterwards the pending
        // listener is cleared.
        assertTrue(d(21, m).onRequestPermissionsResult(13, s("a", "b"), new int[] {0, -1}));
        assertEquals(List.of(Map.of("a", true, "b", false)), got);
        assertNull(m.pendingListener);
    }

    public static class Host extends Activity implements PermissionAwareHost {
        Object[] args;
        /**
         * Records the arguments instead of requesting, so the test can inspect the next queued
         * request.
         */
        public void requestPermissions(String[] p, int code, PermissionResultListener l) { args = new Object[] {p, code, l}; }
    }

    @Test public void queuedPermissions() {
        var h = buildActivity(Host.class).get();
        var m = pm(h);
        m.pendingRequests.add(new Pair(s("q"), rec));
        // With a queued request and a host that can request permissions, the result is not final.
        // The queued listener becomes pending, and the host gets ["q"], code 13 and a kind 21
        // dispatcher targeting the same manager.
        assertFalse(result(m));
        assertSame(rec, m.pendingListener);
        var next = (CallbackDispatcher) h.args[2];
        assertEquals(List.of("q", 13, 21, m), List.of(((String[]) h.args[0])[0], h.args[1], next.kind, next.target));
        // A plain Activity cannot request permissions, so every queued request is answered at once
        // as denied.
        m = pm(buildActivity(Activity.class).get());
        m.pendingRequests.add(new Pair(s("x"), rec));
        m.pendingRequests.add(new Pair(s("y", "z"), rec));
        got.clear();
        assertTrue(result(m));
        // First comes the empty map for the current result, then each queued request with all its
        // permissions false. The queue ends up empty.
        assertEquals(List.of(Map.of(), Map.of("x", false), Map.of("y", false, "z", false)), got);
        assertTrue(m.pendingRequests.isEmpty());
    }

    EncodedFrame frame(ByteBuffer b, long ptr) {
        var f = new EncodedFrame();
        // The handle wraps the buffer, the native pointer and a size of 10.
        f.bytesRef = new SharedReference(new ByteBufferHandle(b, ptr, 10));
        f.sourceInfo = "src";
        return f;
    }

    @Test public void gifDecode() {
        var fac = new AnimatedFactoryV2Impl();
        var f = frame(ByteBuffer.wrap("GIF89a\3\0\2\0".getBytes()), 0);
        var o = new decode.DecodeOptions();
        var r = d(0, fac).decode(f, 10, null, o);
        // The header bytes give the asserted 3 by 2 size, and the source info and options are
        // carried over. The reference count is back at 1 after decoding.
        assertEquals(List.of(3, 2, "src", o, 1), List.of(r.image.width, r.image.height, r.sourceInfo, r.options, f.bytesRef.count.get()));
        var built = fac.e;
        // With no buffer, the image takes the native pointer 77. The object stored in e is reused,
        // not rebuilt.
        assertEquals(77, d(0, fac).decode(frame(null, 77), 10, null, o).image.nativePtr);
        assertSame(built, fac.e);
    }

    boolean trig(String name, long value, String triggers) throws Exception {
        return d(9, new TriggerEvent(name, value)).test(c("triggers:[" + triggers + "]"));
    }

    @Test public void triggerMatch() throws Exception {
        // One matching trigger is enough; a value equal to the threshold counts.
        assertTrue(trig("buy", 3, "{event:open},{event:buy,threshold:3}"));
    }

    @Test public void triggerThresholdAndSystem() throws Exception {
        // A value below the threshold, or a different event, does not match.
        assertFalse(trig("buy", 2, "{event:buy,threshold:3}"));
        assertFalse(trig("open", 5, "{event:buy,threshold:3}"));
        // An event trigger with no threshold matches even at -1.
        assertTrue(trig("buy", -1, "{event:buy}"));
        // A type trigger matches although its threshold of 9 is above the value 0.
        assertTrue(trig("ON_FOREGROUND", 0, "{type:ON_FOREGROUND,threshold:9}"));
    }

    @Test public void segmentFilter() throws Exception {
        var s = new PropertyStore();
        s.values.put("country", "FR");
        var f = d(0, new SegmentFilter(s));
        // A campaign without a segment always passes.
        assertTrue(f.test(c("x:0")));
        assertTrue(f.test(c("segment:{country:FR}")));
        assertFalse(f.test(c("segment:{country:DE}")));
        // With a null target, even an empty segment fails.
        assertFalse(d(0, null).test(c("segment:{}")));
    }

    @Test public void malformedSegment() throws Exception {
        // A nested object in a segment makes the campaign fail, and the parse problem is logged.
        assertFalse(d(0, new SegmentFilter(new PropertyStore())).test(c("segment:{a:{bad:1}}")));
        assertTrue(logged("Could not parse segment"));
    }
}
