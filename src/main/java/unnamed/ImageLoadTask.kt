package unnamed

import android.content.Context
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * An image job run as a coroutine's block, in the context that the caller picks; kind 0, the one
 * here, decodes the image to edit (at most 4096 pixels a side, as the save does), or gives null
 * where the file is no image.
 */
class ImageLoadTask(val context: Context, val path: FileItem2, completion: Continuation<Any?>?, kind: Byte) :
    (CoroutineScope, Continuation<Any?>) -> Any? {
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        ImageUtils.decodeThumbnail(4096, path, context.applicationContext)
}
