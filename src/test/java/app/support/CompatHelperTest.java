package app.support;

import static app.support.CompatHelper.*;
import static http.HttpProtocol.*;
import static org.junit.Assert.*;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.util.Log;
import android.view.View;
import androidx.emoji2.text.u_2;
import com.google.android.gms.internal.measurement.l1_2;
import compat.SystemInsets;
import completion.TaskSource;
import failure.MatchFailure;
import http.HttpClient;
import images.DecodedImage;
import images.StaticImage;
import input.EditConnection;
import insets.RelativePadding;
import items.NamedItem;
import java.io.IOException;
import java.util.*;
import java.util.concurrent.RejectedExecutionException;
import layout.Overflow;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import references.SharedHandle;
import tasks.Task;

@RunWith(RobolectricTestRunner.class)
public class CompatHelperTest {
    static final CompatHelper.Companion C = Companion;
    final CompatHelper h = new CompatHelper(0);
    int batches;
    final EditConnection ic = new EditConnection() {
        @Override public boolean beginBatchEdit() {
            batches++;
            return super.beginBatchEdit();
        }
    };

    @After public void clearFlags() { l1_2.a.overrides.clear(); }

    @Test public void flagReadsGiveDefaults() {
        assertEquals("gclid,gbraid,gad_campaignid", gbraidCampaignParams.get());
        assertEquals("", sgtmUploadAppsList.get());
        assertEquals(600000L, sgtmUploadMinDelay.get());
        assertEquals(15000L, initialUploadDelay.get());
        assertEquals("app-measurement.com", configUrlAuthority.get());
        assertEquals(7, minAdServicesVersion.get());
        assertEquals(16, maxRetryDelaySeconds.get());
        assertEquals(false, clientBooleanFlag.get());
        assertEquals(true, uuidGeneration.get());
        assertEquals(true, defaultBooleanFlag.get());
    }

    @Test public void storedFlagBeatsDefault() {
        Map<String, Object> o = l1_2.a.overrides;
        o.put("measurement.upload.initial_upload_delay_time", 30000L);
        o.put("measurement.rb.attribution.max_retry_delay_seconds", 3L);
        o.put("measurement.rb.attribution.uuid_generation", false);
        assertEquals(30000L, initialUploadDelay.get());
        assertEquals(3, maxRetryDelaySeconds.get());
        assertEquals(false, uuidGeneration.get());
    }

    @Test public void eventAndHandlerNames() {
        CompatHelper sync = new CompatHelper(8), http = new CompatHelper(new HttpClient());
        assertEquals("topSyncFlush", sync.getEventName());
        assertEquals("onSyncFlush", sync.handlerName());
        assertEquals(10, http.getKind());
        assertEquals("topDidAppear", http.getEventName());
        assertEquals("onDidAppear", http.handlerName());
    }

    @Test public void leakIsLoggedAsWarning() {
        SharedHandle s = new SharedHandle("v"), empty = new SharedHandle(null);
        h.reportLeak(s, null);
        h.reportLeak(empty, new Throwable());
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ManagedReference");
        assertEquals(Log.WARN, logs.get(0).type);
        assertEquals("Finalized without closing: " + hex(h) + " " + hex(s) + " (type = java.lang.String)", logs.get(0).msg);
        assertEquals("Finalized without closing: " + hex(h) + " " + hex(empty) + " (type = null)", logs.get(1).msg);
    }

    static String hex(Object o) { return Integer.toHexString(System.identityHashCode(o)); }

    @Test public void staticImageGivesDrawableCopy() {
        ColorDrawable d = new ColorDrawable(0xFF00FF00);
        StaticImage img = new StaticImage(d);
        assertTrue(h.supports(img));
        ColorDrawable copy = (ColorDrawable) h.createDrawable(img);
        assertNotSame(d, copy);
        assertEquals(0xFF00FF00, copy.getColor());
        DecodedImage other = new DecodedImage() {};
        assertFalse(h.supports(other) || h.supports(null));
        assertNull(h.createDrawable(other));
        assertNull(h.createDrawable(new StaticImage(null)));
        assertNull(h.createDrawable(new StaticImage(new InsetDrawable(null, 0))));
    }

    @Test public void insetsAddToPaddingByDirection() {
        View ltr = new View(RuntimeEnvironment.getApplication()), rtl = new View(RuntimeEnvironment.getApplication()) {
            @Override public int getLayoutDirection() { return LAYOUT_DIRECTION_RTL; }
        };
        SystemInsets in = new SystemInsets(10, 20, 30, 40);
        assertSame(in, h.onApplyInsets(ltr, in, new RelativePadding(1, 2, 3, 4)));
        assertArrayEquals(new int[] {11, 2, 33, 44}, pad(ltr));
        h.onApplyInsets(rtl, in, new RelativePadding(1, 2, 3, 4));
        assertArrayEquals(new int[] {31, 2, 13, 44}, pad(rtl));
    }

    static int[] pad(View v) {
        return new int[] {v.getPaddingStart(), v.getPaddingTop(), v.getPaddingEnd(), v.getPaddingBottom()};
    }

    @Test public void itemFactoryAndNoOps() {
        assertEquals(new NamedItem("x", 1), h.create("x"));
        assertNull(h.get(null));
        assertEquals(1f, h.scale(5f), 0);
        assertFalse(C.isDalvik());
    }

    @Test public void callAsyncAndExecuteTask() {
        Task t = C.callAsync(() -> 42, Runnable::run);
        assertTrue(t.completed);
        assertEquals(42, t.result);
        TaskSource src = new TaskSource(7);
        C.executeTask(src, x -> x.result + "x", Task.completedTrue, Runnable::run);
        assertEquals("truex", src.task.result);
    }

    @Test public void schedulingFailuresBecomeErrors() {
        RejectedExecutionException no = new RejectedExecutionException();
        assertSame(no, ((MatchFailure) C.callAsync(() -> 42, r -> { throw no; }).error).getCause());
        TaskSource src = new TaskSource(7);
        C.executeTask(src, x -> "x", null, null);
        assertTrue(((MatchFailure) src.task.error).getCause() instanceof NullPointerException);
    }

    @Test public void completedAndFailedTasks() {
        assertSame(Task.completedNull, C.completedTask(null));
        assertSame(Task.completedTrue, C.completedTask(true));
        assertSame(Task.completedFalse, C.completedTask(false));
        Task a = C.completedTask("a");
        assertTrue(a.completed);
        assertEquals("a", a.result);
        IOException e = new IOException();
        Task f = C.failedTask(e);
        assertTrue(f.completed);
        assertSame(e, f.error);
        assertSame(e, f.continueWith(x -> x.error, Runnable::run).result);
    }

    @Test public void overflowIgnoresCase() {
        assertEquals(Overflow.SCROLL, C.parseOverflow("Scroll"));
        assertEquals(Overflow.HIDDEN, C.parseOverflow("HIDDEN"));
        assertEquals(Overflow.VISIBLE, C.parseOverflow("visible"));
        assertNull(C.parseOverflow("auto"));
    }

    static SpannableStringBuilder emoji(int start, int end) {
        SpannableStringBuilder t = new SpannableStringBuilder("a\uD83D\uDE00b");
        t.setSpan(new u_2(), 1, 3, 33);
        Selection.setSelection(t, start, end);
        return t;
    }

    @Test public void deletesWholeEmojiSpanInBothModes() {
        for (boolean codePoints : new boolean[] {false, true}) {
            SpannableStringBuilder t = emoji(3, 3);
            assertTrue(C.deleteSpansAround(ic, t, 1, 0, codePoints));
            assertEquals("ab", t.toString());
        }
        assertEquals(2, batches);
        assertEquals(0, ic.batchDepth);
    }

    @Test public void refusedDeletionsLeaveText() {
        SpannableStringBuilder t = emoji(2, 2);
        assertFalse(C.deleteSpansAround(ic, t, 1, 0, true));
        assertFalse(C.deleteSpansAround(ic, t, 0, 1, true));
        assertFalse(C.deleteSpansAround(ic, t, -1, 0, false));
        assertFalse(C.deleteSpansAround(ic, emoji(1, 3), 1, 0, false));
        assertFalse(C.deleteSpansAround(ic, emoji(4, 4), 1, 0, false));
        assertFalse(C.deleteSpansAround(ic, null, 1, 0, false));
        assertEquals("a\uD83D\uDE00b", t.toString());
        assertEquals(0, batches);
    }

    @Test public void protocolsLeaveOutHttp10() {
        List<http.HttpProtocol> all = List.of(HTTP_1_0, HTTP_1_1, HTTP_2);
        assertEquals(List.of("http/1.1", "h2"), C.filterProtocols(all));
        assertArrayEquals("\bhttp/1.1\u0002h2".getBytes(), C.encodeProtocols(all));
        assertEquals(0, C.encodeProtocols(List.of()).length);
        assertThrows(NullPointerException.class, () -> C.filterProtocols(Arrays.asList(HTTP_2, null)));
    }
}
