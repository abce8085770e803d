/*
 * Runs one of five coroutine bodies, chosen by kind. Kinds 0 and 1 reverse-geocode an image's or a
 * video's location into a text field. Kind 2 collects a CollectingFlow, kind 3 runs a block tied
 * to Lifecycle start and stop events, and kind 4 produces bytes in the background and writes them
 * to a file. h builds a fresh instance through l and then drives it with m, the state machine.
 * Each body suspends at most once, with resumed as its only label, and state carries what a body
 * needs again after it resumes.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.widget.TextView
import androidx.lifecycle.Lifecycle as k1
import androidx.lifecycle.Lifecycle.Event as k52
import androidx.lifecycle.Lifecycle.State as l52
import androidx.lifecycle.LifecycleObserver as p52
import kotlin.Pair as uz2
import kotlinx.coroutines.Job as f12
import kotlinx.coroutines.sync.Mutex as to2
import unnamed.FileItem2 as p03
import unnamed.FileJobStarter as FileJobs
import unnamed.LifecycleJobObserver as kg3

import com.dravenex.hfiles.R
import com.dravenex.hfiles.fileproperties.image.FilePropertiesImageTabFragment
import com.dravenex.hfiles.fileproperties.video.FilePropertiesVideoTabFragment
import com.dravenex.hfiles.ui.ReadOnlyTextInputEditText

/**
 * Coroutine body shared by several suspend blocks; [kind] selects which one runs.
 */
public class FilePropertyCoroutine : ig4, hl1 {
    /**
     * This is false on the first entry to m. Each body sets it just before its one suspending
     * call, so the next m call on the same instance takes the resume branch instead of starting
     * over.
     */
    @JvmField public var resumed: Boolean = false
    /**
     * Values 0 to 3 have their own branch in l and m. Any other value falls into the else branch,
     * which l rebuilds with kind 4.
     */
    @JvmField public val kind: Byte
    /**
     * Kinds 0 and 1 keep the Geocoder here, kind 2 the FlowSource, kind 3 the observer holder and
     * kind 4 the ConfigViewModel. state holds what survives a suspension: the scope for 0 and 1,
     * the collector for 2, the job holder for 3, and the path and name pair for 4.
     */
    @JvmField public var subject: Any? = null
    @JvmField public val input: Any?
    @JvmField public val output: Any?
    @JvmField public val owner: Any?
    @JvmField public var state: Any? = null

    /**
     * Stores the collector in state rather than in subject, because l and m read it back from
     * state for kind 2.
     */
    public constructor(
        collector: qw1,
        source: FlowSource,
        action: CollectAction,
        callback: CollectCallback,
        bitmap: Bitmap?,
        continuation: x90?
    ) : super(2, continuation) {
        kind = 2
        state = collector
        subject = source
        input = action
        output = callback
        owner = bitmap
    }

    /**
     * Kind 3 leaves subject and state null. m fills them with the observer and job holders before
     * it suspends.
     */
    public constructor(lifecycle: k1, scope: fb0, block: hl1, continuation: x90?) : super(2, continuation) {
        kind = 3
        input = lifecycle
        output = scope
        owner = block
    }

    public constructor(
        subject: Any?,
        input: Any?,
        output: Any?,
        owner: Any?,
        continuation: x90?,
        kind: Byte
    ) : super(2, continuation) {
        this.kind = kind
        this.subject = subject
        this.input = input
        this.output = output
        this.owner = owner
    }

    /**
     * receiver becomes the scope, which l passes on as value. m is then started with nq4.a as the
     * first outcome.
     */
    override fun h(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as fb0?
        val continuation = completion as x90?
        return (l(continuation, scope) as FilePropertyCoroutine).m(nq4.a)
    }

    /**
     * Builds a new instance with the same arguments for completion. Only kinds 0 and 1 keep value,
     * storing it in state as the scope they check before touching the view. Kinds 2 and 3 drop it.
     */
    override fun l(completion: x90?, value: Any?): x90 {
        when (kind.toInt()) {
            0 -> {
                val coroutine = FilePropertyCoroutine(
                    subject as Geocoder?, input as ImageMetadata?, output as ReadOnlyTextInputEditText?,
                    owner as FilePropertiesImageTabFragment?, completion, 0.toByte()
                )
                coroutine.state = value
                return coroutine
            }
            1 -> {
                val coroutine = FilePropertyCoroutine(
                    subject as Geocoder?, input as VideoMetadata?, output as ReadOnlyTextInputEditText?,
                    owner as FilePropertiesVideoTabFragment?, completion, 1.toByte()
                )
                coroutine.state = value
                return coroutine
            }
            2 -> return FilePropertyCoroutine(
                state as qw1, subject as FlowSource, input as CollectAction, output as CollectCallback,
                owner as Bitmap?, completion
            )
            3 -> return FilePropertyCoroutine(input as k1, output as fb0, owner as hl1, completion)
            else -> return FilePropertyCoroutine(
                subject as ConfigViewModel?, input as p03?, output as String?, owner as Context?, completion,
                4.toByte()
            )
        }
    }

    override fun m(outcome: Any?): Any? {
        val unit = nq4.a
        val suspended = gb0.COROUTINE_SUSPENDED
        when (kind.toInt()) {
            0 -> {
                val metadata = input as ImageMetadata
                val scope = state as fb0
                val wasResumed = resumed
                if (!wasResumed) {
                    c15.j0(outcome)
                }
                // On resume, c15.j0 runs on the outcome inside the try, so whatever it throws is
                // handled like a lookup failure. Only Exception subclasses are caught.
                val address: Address? = try {
                    val value: Any?
                    if (wasResumed) {
                        c15.j0(outcome)
                        value = outcome
                    } else {
                        val geocoder = subject as Geocoder
                        // metadata.location must be a Pair of two numbers. first is passed as
                        // latitude and second as longitude.
                        val latitude = ((metadata.location as uz2<*, *>).first as Number).toDouble()
                        val longitude = ((metadata.location as uz2<*, *>).second as Number).toDouble()
                        // The scope is saved and resumed is set before bh0.s1, so the resumed call
                        // finds both; locals do not survive the suspension.
                        state = scope
                        resumed = true
                        value = bh0.s1(jl0.q, GeocoderLookup(geocoder, latitude, longitude, null), this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    q40.I0(value as List<*>?) as Address?
                } catch (e: Exception) {
                    // a failed lookup falls back to the "unknown" text
                    null
                }
                // The view is written only when f03.Q accepts the scope; otherwise the result is
                // dropped. A null address and a null formatAddress result both fall back to
                // R.string.unknown.
                if (f03.Q(scope)) {
                    val view: TextView = output as ReadOnlyTextInputEditText
                    var text: String? = if (address == null) null else f03.formatAddress(address)
                    if (text == null) {
                        text = (owner as FilePropertiesImageTabFragment).getString(R.string.unknown)
                    }
                    view.setText(text)
                }
                return unit
            }
            1 -> {
                val location = (input as VideoMetadata).location
                val scope = state as fb0
                val wasResumed = resumed
                if (!wasResumed) {
                    c15.j0(outcome)
                }
                val address: Address? = try {
                    val value: Any?
                    if (wasResumed) {
                        c15.j0(outcome)
                        value = outcome
                    } else {
                        val geocoder = subject as Geocoder
                        val latitude = (location.first as Number).toFloat().toDouble()
                        val longitude = (location.second as Number).toFloat().toDouble()
                        state = scope
                        resumed = true
                        value = bh0.s1(jl0.q, GeocoderLookup(geocoder, latitude, longitude, null), this)
                        if (value === suspended) {
                            return suspended
                        }
                    }
                    q40.I0(value as List<*>?) as Address?
                } catch (e: Exception) {
                    // a failed lookup falls back to the "unknown" text
                    null
                }
                if (f03.Q(scope)) {
                    val view: TextView = output as ReadOnlyTextInputEditText
                    var text: String? = if (address == null) null else f03.formatAddress(address)
                    if (text == null) {
                        text = (owner as FilePropertiesVideoTabFragment).getString(R.string.unknown)
                    }
                    view.setText(text)
                }
                return unit
            }
            2 -> {
                val value: Any?
                if (resumed) {
                    c15.j0(outcome)
                    value = outcome
                } else {
                    c15.j0(outcome)
                    val collector = state as qw1
                    // The last argument is true exactly when a bitmap was given. flow.i's result
                    // is returned as is, so a suspension passes straight up, and on resume the
                    // outcome itself is returned.
                    val flow = CollectingFlow(
                        collector, subject as FlowSource, 0, collector, input as CollectAction,
                        output as CollectCallback, (owner as Bitmap?) != null
                    )
                    resumed = true
                    value = flow.i(collector, this)
                }
                return value
            }
            3 -> {
                val lifecycle = input as k1
                val jobRef: NtfsTime
                val observerRef: qe3
                if (!resumed) {
                    c15.j0(outcome)
                    // A lifecycle that is already DESTROYED ends the body at once, before any
                    // observer is added.
                    if (lifecycle.currentState == l52.DESTROYED) {
                        return unit
                    }
                    jobRef = NtfsTime()
                    observerRef = qe3()
                    val value: Any? = try {
                        val scope = output as fb0
                        val block = owner as hl1
                        state = jobRef
                        subject = observerRef
                        resumed = true
                        // ty wraps the intercepted form of this coroutine. The observer receives
                        // it together with ON_START, ON_STOP, a new Mutex and block, and
                        // continuation.t() decides whether this body suspends.
                        val continuation = ty(1, oi0.N(this))
                        continuation.v()
                        val startEvent = k52.ON_START
                        val stopEvent = k52.ON_STOP
                        val mutex = to2()
                        val observer = kg3(startEvent, jobRef, scope, stopEvent, continuation, mutex, block)
                        // The observer is stored before addObserver, so detach can remove it even
                        // if adding it or a later step throws.
                        observerRef.c = observer
                        lifecycle.addObserver(observer)
                        continuation.t()
                    } catch (e: Throwable) {
                        detach(lifecycle, jobRef, observerRef)
                        throw e
                    }
                    if (value === suspended) {
                        return suspended
                    }
                } else {
                    observerRef = subject as qe3
                    jobRef = state as NtfsTime
                    try {
                        c15.j0(outcome)
                    } catch (e: Throwable) {
                        detach(lifecycle, jobRef, observerRef)
                        throw e
                    }
                }
                // Reached after resume, or when t() did not suspend. In both cases the job in
                // jobRef is cancelled and the observer is removed.
                detach(lifecycle, jobRef, observerRef)
                return unit
            }
            else -> {
                val name = output as String
                val path = input as p03
                val viewModel = subject as ConfigViewModel
                val stateFlow = viewModel.errorState
                val target: uz2<*, *>
                val value: Any?
                if (resumed) {
                    target = state as uz2<*, *>
                    c15.j0(outcome)
                    value = outcome
                } else {
                    c15.j0(outcome)
                    // errorState must hold a PendingResult. Anything else goes to ps.u with "Check
                    // failed." and the body returns null without starting work.
                    val current = stateFlow.getState() as OperationResult
                    if (current !is PendingResult) {
                        ps.u("Check failed.")
                        return null
                    }
                    // The state flow is set to StartedResult before the work starts. The same path
                    // and name pair is kept in state so the save step after resume gets it back.
                    target = uz2(path, name)
                    stateFlow.setState(StartedResult(target))
                    val task = BackgroundWorkCoroutine(name, viewModel, null)
                    state = target
                    resumed = true
                    value = bh0.s1(jr0.a, task, this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                // The background task must yield a ByteArray. SaveResultAction receives the
                // viewModel, the bytes and the target pair, and is handed to WriteBytesJob, which
                // is started for path with the owner Context.
                val bytes = value as ByteArray
                val context = owner as Context
                val onFinished = SaveResultAction(viewModel, bytes, target, 6.toByte())
                FileJobs.start(WriteBytesJob(path, bytes, onFinished), context)
                return unit
            }
        }
    }

    // Cancels the running job and removes the lifecycle observer.
    private fun detach(lifecycle: k1, jobRef: NtfsTime, observerRef: qe3) {
        // The null checks are needed because detach also runs when setup throws before a job
        // exists or before the observer is stored.
        val job = jobRef.value as f12?
        if (job != null) {
            job.cancel(null)
        }
        val observer = observerRef.c as p52?
        if (observer != null) {
            lifecycle.removeObserver(observer)
        }
    }
}
