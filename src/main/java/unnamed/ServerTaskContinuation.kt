/*
 * Runs one of eight suspendable tasks as a resumable state machine. h copies the instance through
 * l onto a new completion, then enters m with nq4.a, and m is called again with the awaited value
 * whenever a suspended call resumes. Cases 0 to 5 check that a holder's ResultChannel holds a
 * PendingResult, publish a StartedResult, run a task through bh0.c1 on
 * CoroutineDispatchers.instance, and publish a SuccessResult or FailureResult. Case 6 decodes,
 * re-encodes and writes an image, returning the written FileItem2 or null. Any other index zips
 * two flows and collects them into a CollectingFlowCollector.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import kotlin.coroutines.EmptyCoroutineContext

import com.dravenex.hfiles.storage.FtpServer
import com.dravenex.hfiles.storage.SftpServer
import com.dravenex.hfiles.storage.SmbServer
import com.dravenex.hfiles.storage.WebDavServer

// Coroutine body shared by several server, thumbnail and flow tasks; caseIndex picks the task.
class ServerTaskContinuation : ig4, hl1 {
    /**
     * Fixed per instance: 0 to 5 come from the holder constructor's kind, and 6 and 7 are set by
     * the other two constructors. Any value outside 0 to 6 runs the flow branch in m and the flow
     * constructor in l.
     */
    val caseIndex: Byte
    // arg1/arg2 hold state that must survive a suspension; resuming marks a resumed call.
    var arg1: Any?
    var arg2: Any?
    val source: Any?
    val payload: Any?
    var resuming: Boolean = false

    /**
     * Builds the image task. arg1 and arg2 keep the context and source item, source holds the
     * encoder and payload the string for ImageUtils.resolveUniqueTarget. resuming is reused to
     * carry z, which m passes to that call rather than treating it as a resume flag.
     */
    constructor(context: Context, p: FileItem2, encoder: BitmapEncoder, s: String, z: Boolean, completion: x90?) : super(2, completion) {
        caseIndex = 6
        arg1 = context
        arg2 = p
        source = encoder
        payload = s
        resuming = z
    }

    /**
     * Builds one of the channel tasks 0 to 5. kind must match the holder and payload types that l
     * and m cast for that index, or those casts throw ClassCastException. resuming starts false,
     * so the first m call takes the start path.
     */
    constructor(holder: ViewModel, o: Any?, completion: x90?, kind: Byte) : super(2, completion) {
        caseIndex = kind
        arg1 = null
        arg2 = null
        source = holder
        payload = o
    }

    /**
     * Builds the flow task with all four slots filled: l and m read the FlowSource and ExecContext
     * back from arg1 and arg2, and the two sets from source and payload.
     */
    constructor(source: FlowSource, context: ExecContext, set: Set<*>, set1: LinkedHashSet<*>, completion: x90?) : super(2, completion) {
        caseIndex = 7
        arg1 = source
        arg2 = context
        this.source = set
        payload = set1
    }

    /**
     * Starts a run: l makes a fresh instance bound to completion, and m is entered with nq4.a as
     * the first result. The scope argument is handed to l as value, which l does not read.
     */
    override fun h(scope: Any?, completion: Any?): Any? {
        return (l(completion as x90, scope) as ServerTaskContinuation).m(nq4.a)
    }

    /**
     * Gives each run its own arg1, arg2 and resuming state, so a suspended run's saved channel is
     * never shared with another run of the same inputs.
     */
    override fun l(completion: x90, value: Any?): x90 {
        // Each index is rebuilt through the constructor that first made it. Case 6 keeps the
        // current resuming value because it carries z there, while the other cases restart with
        // resuming false.
        return when (caseIndex.toInt()) {
            0 -> ServerTaskContinuation(source as FtpServerHolder, payload as FtpServer, completion, 0)
            1 -> ServerTaskContinuation(source as SftpServerHolder, payload as SftpServer, completion, 1)
            2 -> ServerTaskContinuation(source as SftpServerHolder, payload as FileItem2, completion, 2)
            3 -> ServerTaskContinuation(source as SmbServerHolder, payload as SmbServer, completion, 3)
            4 -> ServerTaskContinuation(source as WebDavServerHolder, payload as WebDavServer, completion, 4)
            5 -> ServerTaskContinuation(source as ServerHolder, payload as StoppableEntry, completion, 5)
            6 -> ServerTaskContinuation(arg1 as Context, arg2 as FileItem2, source as BitmapEncoder, payload as String, resuming, completion)
            else -> ServerTaskContinuation(arg1 as FlowSource, arg2 as ExecContext, source as Set<*>, payload as LinkedHashSet<*>, completion)
        }
    }

    /**
     * Returns the case's value, null after a failed check, or COROUTINE_SUSPENDED when an awaited
     * call suspends. After a suspension, m is called again with the awaited value as result while
     * resuming is true, which routes to the resume branch.
     */
    override fun m(result: Any?): Any? {
        val unit = nq4.a
        val suspended = gb0.COROUTINE_SUSPENDED
        // Only case 6 assigns this; it stays null if decoding yields no bitmap or any later step
        // throws.
        var p: FileItem2? = null
        when (caseIndex.toInt()) {
            0 -> {
                // A var because the resume branch replaces it with the copy saved in arg2.
                var channel = (source as FtpServerHolder).serverState
                val server = payload as FtpServer
                val z = resuming
                val e: OperationResult
                // True means bh0.c1 suspended earlier and this call carries its outcome in result.
                if (z) {
                    if (!z) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = arg2 as ResultChannel
                    e = try {
                        // Throws if result carries a failure from the awaited task, which becomes
                        // a FailureResult for the same server.
                        ErrorChecker.checkResult(result)
                        SuccessResult(server, unit)
                    } catch (ex: Exception) {
                        FailureResult(server, ex)
                    }
                } else {
                    ErrorChecker.checkResult(result)
                    // Only a PendingResult may be started; any other state, including a
                    // StartedResult from a run under way, makes the task log and return null
                    // without changing the channel.
                    val current = channel.getValue() as OperationResult
                    if (current !is PendingResult) {
                        Logger2.fail("Check failed.")
                        return null
                    }
                    // Published before the background work, so observers see the started state
                    // while it runs.
                    channel.setValue(StartedResult(server))
                    e = try {
                        // The channel and flag are stored before bh0.c1 because a suspension
                        // returns out of m and the locals are lost; the resume call reads them
                        // back from arg2 and resuming.
                        arg1 = channel
                        arg2 = channel
                        resuming = true
                        val o1 = bh0.c1(CoroutineDispatchers.instance, FileStreamProvider(server, 6), this)
                        // If the call finished without suspending, execution falls through to
                        // SuccessResult in this same call and the resume branch is not used.
                        if (o1 == suspended) return suspended
                        SuccessResult(server, unit)
                    } catch (ex: Exception) {
                        // An exception thrown before suspending is recorded in the channel the
                        // same way as one delivered on resume.
                        FailureResult(server, ex)
                    }
                }
                // Both paths end here, so each run moves the channel from PendingResult through
                // StartedResult to one SuccessResult or FailureResult.
                channel.setValue(e)
                return unit
            }
            // Same steps as case 0, but on the SftpServerHolder's saveState channel and with
            // FileStreamProvider argument 7.
            1 -> {
                var channel = (source as SftpServerHolder).saveState
                val server = payload as SftpServer
                val z = resuming
                val e: OperationResult
                if (z) {
                    if (!z) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = arg2 as ResultChannel
                    e = try {
                        ErrorChecker.checkResult(result)
                        SuccessResult(server, unit)
                    } catch (ex: Exception) {
                        FailureResult(server, ex)
                    }
                } else {
                    ErrorChecker.checkResult(result)
                    val current = channel.getValue() as OperationResult
                    if (current !is PendingResult) {
                        Logger2.fail("Check failed.")
                        return null
                    }
                    channel.setValue(StartedResult(server))
                    e = try {
                        arg1 = channel
                        arg2 = channel
                        resuming = true
                        val o1 = bh0.c1(CoroutineDispatchers.instance, FileStreamProvider(server, 7), this)
                        if (o1 == suspended) return suspended
                        SuccessResult(server, unit)
                    } catch (ex: Exception) {
                        FailureResult(server, ex)
                    }
                }
                channel.setValue(e)
                return unit
            }
            // Follows case 0 on connectionTestState, but runs SftpListTask and keeps its String
            // result in the SuccessResult instead of nq4.a.
            2 -> {
                var channel = (source as SftpServerHolder).connectionTestState
                val item = payload as FileItem2
                val z = resuming
                val e: OperationResult
                if (z) {
                    if (!z) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = arg2 as ResultChannel
                    e = try {
                        ErrorChecker.checkResult(result)
                        // On resume the awaited String arrives in result; a value of another type
                        // throws ClassCastException and is recorded as a FailureResult.
                        SuccessResult(item, result as String)
                    } catch (ex: Exception) {
                        FailureResult(item, ex)
                    }
                } else {
                    ErrorChecker.checkResult(result)
                    val current = channel.getValue() as OperationResult
                    if (current !is PendingResult) {
                        Logger2.fail("Check failed.")
                        return null
                    }
                    channel.setValue(StartedResult(item))
                    e = try {
                        arg1 = channel
                        arg2 = channel
                        resuming = true
                        val o1 = bh0.c1(CoroutineDispatchers.instance, SftpListTask(item, 0), this)
                        if (o1 == suspended) return suspended
                        // When SftpListTask finishes without suspending, o1 already holds its
                        // String result.
                        SuccessResult(item, o1 as String)
                    } catch (ex: Exception) {
                        FailureResult(item, ex)
                    }
                }
                channel.setValue(e)
                return unit
            }
            // Same steps as case 0 on the SmbServerHolder's serverState with FileStreamProvider
            // argument 8.
            3 -> {
                var channel = (source as SmbServerHolder).serverState
                val server = payload as SmbServer
                val z = resuming
                val e: OperationResult
                if (z) {
                    if (!z) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = arg2 as ResultChannel
                    e = try {
                        ErrorChecker.checkResult(result)
                        SuccessResult(server, unit)
                    } catch (ex: Exception) {
                        FailureResult(server, ex)
                    }
                } else {
                    ErrorChecker.checkResult(result)
                    val current = channel.getValue() as OperationResult
                    if (current !is PendingResult) {
                        Logger2.fail("Check failed.")
                        return null
                    }
                    channel.setValue(StartedResult(server))
                    e = try {
                        arg1 = channel
                        arg2 = channel
                        resuming = true
                        val o1 = bh0.c1(CoroutineDispatchers.instance, FileStreamProvider(server, 8), this)
                        if (o1 == suspended) return suspended
                        SuccessResult(server, unit)
                    } catch (ex: Exception) {
                        FailureResult(server, ex)
                    }
                }
                channel.setValue(e)
                return unit
            }
            // Same steps as case 0 on the WebDavServerHolder's serverState with FileStreamProvider
            // argument 9.
            4 -> {
                var channel = (source as WebDavServerHolder).serverState
                val server = payload as WebDavServer
                val z = resuming
                val e: OperationResult
                if (z) {
                    if (!z) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = arg2 as ResultChannel
                    e = try {
                        ErrorChecker.checkResult(result)
                        SuccessResult(server, unit)
                    } catch (ex: Exception) {
                        FailureResult(server, ex)
                    }
                } else {
                    ErrorChecker.checkResult(result)
                    val current = channel.getValue() as OperationResult
                    if (current !is PendingResult) {
                        Logger2.fail("Check failed.")
                        return null
                    }
                    channel.setValue(StartedResult(server))
                    e = try {
                        arg1 = channel
                        arg2 = channel
                        resuming = true
                        val o1 = bh0.c1(CoroutineDispatchers.instance, FileStreamProvider(server, 9), this)
                        if (o1 == suspended) return suspended
                        SuccessResult(server, unit)
                    } catch (ex: Exception) {
                        FailureResult(server, ex)
                    }
                }
                channel.setValue(e)
                return unit
            }
            // Same steps with a StoppableEntry, running ServerStopTask and reporting on the
            // ServerHolder's entryState.
            5 -> {
                var channel = (source as ServerHolder).entryState
                val entry = payload as StoppableEntry
                val z = resuming
                val e: OperationResult
                if (z) {
                    if (!z) {
                        Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    channel = arg2 as ResultChannel
                    e = try {
                        ErrorChecker.checkResult(result)
                        SuccessResult(entry, unit)
                    } catch (ex: Exception) {
                        FailureResult(entry, ex)
                    }
                } else {
                    ErrorChecker.checkResult(result)
                    val current = channel.getValue() as OperationResult
                    if (current !is PendingResult) {
                        Logger2.fail("Check failed.")
                        return null
                    }
                    channel.setValue(StartedResult(entry))
                    e = try {
                        arg1 = channel
                        arg2 = channel
                        resuming = true
                        val o1 = bh0.c1(CoroutineDispatchers.instance, ServerStopTask(entry, 0), this)
                        if (o1 == suspended) return suspended
                        SuccessResult(entry, unit)
                    } catch (ex: Exception) {
                        FailureResult(entry, ex)
                    }
                }
                channel.setValue(e)
                return unit
            }
            6 -> {
                // This branch has no resume path because nothing below suspends; the check only
                // sees the value passed in by h.
                ErrorChecker.checkResult(result)
                val context = arg1 as Context
                val appContext = context.applicationContext
                val p1 = arg2 as FileItem2
                // A null bitmap skips all work, so the method returns null.
                val bitmap: Bitmap? = ImageUtils.decodeThumbnail(4096, p1, appContext)
                if (bitmap != null) {
                    try {
                        try {
                            // The encoder must return a Pair of ImageFormat and ByteArray; any
                            // other shape throws inside the try and leaves p null.
                            val uz = (source as BitmapEncoder).invoke(bitmap) as Pair<*, *>
                            val c1 = uz.first as ImageFormat
                            val d = uz.second as ByteArray
                            // Picks the destination from the source item, format, payload string
                            // and the flag held in resuming.
                            val p2 = ImageUtils.resolveUniqueTarget(p1, c1, payload as String, resuming)
                            val appContext1 = context.applicationContext
                            p = ImageUtils.writeImageBytes(appContext1, p2, d)
                        } catch (e: Exception) {
                            // Failures are only printed, so the caller sees null and no exception.
                            e.printStackTrace()
                        }
                    } finally {
                        // The finally runs after success or failure, so a decoded bitmap is
                        // recycled on every path; the isRecycled check avoids recycling a bitmap
                        // the encoder already recycled.
                        if (!bitmap.isRecycled) {
                            bitmap.recycle()
                        }
                    }
                }
                return p
            }
            else -> {
                // Also cast to SafeFolderItem when building the collector, so the instance must be
                // of both types.
                val n = arg1 as FlowSource
                val z = resuming
                // Set just before collect; on re-entry after a suspended collect only the collect
                // outcome is checked.
                if (z) {
                    if (z) {
                        ErrorChecker.checkResult(result)
                        return unit
                    }
                    Logger2.fail("call to 'resume' before 'invoke' with coroutine")
                } else {
                    ErrorChecker.checkResult(result)
                    // Builds two flows with the same settings, one from ContextSuspendBlock and
                    // one from FlowCollectorTask over n, and zips them. The outer s00 wraps the
                    // zipped flow with 1 as its last argument where the inner two pass 0.
                    val br = ContextSuspendBlock(2, null)
                    val c = EmptyCoroutineContext
                    val q = c
                    val ru1 = ru.SUSPEND
                    val s = s00(br, q, -2, ru1, 0)
                    val tf1 = FlowCollectorTask(n, null, 8)
                    val ufs = arrayOf<ArchiveCheck>(s, s00(tf1, c, -2, ru1, 0))
                    val y1 = ZipFlows(ufs, 1)
                    val s1 = s00(y1, c, -2, ru1, 1)
                    val uf: ArchiveCheck = s1
                    val h = arg2 as ExecContext
                    // A context containing a job is rejected through ContextErrors.fail, with h
                    // appended to the message.
                    if (h.get(JobKey.instance) == null) {
                        // When h is the EmptyCoroutineContext the flow is used as built; otherwise
                        // FlowOps.applyContext attaches h to it.
                        val uf2: ArchiveCheck = if (h != q) FlowOps.applyContext(s1, h, 0, null, 6) else uf
                        // The collector receives the Set from source, the FlowSource as
                        // SafeFolderItem and the LinkedHashSet from payload, with elements cast to
                        // ServerState unchecked.
                        @Suppress("UNCHECKED_CAST")
                        val m = CollectingFlowCollector(source as Set<ServerState>, n as SafeFolderItem, payload as LinkedHashSet<ServerState>)
                        // Must be set before collect, so that if collect suspends, the next m call
                        // takes the resume branch.
                        resuming = true
                        if (uf2.collect(m, this) == suspended) return suspended
                        return unit
                    }
                    ContextErrors.fail("Flow context cannot contain job in it. Had ", h)
                }
                // Reached only if ContextErrors.fail returns instead of throwing.
                return null
            }
        }
    }
}
