/*
 * Gathers suspend helpers for the app's screens: app icons, text and image loading, the image
 * resize dialog, NetBIOS host lookups for SMB, and callback-based work bridged with
 * suspendCoroutine. Several methods do their reading on Dispatchers.IO and touch views only after
 * that work returns. The companion helpers rewrite the resize dialog's width and height fields,
 * and they share ResizeBinding and ResizeState with the listeners the dialog installs.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import coil.Coil
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import coil.transition.CrossfadeTransition
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.chrisbanes.photoview.PhotoView
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.dravenex.hfiles.R
import com.dravenex.hfiles.appmanager.AppManagerActivity
import com.dravenex.hfiles.provider.linux.LinuxPath
import com.dravenex.hfiles.ui.ReadOnlyTextInputEditText
import com.dravenex.hfiles.ui.SaveStateSubsamplingScaleImageView
import com.dravenex.hfiles.viewer.image.ImageViewerFragment
import com.dravenex.hfiles.viewer.image.ImageViewerFragment as ImageLoaderOwner
import java.net.Inet4Address
import java.net.InetAddress
import java.net.URL
import java.net.UnknownHostException
import java.util.LinkedHashSet
import androidx.lifecycle.Lifecycle
import jcifs.NameServiceClient as SmbSessionHolder
import jcifs.NetbiosAddress as HostAddressRecord
import jcifs.smb.SmbFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.emitAll
import unnamed.HFilesUtil as FragmentUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.suspendCoroutine

class ImageActionCoroutine {
    /**
     * Any exception, including an unknown package name, is swallowed, so the holder simply keeps
     * whatever icon it already had.
     */
    suspend fun loadAppIcon(activity: AppManagerActivity, appInfo: AppInfo, holder: AppViewHolder) {
        try {
            val pm = activity.packageManager
            val icon = pm.getApplicationIcon(appInfo.packageName)
            appInfo.icon = icon
            // The icon is cached on appInfo before the switch to Main, where SmbCopyCoroutine is
            // built with the holder and icon and executed.
            withContext(Dispatchers.Main) {
                SmbCopyCoroutine(holder, activity, appInfo, icon).execute()
            }
        } catch (e: Exception) { }
    }

    suspend fun checkArchivePassword(scope: CoroutineScope, holder: PasswordHolder, opener: ArchiveOpener) {
        // emitAll forwards every element the opened channel delivers to holder and returns only
        // when that channel is closed.
        val channel = opener.openChannel(scope)
        holder.emitAll(channel)
    }

    suspend fun loadTextIntoEditor(owner: FileItem2Owner, path: FileItem2, text: ReadOnlyTextInputEditText) {
        val onLoaded = TextFieldCallback(text, owner)
        withContext(Dispatchers.IO) {
            // The read runs on the IO dispatcher, and its result reaches the editor only through
            // TextFieldCallback, which holds both the text field and owner.
            PathReadTask(path, onLoaded).execute()
        }
    }

    suspend fun loadImagePreview(binding: ImagePageBinding, path: FileItem2, owner: ImageLoaderOwner) {
        val mediaInfo = try {
            // Metadata such as mime type, size and key is gathered on IO. Any failure is logged
            // and shown through ImageLoaderOwner.showError, and nothing is loaded.
            withContext(Dispatchers.IO, BackgroundWorkCoroutine(owner, path, null, 5) as suspend CoroutineScope.() -> MediaPreviewResult)
        } catch (e: Exception) {
            e.printStackTrace()
            ImageLoaderOwner.showError(binding, e)
            return
        }
        // The mime type is lowercased so that a value such as "IMAGE/PNG" still matches the three
        // types checked below.
        val mimeType = mediaInfo.mimeType.lowercase()

        // Images too big for memory, or both large and of an extreme aspect ratio, go to the tiling view
        val useSubsampling = when {
            mimeType == "image/jpeg" || mimeType == "image/png" || mimeType == "image/webp" -> {
                if (mediaInfo.width > 0 && mediaInfo.height > 0) {
                    val pixelCount = mediaInfo.width * mediaInfo.height
                    val memoryEstimate = pixelCount * 4
                    val ratio = mediaInfo.width.toFloat() / mediaInfo.height
                    // Worked example: a 6000x5000 JPEG has 30,000,000 pixels, estimated at
                    // 120,000,000 bytes, which is above 104857600. A 3000x1000 PNG estimates to
                    // 12,000,000 bytes, but its ratio of 3.0 together with a side over 2048 also
                    // selects subsampling. A zero or unknown dimension never does.
                    memoryEstimate > 104857600 ||
                        ((mediaInfo.width > 2048 || mediaInfo.height > 2048) && (ratio < 0.5f || ratio > 2.0f))
                } else false
            }
            else -> false
        }

        if (useSubsampling) {
            val ssiv = binding.largeImageView as SaveStateSubsamplingScaleImageView
            ssiv.setDoubleTapZoomDuration(300)
            ssiv.setOrientation(SubsamplingScaleImageView.ORIENTATION_USE_EXIF)
            ssiv.setVisibility(View.VISIBLE)
            // The tiling view is made visible but fully transparent, and ImageEventListener
            // receives the view, owner and binding to react to its load events.
            ssiv.setAlpha(0f)
            ssiv.setOnImageEventListener(ImageEventListener(ssiv, owner, binding))
            val uri = CollectionUtils.toUri(path)
            // The image is loaded from a URI built from the path, rather than decoded in memory,
            // so the view can read it tile by tile.
            ssiv.setImageRestoringSavedState(ImageSource.uri(uri))
        } else {
            // A path whose entry in owner.frameCounts is positive turns off Coil's memory and disk
            // caches for this request, and a missing entry counts as zero.
            val hasFrames = (owner.frameCounts[path] ?: 0) > 0
            val photoView = binding.photoView as PhotoView
            photoView.setVisibility(View.VISIBLE)
            val key = mediaInfo.key
            // The request data pairs the path with the metadata key, so requests for the same path
            // with a different key are distinct models.
            val model = Pair(path, key)
            val imageLoader = Coil.imageLoader(photoView.context)
            val builder = ImageRequest.Builder(photoView.context)
            builder.data(model)
            builder.target(photoView)
            // Size.ORIGINAL asks Coil for the image at full resolution instead of scaling it to
            // the PhotoView's bounds.
            builder.size(Size.ORIGINAL)
            if (hasFrames) {
                builder.memoryCachePolicy(CachePolicy.DISABLED)
                builder.diskCachePolicy(CachePolicy.DISABLED)
            }
            val context = photoView.context
            val shortAnimTime = context.resources.getInteger(android.R.integer.config_shortAnimTime)
            builder.placeholder(android.R.color.transparent)
            // The crossfade lasts the platform's short animation time, fading from a transparent
            // placeholder.
            builder.transitionFactory(CrossfadeTransition.Factory(shortAnimTime))
            builder.listener(ImageCallback(owner, binding, binding))
            imageLoader.enqueue(builder.build())
        }
    }

    companion object {
        /**
         * Sets both fields to the original size times scale, rounded and clamped to at least 1.
         * For example, 4000x3000 at 0.25 gives 1000 and 750. updating is true while both setText
         * calls run, so anything else reading this ResizeState can tell these edits apart from
         * typing.
         */
        fun updateEditFieldsFromScale(state: ResizeState, binding: ResizeBinding, width: Int, height: Int, scale: Float) {
            state.updating = true
            val widthEdit = binding.widthEdit as TextInputEditText
            val newWidth = FloatUtils.roundToInt(width.toFloat() * scale)
            widthEdit.setText(maxOf(newWidth, 1).toString())
            val heightEdit = binding.heightEdit as TextInputEditText
            val newHeight = FloatUtils.roundToInt(height.toFloat() * scale)
            heightEdit.setText(maxOf(newHeight, 1).toString())
            state.updating = false
        }

        fun updateEditFieldsFromRatio(width: Int, height: Int, state: ResizeState, binding: ResizeBinding, targetSize: Int) {
            // The scale fits the longer side to targetSize. For example, 4000x3000 with 1080 gives
            // a scale of 0.27, so 1080x810, and each side is clamped to at least 1.
            val scale = targetSize.toDouble() / maxOf(width.toDouble(), height.toDouble())
            state.updating = true
            val widthEdit = binding.widthEdit as TextInputEditText
            val newWidth = FloatUtils.roundToInt(width.toDouble() * scale)
            widthEdit.setText(maxOf(newWidth, 1).toString())
            val heightEdit = binding.heightEdit as TextInputEditText
            val newHeight = FloatUtils.roundToInt(height.toDouble() * scale)
            heightEdit.setText(maxOf(newHeight, 1).toString())
            state.updating = false
        }
    }

    suspend fun showResizeDialog(fragment: ImageViewerFragment, path: FileItem2, context: Context) {
        val size = withContext(Dispatchers.IO) {
            // The image dimensions are read on IO. A null result, meaning they could not be read,
            // shows a message and opens no dialog.
            ImageSizeReader(context, path).size()
        }
        if (size == null) {
            FragmentUtils.showMessageRes(R.string.image_edit_load_failed, fragment)
            return
        }
        val originalWidth = (size.first as Number).toInt()
        val originalHeight = (size.second as Number).toInt()
        val inflater = LayoutInflater.from(context)
        val root = inflater.inflate(R.layout.dialog_image_resize, null, false)
        // Builds the exception thrown when a required view is missing, naming the view by its
        // resource name.
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        }
        val chip1080 = ViewBindings.findChildViewById<Chip>(root, R.id.chipResize1080)
            ?: throw missingView(R.id.chipResize1080)
        val chip1920 = ViewBindings.findChildViewById<Chip>(root, R.id.chipResize1920)
            ?: throw missingView(R.id.chipResize1920)
        val chip25 = ViewBindings.findChildViewById<Chip>(root, R.id.chipResize25)
            ?: throw missingView(R.id.chipResize25)
        val chip50 = ViewBindings.findChildViewById<Chip>(root, R.id.chipResize50)
            ?: throw missingView(R.id.chipResize50)
        val chip75 = ViewBindings.findChildViewById<Chip>(root, R.id.chipResize75)
            ?: throw missingView(R.id.chipResize75)
        val heightEdit = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.resizeHeightEdit)
            ?: throw missingView(R.id.resizeHeightEdit)
        val keepAspectSwitch = ViewBindings.findChildViewById<SwitchMaterial>(root, R.id.resizeKeepAspectSwitch)
            ?: throw missingView(R.id.resizeKeepAspectSwitch)
        val originalInfo = ViewBindings.findChildViewById<TextView>(root, R.id.resizeOriginalInfo)
            ?: throw missingView(R.id.resizeOriginalInfo)
        val overwriteSwitch = ViewBindings.findChildViewById<SwitchMaterial>(root, R.id.resizeOverwriteSwitch)
            ?: throw missingView(R.id.resizeOverwriteSwitch)
        // The preset chip group is looked up only to confirm it exists in the layout, and its
        // value is not kept.
        ViewBindings.findChildViewById<ChipGroup>(root, R.id.resizePresetGroup)
            ?: throw missingView(R.id.resizePresetGroup)
        val widthEdit = ViewBindings.findChildViewById<TextInputEditText>(root, R.id.resizeWidthEdit)
            ?: throw missingView(R.id.resizeWidthEdit)
        val scrollView = root as ScrollView
        val binding = ResizeBinding(
            scrollView, chip1080, chip1920, chip25, chip50, chip75, heightEdit,
            keepAspectSwitch, originalInfo, overwriteSwitch, widthEdit
        )
        originalInfo.setText(fragment.getString(R.string.image_original_size_format, originalWidth, originalHeight))
        val state = ResizeState()
        widthEdit.setText(originalWidth.toString())
        heightEdit.setText(originalHeight.toString())
        // The two watchers receive the dimensions in swapped order plus a 0 or 1 selector. Each
        // one takes its own side first and the other side second.
        widthEdit.addTextChangedListener(ResizeTextWatcher(state, binding, originalWidth, originalHeight, 0))
        heightEdit.addTextChangedListener(ResizeTextWatcher(state, binding, originalHeight, originalWidth, 1))
        // The percentage chips pass state and binding first with selectors 0 to 2. The 1080 and
        // 1920 chips use the other constructor order with selectors 3 and 4.
        chip25.setOnClickListener(ResizePresetClickListener(state, binding, originalWidth, originalHeight, 0))
        chip50.setOnClickListener(ResizePresetClickListener(state, binding, originalWidth, originalHeight, 1))
        chip75.setOnClickListener(ResizePresetClickListener(state, binding, originalWidth, originalHeight, 2))
        chip1080.setOnClickListener(ResizePresetClickListener(originalWidth, originalHeight, state, binding, 3))
        chip1920.setOnClickListener(ResizePresetClickListener(originalWidth, originalHeight, state, binding, 4))
        val dialogBuilder = MaterialAlertDialogBuilder(context)
        dialogBuilder.setTitle(R.string.image_action_resize)
        // Saving is left to DialogClickListener with the binding, fragment and path, and Cancel
        // has no listener, so it only dismisses the dialog.
        dialogBuilder.setView(scrollView)
            .setPositiveButton(R.string.save, DialogClickListener(binding, fragment, path))
            .setNegativeButton(R.string.update_btn_cancel, null)
            .show()
    }

    suspend fun resolveSmbAddress(smbFile: SmbFile, nameService: SmbSessionHolder, target: SmbCopyTarget) {
        val locator = smbFile.locator
        val url: URL = locator.url
        val canonicalPath = locator.urlPath
        val share = locator.share
        // Takes the last segment of the URL path, keeping its trailing slash. For example,
        // "/host/" starts at index 4 and walks back to the slash at index 0, giving "host/".
        // Without a usable path, it falls back to the share, then the URL host, each with a "/"
        // appended.
        val hostname = when {
            canonicalPath.length > 1 -> {
                var i = canonicalPath.length - 2
                while (canonicalPath[i] != '/') i--
                canonicalPath.substring(i + 1)
            }
            share != null -> "$share/"
            url.host.length > 0 -> "${url.host}/"
            else -> "smb://"
        }
        // Every branch above ends in "/", and the name used for the lookup comes from
        // StringUtils2.dropLast called with a count of 1.
        val lookupName = StringUtils2.dropLast(1, hostname)
        val address: InetAddress? = try {
            // A failed NetBIOS lookup is logged, and nothing is sent to the target's channel.
            nameService.getByName(lookupName, false).toInetAddress()
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return
        }
        target.channel.send(HostEntry(lookupName, address!!))
    }

    suspend fun resolveHostAddress(address: Inet4Address, nameService: SmbSessionHolder, target: SmbCopyTarget) {
        val records = try {
            nameService.getNbtAllByAddress(address.getHostAddress())
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            return
        }
        // Only the first record of a reverse NetBIOS lookup is used. An empty result or a null
        // host name sends nothing.
        val record = if (records.isNotEmpty()) records[0] else null
        if (record != null) {
            val hostname = (record as HostAddressRecord).hostName
            if (hostname != null) {
                target.channel.send(HostEntry(hostname, address))
            }
        }
    }

    suspend fun collectLinuxEntries(store: LinuxEntrySource, path: LinuxPath, set: LinkedHashSet<*>) {
        // The coroutine stays suspended until cont is resumed, and cont is handed both to
        // store.enqueue and to LinuxEntryCallback with the path and the set to fill.
        return suspendCoroutine<Unit> { cont ->
            val callback = LinuxEntryCallback(path, store, set, cont)
            store.enqueue(true, cont, callback)
        }
    }

    suspend fun postCaptionData(holder: LinuxHandlerHolder, position: Long, bytes: ByteArray) {
        return suspendCoroutine<Unit> { cont ->
            holder.handler.post(CaptionPost(holder.sink, position, bytes.size, bytes, cont))
        }
    }

    suspend fun showFileProperties(owner: Lifecycle, block: hl1, scope: CoroutineScope) {
        // Main.immediate skips a redispatch when the caller is already on the main thread, and
        // FilePropertyCoroutine then runs directly in that scope.
        withContext(Dispatchers.Main.immediate) {
            (FilePropertyCoroutine(owner, scope, block, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
    }

    suspend fun loadConfigContent(model: ConfigViewModel, scope: CoroutineScope, path: FileItem2) {
        // Clearing pendingA waits until readContent returns.
        model.readContent(path)
        // pendingA is cleared only while the scope is still active.
        if (FloatUtils.isScopeActive(scope)) {
            model.pendingA = null
        }
    }
}
