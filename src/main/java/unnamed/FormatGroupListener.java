/*
 * Recomputes the estimated compressed size whenever the checked format chip changes, using the
 * bitmap, original size, job reference and views it was built with.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import com.google.android.material.chip.ChipGroup;
import com.dravenex.hfiles.viewer.image.ImageViewerFragment;

/**
 * The compress dialog's format chips: another format estimates the size anew.
 */
public final class FormatGroupListener implements ChipGroup.OnCheckedChangeListener {
    public final DialogImageCompressBinding binding;
    public final qe3 jobRef;
    public final ImageViewerFragment fragment;
    public final Context context;
    public final long size;
    public final Bitmap bitmap;

    public FormatGroupListener(DialogImageCompressBinding binding, qe3 jobRef, ImageViewerFragment fragment,
            Context context, long size, Bitmap bitmap) {
        this.binding = binding;
        this.jobRef = jobRef;
        this.fragment = fragment;
        this.context = context;
        this.size = size;
        this.bitmap = bitmap;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        // Neither group nor checkedId is passed on; every change, whichever chip it checks, calls
        // updateEstimate with the same captured values.
        ImageCompressDialogCoroutine.updateEstimate(binding, jobRef, fragment, context, size, bitmap);
    }
}
