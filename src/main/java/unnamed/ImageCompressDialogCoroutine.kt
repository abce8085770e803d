/*
 * Opens a dialog for compressing the image at path, after loading the file's size and then its
 * bitmap through bh0.s1; a failed bitmap load shows a message instead. m is a three-step state
 * machine on label, and sizeBytes keeps the size across the second suspension. The dialog's views
 * are bound by hand. Its quality slider and format chips get listeners that share one job holder
 * with updateEstimate, so a new estimate cancels the job left there. The save, cancel and dismiss
 * handlers all receive the loaded bitmap.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

import androidx.appcompat.widget.AppCompatSeekBar
import androidx.viewbinding.ViewBindings

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder as ic2
import com.google.android.material.switchmaterial.SwitchMaterial
import com.dravenex.hfiles.R
import com.dravenex.hfiles.viewer.image.ImageViewerFragment
import kotlinx.coroutines.Job as f12
import unnamed.FileItem2 as p03

public class ImageCompressDialogCoroutine(
    @JvmField public val fragment: ImageViewerFragment,
    // A continuation has a context of its own, the coroutine's: the Android one goes by this name.
    @JvmField public val viewerContext: Context,
    @JvmField public val path: p03,
    continuation: x90?
) : ig4(2, continuation), hl1 {
    /**
     * Holds 0 on first entry, 1 while waiting for the size and 2 while waiting for the bitmap. m
     * picks where to continue from it.
     */
    @JvmField public var label: Byte = 0
    /**
     * Keeps the size across the second suspension, because locals are lost when m returns.
     */
    @JvmField public var sizeBytes: Long = 0

    override fun h(receiver: Any?, completion: Any?): Any? {
        val scope = receiver as fb0?
        return (l(completion as x90?, scope) as ImageCompressDialogCoroutine).m(nq4.a)
    }

    /**
     * Copies the constructor arguments for completion. value is not used.
     */
    override fun l(completion: x90?, value: Any?): x90 {
        return ImageCompressDialogCoroutine(fragment, viewerContext, path, completion)
    }

    override fun m(outcome: Any?): Any? {
        val context = viewerContext
        val step = label
        val suspended = gb0.COROUTINE_SUSPENDED
        val loaded: Any?
        val size: Long
        // At step 2 both results are ready: size comes back from sizeBytes and outcome is the
        // bitmap. Step 1 falls through to the bitmap load with outcome as the size.
        if (step.toInt() == 2) {
            size = sizeBytes
            c15.j0(outcome)
            loaded = outcome
        } else {
            val measured: Any?
            if (step.toInt() == 1) {
                c15.j0(outcome)
                measured = outcome
            } else {
                c15.j0(outcome)
                // label is advanced before each bh0.s1 call, so the resumed m picks up at the
                // right step.
                label = 1
                measured = bh0.s1(jl0.q, PathTask(path, null, 5.toByte()), this)
                if (measured === suspended) {
                    return suspended
                }
            }
            // The PathTask result must be a Number. It is treated as a byte count, which
            // formatFileSize renders below.
            size = (measured as Number).toLong()
            sizeBytes = size
            label = 2
            loaded = bh0.s1(jl0.q, ImageLoadTask(context, path, null, 0.toByte()), this)
            if (loaded === suspended) {
                return suspended
            }
        }

        val bitmap = loaded as Bitmap?
        val unit = nq4.a
        // A null bitmap shows image_edit_load_failed and ends without opening the dialog.
        if (bitmap == null) {
            HFilesUtil.showMessageRes(R.string.image_edit_load_failed, fragment)
            return unit
        }

        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_image_compress, null, false)
        // missingId is moved to each id before that id is looked up. When a view is absent, the
        // exception at the end names the first one not found, and the binding is built only when
        // every child view exists.
        var missingId = R.id.chipCompressJpg
        val chipCompressJpg = ViewBindings.findChildViewById<View>(view, R.id.chipCompressJpg) as Chip?
        if (chipCompressJpg != null) {
            missingId = R.id.chipCompressWebp
            val chipCompressWebp = ViewBindings.findChildViewById<View>(view, R.id.chipCompressWebp) as Chip?
            if (chipCompressWebp != null) {
                missingId = R.id.compressEstimateText
                val compressEstimateText = ViewBindings.findChildViewById<View>(view, R.id.compressEstimateText) as TextView?
                if (compressEstimateText != null) {
                    missingId = R.id.compressFormatGroup
                    val compressFormatGroup = ViewBindings.findChildViewById<View>(view, R.id.compressFormatGroup) as ChipGroup?
                    if (compressFormatGroup != null) {
                        missingId = R.id.compressOriginalInfo
                        val compressOriginalInfo = ViewBindings.findChildViewById<View>(view, R.id.compressOriginalInfo) as TextView?
                        if (compressOriginalInfo != null) {
                            missingId = R.id.compressOverwriteSwitch
                            val compressOverwriteSwitch =
                                ViewBindings.findChildViewById<View>(view, R.id.compressOverwriteSwitch) as SwitchMaterial?
                            if (compressOverwriteSwitch != null) {
                                missingId = R.id.compressQualitySlider
                                val compressQualitySlider =
                                    ViewBindings.findChildViewById<View>(view, R.id.compressQualitySlider) as AppCompatSeekBar?
                                if (compressQualitySlider != null) {
                                    missingId = R.id.compressQualityValueText
                                    val compressQualityValueText =
                                        ViewBindings.findChildViewById<View>(view, R.id.compressQualityValueText) as TextView?
                                    if (compressQualityValueText != null) {
                                        // The inflated root must be a LinearLayout, or this cast
                                        // throws.
                                        val layout = view as LinearLayout
                                        val binding = DialogImageCompressBinding(
                                            layout, chipCompressJpg, chipCompressWebp, compressEstimateText,
                                            compressFormatGroup, compressOriginalInfo, compressOverwriteSwitch,
                                            compressQualitySlider, compressQualityValueText
                                        )
                                        val seekBar: SeekBar = compressQualitySlider
                                        val s = Formatter.formatFileSize(context, size)
                                        // Shows the formatted original size and the bitmap's width
                                        // and height through image_compress_original_info.
                                        compressOriginalInfo.setText(
                                            fragment.getString(
                                                R.string.image_compress_original_info, s, bitmap.width,
                                                bitmap.height
                                            )
                                        )

                                        // The starting chip follows the path's format: WEBP checks
                                        // the WebP chip, and every other format checks the JPEG
                                        // chip.
                                        if (ImageFormat.fromPath(path) == ImageFormat.WEBP) {
                                            chipCompressWebp.isChecked = true
                                        } else {
                                            chipCompressJpg.isChecked = true
                                        }

                                        // This one holder is passed to both listeners and to
                                        // updateEstimate, which cancels any job it finds there
                                        // before storing a new one.
                                        val jobRef = qe3()
                                        seekBar.setOnSeekBarChangeListener(
                                            QualitySliderListener(binding, jobRef, fragment, context, size, bitmap)
                                        )
                                        compressFormatGroup.setOnCheckedChangeListener(
                                            FormatGroupListener(binding, jobRef, fragment, context, size, bitmap)
                                        )
                                        // Shows an estimate for the starting settings before the
                                        // user changes anything.
                                        updateEstimate(binding, jobRef, fragment, context, size, bitmap)

                                        val builder = ic2(context, 0)
                                        builder.setTitle(R.string.image_action_compress)
                                        // The bitmap goes to the save listener, the cancel action
                                        // and the dismiss listener alike.
                                        val dialogBuilder = builder.setView(layout)
                                            .setPositiveButton(R.string.save, CompressSaveListener(binding, fragment, context, path, bitmap))
                                            .setNegativeButton(R.string.update_btn_cancel, BitmapAction(bitmap, 9.toByte()))
                                        val dismissListener = CompressDismissListener(bitmap)
                                        dialogBuilder.setOnDismissListener(dismissListener)
                                        dialogBuilder.show()
                                        return unit
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        return null
    }

    public companion object {
        /**
         * Shows the selected quality and restarts the size estimate for the chosen format.
         */
        @JvmStatic
        public fun updateEstimate(
            binding: DialogImageCompressBinding,
            jobRef: qe3,
            fragment: ImageViewerFragment,
            context: Context,
            size: Long,
            bitmap: Bitmap
        ) {
            // Slider progress is offset by 10 and passed to clampInt with bounds 10 and 100, so
            // progress 0 gives 10 and progress 75 gives 85.
            val quality = HFilesUtil.clampInt((binding.qualitySlider as AppCompatSeekBar).progress + 10, 10, 100)
            // A checked formatChip selects WEBP; otherwise JPEG is used. The text shows the
            // quality with a percent sign, for example "85%".
            val format = if ((binding.formatChip as Chip).isChecked) ImageFormat.WEBP else ImageFormat.JPEG
            (binding.qualityValueText as TextView).setText("$quality%")
            // The previous estimate job, if there is one, is cancelled before the next one is
            // launched.
            val job = jobRef.c as f12?
            if (job != null) {
                job.cancel(null)
            }
            // The new CompressEstimateTask is launched in the fragment's view lifecycle scope. Its
            // Job is stored in jobRef.c so the next call can cancel it.
            jobRef.c = bh0.y0(
                CoroutineLauncher.getLifecycleScope(fragment.viewLifecycleOwner), null,
                CompressEstimateTask(context, size, binding, fragment, bitmap, format, quality, null), 3
            )
        }
    }
}
