package unnamed

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.dravenex.hfiles.appmanager.AppManagerActivity
import jcifs.NameServiceClient
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

/**
 * Kind 2 finds the address of a server that the network browse listed and sends it to the
 * producer; kind 3 shows an app's icon, once loaded, in the row that still shows the app.
 */
class SmbCopyCoroutine private constructor(
    val kind: Byte,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?
) : suspend (CoroutineScope) -> Unit {
    constructor(server: e84, nameService: NameServiceClient, producer: ProducerScope<Any?>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, kind: Byte) : this(kind, server, nameService, producer, null)

    constructor(holder: AppViewHolder, activity: AppManagerActivity, appInfo: AppInfo, icon: Drawable) :
        this(3, holder, activity, appInfo, icon)

    override suspend fun invoke(scope: CoroutineScope) = execute()

    @Suppress("UNCHECKED_CAST")
    suspend fun execute() {
        if (kind.toInt() == 2) {
            ImageActionCoroutine().resolveSmbAddress(first as e84, second as NameServiceClient, third as ProducerScope<Any?>)
            return
        }
        val holder = first as AppViewHolder
        val apps = (second as AppManagerActivity).apps
        val position = holder.bindingAdapterPosition
        if (position >= 0 && position < apps.size && apps[position] === third) {
            (holder.binding.icon as ImageView).setImageDrawable(fourth as Drawable)
        }
    }
}
