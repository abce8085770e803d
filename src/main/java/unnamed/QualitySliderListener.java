/*
 * Listens to the compress dialog's quality SeekBar and passes everything the estimate needs,
 * captured once at construction, to ImageCompressDialogCoroutine.updateEstimate.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.SeekBar;

import com.dravenex.hfiles.viewer.image.ImageViewerFragment;

/**
 * The compress dialog's quality slider: each move shows the quality and estimates the size anew.
 */
public final class QualitySliderListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * The binding, job reference, fragment, context, original size and bitmap are passed on
     * unchanged to every update.
     */
    public final DialogImageCompressBinding binding;
    public final qe3 jobRef;
    public final ImageViewerFragment fragment;
    public final Context context;
    public final long size;
    public final Bitmap bitmap;

    public QualitySliderListener(DialogImageCompressBinding binding, qe3 jobRef, ImageViewerFragment fragment,
            Context context, long size, Bitmap bitmap) {
        this.binding = binding;
        this.jobRef = jobRef;
        this.fragment = fragment;
        this.context = context;
        this.size = size;
        this.bitmap = bitmap;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // This runs for programmatic changes as well as user drags, since fromUser is not checked,
        // and progress itself is not passed on.
        ImageCompressDialogCoroutine.updateEstimate(binding, jobRef, fragment, context, size, bitmap);
    }

    /**
     * Touch start and stop need no work because each progress change already starts a new
     * estimate.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
