/*
 * Holds one multi-purpose class whose behaviour is picked by the integer kind given at
 * construction, together with static helpers in its companion object. For kinds 13 to 22, get()
 * reads one configuration value; kind 8 selects the sync-flush event and handler names, and every
 * other kind selects the did-appear names. The remaining overrides log finalized handles, build
 * drawables from static images, add system insets to view padding, or do nothing. The companion
 * object keeps one shared instance per configuration kind and adds helpers for scheduling and
 * completing tasks, parsing overflow names, deleting spans around the cursor and encoding protocol
 * lists.
 */
package app.support

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Selection
import android.view.View

import androidx.emoji2.text.u_2

import app.task.FlagDefinitions
import app.task.TaskCallback

import cache.FileCache

import callbacks.ResultCallback

import com.google.android.gms.internal.measurement.F1
import com.google.android.gms.internal.measurement.G1_2
import com.google.android.gms.internal.measurement.H1_2
import com.google.android.gms.internal.measurement.Y1_2
import com.google.android.gms.internal.measurement.a2_2
import com.google.android.gms.internal.measurement.h2_2
import com.google.android.gms.internal.measurement.i2_2
import com.google.android.gms.internal.measurement.j1_2
import com.google.android.gms.internal.measurement.j2
import com.google.android.gms.internal.measurement.l1_2

import compat.SystemInsets

import completion.TaskSource

import drawables.ImageDrawableFactory

import events.EventNames

import failure.MatchFailure

import frames.FrameListener

import http.HttpClient
import http.HttpProtocol

import images.DecodedImage
import images.DrawableImage
import images.StaticImage

import input.EditConnection

import insets.OnApplyInsetsListener
import insets.RelativePadding

import items.Item
import items.ItemFactory
import items.NamedItem

import java.io.File
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executor

import keys.CacheKey

import layout.Overflow

import logging.Logger

import okio.Buffer

import references.LeakHandler
import references.ManagedReference
import references.SharedHandle

import rendering.FrameSource

import runnables.CallableRunnable

import tasks.ContinuationRunnable
import tasks.Task
import tasks.TaskContinuation

import writers.CacheWriter

/**
 * Shared implementation whose behaviour is selected by [kind].
 */
class CompatHelper(val kind: Int) :
    LeakHandler,
    ImageDrawableFactory,
    FileCache,
    FrameListener,
    EventNames,
    ResultCallback,
    OnApplyInsetsListener,
    ItemFactory,
    TaskCallback {

    /**
     * The client argument is ignored; the helper gets kind 10, which matches no special case, so
     * it reports the did-appear names and get() takes its final branch.
     */
    constructor(client: HttpClient) : this(10)

    /**
     * Only kind 8 differs; handlerName() follows the same split, so the event and handler names
     * stay paired.
     */
    override val eventName: String
        get() = when (kind) { 8 -> "topSyncFlush"; else -> "topDidAppear" }

    /**
     * Each branch evaluates FlagDefinitions.all and another accessor first, then reads a value
     * keyed by the string shown with the default given, and casts it to String, Long or Boolean;
     * kinds 18 and 19 also narrow the Long to Int. Kind 22 and any unlisted kind use the last
     * branch.
     */
    override fun get(): Any? = when (kind) {
        13 -> {
            FlagDefinitions.all
            j1_2.u.get()
            l1_2.a.h(
                "measurement.gbraid_campaign.campaign_params_triggering_info_update",
                4,
                "gclid,gbraid,gad_campaignid"
            ).get() as String
        }
        14 -> {
            FlagDefinitions.all
            j1_2.u.get()
            l1_2.a.h("measurement.sgtm.service_upload_apps_list", 44, "").get() as String
        }
        15 -> {
            FlagDefinitions.all
            j1_2.u.get()
            l1_2.a.f(48, 600000L, "measurement.sgtm.upload.min_delay_after_background").get() as Long
        }
        16 -> {
            FlagDefinitions.all
            j1_2.u.get()
            l1_2.a.f(64, 15000L, "measurement.upload.initial_upload_delay_time").get() as Long
        }
        17 -> {
            FlagDefinitions.all
            j1_2.u.get()
            l1_2.a.h("measurement.config.url_authority", 7, "app-measurement.com").get() as String
        }
        18 -> {
            FlagDefinitions.all
            j1_2.u.get()
            (l1_2.a.f(26, 7L, "measurement.rb.attribution.client.min_ad_services_version").get() as Long).toInt()
        }
        19 -> {
            FlagDefinitions.all
            j1_2.u.get()
            (l1_2.a.f(54, 16L, "measurement.rb.attribution.max_retry_delay_seconds").get() as Long).toInt()
        }
        20 -> {
            FlagDefinitions.all
            F1.u.t.t as G1_2
            H1_2.c.get() as Boolean
        }
        21 -> {
            FlagDefinitions.all
            Y1_2.u.get()
            a2_2.a.b("measurement.rb.attribution.uuid_generation", 8, true).get() as Boolean
        }
        else -> {
            h2_2.u.t.t as i2_2
            j2.a.get() as Boolean
        }
    }

    /**
     * Always a cache miss: no file is returned for any key, and put() and clear() keep nothing.
     */
    override fun get(data: CacheKey?): File? {
        return null
    }

    /**
     * Logs the identity hashes of this helper and of the handle, plus the held value's class name,
     * which is printed as null when the handle holds nothing.
     */
    override fun reportLeak(handle: SharedHandle, stackTrace: Throwable?) {
        val value = handle.get()
        Logger.warn(
            ManagedReference::class.java,
            "Finalized without closing: %x %x (type = %s)",
            System.identityHashCode(this),
            System.identityHashCode(handle),
            value?.javaClass?.name
        )
    }

    /**
     * Null and non-static images give false, so createDrawable() returns a drawable only for the
     * cases this accepts.
     */
    override fun supports(image: DecodedImage?): Boolean {
        return image is StaticImage
    }

    override fun clear() {
    }

    override fun onResult(p0: Any?) {
    }

    override fun put(p0: CacheKey?, p1: CacheWriter?) {
    }

    /**
     * A new drawable is built from the source's constant state, so it is a separate instance from
     * the image's own drawable; when there is no drawable or no constant state, the result is
     * null.
     */
    override fun createDrawable(image: DecodedImage?): Drawable? {
        val staticImage = image as? StaticImage
        return if (staticImage != null) {
            val drawable = (staticImage as DrawableImage).drawable
            drawable?.constantState?.newDrawable()
        } else {
            null
        }
    }

    override fun create(name: String?): Item {
        return NamedItem(name, 1)
    }

    /**
     * Adds the insets on top of the padding recorded in initialPadding, writing the sums back into
     * that object, and returns the insets unchanged so they are not consumed.
     */
    override fun onApplyInsets(
        v: View,
        insets: SystemInsets,
        initialPadding: RelativePadding
    ): SystemInsets {
        val bottom = insets.bottom() // Insets bottom
        initialPadding.bottom += bottom

        // In right-to-left layouts, start is the right edge; for example, with left 10 and right
        // 30 under RTL, start grows by 30 and end by 10.
        val isRtl = v.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val left = insets.left()
        val right = insets.right()

        initialPadding.start += if (isRtl) right else left // Padding start
        initialPadding.end += if (isRtl) left else right // Padding end
        v.setPaddingRelative(
                initialPadding.start,
                initialPadding.top,
                initialPadding.end,
                initialPadding.bottom
        )
        return insets
    }

    override fun handlerName(): String {
        return when (kind) { 8 -> "onSyncFlush"; else -> "onDidAppear" }
    }

    override fun onFrame(source: FrameSource?, drawable: Bitmap?) {
    }

    override fun onReset() {
    }

    /**
     * Ignores its argument and always returns 1.0.
     */
    fun scale(value: Float): Float {
        return 1.0f
    }

    companion object {
        /**
         * Nothing here assigns this field; it starts as null.
         */
        @JvmField
        var instance: CompatHelper? = null

        /**
         * Each shared instance below is bound to one kind, 13 through 22, so callers reuse it
         * instead of constructing a helper per read.
         */
        @JvmField
        val gbraidCampaignParams = CompatHelper(13)

        @JvmField
        val sgtmUploadAppsList = CompatHelper(14)

        @JvmField
        val sgtmUploadMinDelay = CompatHelper(15)

        @JvmField
        val initialUploadDelay = CompatHelper(16)

        @JvmField
        val configUrlAuthority = CompatHelper(17)

        @JvmField
        val minAdServicesVersion = CompatHelper(18)

        @JvmField
        val maxRetryDelaySeconds = CompatHelper(19)

        @JvmField
        val clientBooleanFlag = CompatHelper(20)

        @JvmField
        val uuidGeneration = CompatHelper(21)

        @JvmField
        val defaultBooleanFlag = CompatHelper(22)

        /**
         * If the property is absent, the comparison is simply false.
         */
        fun isDalvik(): Boolean = "Dalvik" == System.getProperty("java.vm.name")

        /**
         * Runs the callable on the executor and returns the task it completes; a failure to
         * schedule is set as the task's error.
         */
        fun callAsync(callable: Callable<*>?, executor: Executor): Task {
            val ok = TaskSource(7)
            try {
                // If execute throws, for example because the executor rejects the work, the error
                // goes into the source instead of being thrown, and the task is returned in both
                // cases.
                executor.execute(CallableRunnable(8, callable, ok))
            } catch (e: Exception) {
                ok.setError(MatchFailure(e, 1))
            }
            return ok.task
        }

        /**
         * Schedules the continuation on the executor; a failure to schedule is set as the
         * source's error.
         */
        fun executeTask(
            source: TaskSource,
            continuation: TaskContinuation?,
            task: Task?,
            executor: Executor?
        ) {
            try {
                // A null executor throws NullPointerException inside the try, so it ends up as the
                // source's error as well.
                executor!!.execute(ContinuationRunnable(continuation, task, source, 0))
            } catch (exception: Exception) {
                source.setError(MatchFailure(exception, 1))
            }
        }

        /**
         * Matching ignores case under Locale.ROOT, so the result does not depend on the device
         * locale; an unrecognised name returns null.
         */
        fun parseOverflow(value: String) = when (value.lowercase(Locale.ROOT)) { "hidden" -> Overflow.HIDDEN; "scroll" -> Overflow.SCROLL; "visible" -> Overflow.VISIBLE; else -> null }

        /**
         * Deletes the emoji spans around a collapsed selection. When [inSpanRange] is set the
         * lengths count code points and an unpaired surrogate makes the call fail.
         */
        fun deleteSpansAround(ic: EditConnection, content: Editable?, beforeLength: Int, afterLength: Int, inSpanRange: Boolean): Boolean {
            // Returns false without changing content when there is no text, a negative length, no
            // selection or a non-collapsed selection.
            if (content == null) return false
            if (beforeLength < 0) return false
            if (afterLength < 0) return false
            var start = Selection.getSelectionStart(content)
            var end = Selection.getSelectionEnd(content)

            if (start == -1 || end == -1) return false

            if (start != end) return false

            // Each step backward counts one code point; a surrogate pair uses up a single unit of
            // beforeLength.
            if (inSpanRange) {
                var beforeLengthTmp = Math.max(beforeLength, 0)

                var appearNum = 0
                val len = content.length
                if (start >= 0 && len >= start && beforeLengthTmp >= 0) {
                    while (beforeLengthTmp != 0) {
                        start--
                        if (start < 0) {
                            // Reaching the beginning of the text stops at 0, but if a low
                            // surrogate is still waiting for its high half, the walk fails.
                            start = if (appearNum != 0) -1 else 0
                            break
                        }
                        val currentHead = content[start]
                        if (appearNum != 0) {
                            // A low surrogate must have a high surrogate just before it; for
                            // example, with a pair at indices 1 and 2, the cursor at 3 and
                            // beforeLength 1, start moves to 2, then to 1, and ends at 1.
                            if (!Character.isHighSurrogate(currentHead)) {
                                start = -1
                                break
                            }
                            --beforeLengthTmp
                            appearNum = 0
                        } else if (!Character.isSurrogate(currentHead)) {
                            --beforeLengthTmp
                        } else if (Character.isHighSurrogate(currentHead)) {
                            start = -1
                            break
                        } else {
                            appearNum = 1
                        }
                    }
                } else {
                    start = -1
                }

                var afterLengthTmp = Math.max(afterLength, 0)
                appearNum = 0
                val len2 = content.length
                if (end >= 0 && len2 >= end && afterLengthTmp >= 0) {
                    while (afterLengthTmp != 0) {
                        // At the end of the text the walk stops at the length, unless a high
                        // surrogate is still waiting for its low half.
                        if (end >= len2) {
                            end = if (appearNum != 0) -1 else len2
                            break
                        }
                        val currentTail = content[end]

                        if (appearNum != 0) {
                            if (!Character.isLowSurrogate(currentTail)) {
                                end = -1
                                break
                            }
                            --afterLengthTmp
                            ++end
                            appearNum = 0
                        } else if (!Character.isSurrogate(currentTail)) {
                            --afterLengthTmp
                            ++end
                        } else if (Character.isLowSurrogate(currentTail)) {
                            end = -1
                            break
                        } else {
                            ++end
                            appearNum = 1
                        }
                    }
                } else {
                    end = -1
                }

                // Either walk failing cancels the whole deletion.
                if (start == -1 || end == -1) {
                    return false
                }
            } else {
                // Without code-point counting, the lengths count chars and are clamped to the text
                // bounds.
                start = Math.max(start - beforeLength, 0)
                end = Math.min(end + afterLength, content.length)
            }

            // remove the spans in the range
            var spans: Array<out u_2>?
            var currentSpan: u_2
            var currentSpanStart: Int
            var currentSpanEnd: Int
            // The range grows to cover the full extent of every u_2 span it overlaps, so a span
            // that is only partly covered is deleted whole.
            spans = content.getSpans(start, end, u_2::class.java)
            if (!spans.isNullOrEmpty()) {
                var query = 0
                while (query < spans.size) {
                    currentSpan = spans[query++]
                    currentSpanStart = content.getSpanStart(currentSpan)
                    currentSpanEnd = content.getSpanEnd(currentSpan)
                    start = Math.min(currentSpanStart, start)
                    end = Math.max(currentSpanEnd, end)
                }
                val newStart = Math.max(start, 0)
                end = Math.min(end, content.length)
                // The deletion sits inside a batch edit on the connection, so the change is
                // reported as a single edit.
                ic.beginBatchEdit()
                content.delete(newStart, end)
                ic.endBatchEdit()
            } else {
                // Plain text without any u_2 span in the range is not deleted, and the call
                // returns false.
                return false
            }
            return true
        }

        /**
         * Encodes the protocols as a list of length-prefixed names, leaving out
         * [HttpProtocol.HTTP_1_0].
         */
        fun encodeProtocols(protocols: List<HttpProtocol?>): ByteArray {
            val result = Buffer()
            for (protocol in filterProtocols(protocols)) {
                // Each name is written as a one-byte length followed by its UTF-8 bytes; for
                // example, "ab" becomes 2, 'a', 'b'.
                result.writeByte(protocol.length)
                result.writeUtf8(protocol)
            }
            return result.readByteArray(result.size)
        }

        fun filterProtocols(protocols: List<HttpProtocol?>): ArrayList<String> {
            // Entries must not be null: the filter keeps nulls, and the !! then throws.
            return ArrayList<String>(protocols.filter { it != HttpProtocol.HTTP_1_0 }
                .map { it!!.protocol })
        }

        /** Returns a task completed with [result]; null and booleans reuse shared tasks. */
        fun <TResult> completedTask(result: TResult?): Task {
            // Null, true and false return the shared completed tasks; only other values allocate a
            // new task.
            if (result === null) {
                return Task.completedNull as Task
            }
            if (result is Boolean) {
                return (if (result) Task.completedTrue else Task.completedFalse) as Task
            }
            val ok = Task()
            // A new task is expected to accept its result; if trySetResult returns false, check
            // throws IllegalStateException.
            check(ok.trySetResult(result)) { "Cannot set the result of a completed task." }
            return ok
        }

        /** Returns a task already completed with the given error. */
        fun failedTask(e: Exception?): Task {
            val ok = Task()
            // The task is completed and its error stored under the task's lock; notifyAll then
            // wakes threads waiting on that lock, and continuations run while the lock is still
            // held.
            synchronized(ok.lock) {
                if (ok.completed) {
                    throw IllegalStateException("Cannot set the error on a completed task.")
                }
                ok.completed = true
                ok.error = e
                (ok.lock as java.lang.Object).notifyAll()
                ok.runContinuations()
            }
            return ok
        }
    }
}
