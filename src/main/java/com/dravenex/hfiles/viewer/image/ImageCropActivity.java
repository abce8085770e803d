/*
 * Resolves the EXTRA_STREAM uri to a FileItem2 and wires the close, rotate, reset and save buttons
 * to CropActionListener instances that differ only by a byte code. It shows the overlay's crop
 * size as text and starts loading the bitmap in a coroutine. showBitmap puts a bitmap in the image
 * view and then hands it to an ActionTask.
 */
package com.dravenex.hfiles.viewer.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileProvider;


import kotlin.coroutines.Continuation;
import unnamed.ActionTask;
import unnamed.ActivityTaskCoroutineKt;
import unnamed.CoroutineLauncher;
import unnamed.CropActionListener;
import unnamed.FileItem2;
import unnamed.HFilesUtil;
import unnamed.ImageCropBinding;

/**
 * Crops the image that the intent's stream names, over the bitmap decoded from it.
 */
public final class ImageCropActivity extends AppCompatActivity {
    public static int stableMarker;
    public ImageCropBinding binding;
    public FileItem2 fileItem;
    public Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new ImageCropBinding(getLayoutInflater().inflate(R.layout.image_crop_activity, null));
        setContentView(binding.root);
        // The intent must carry this extra; ImageViewerFragment's crop action sets it to a
        // FileProvider uri.
        Uri uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        // Uris from the app's own provider map straight back to their path; any other uri goes
        // through HFilesUtil.uriToPath.
        fileItem = FileProvider.AUTHORITY.equals(uri.getAuthority()) ? FileProvider.getPath(uri) : HFilesUtil.uriToPath(uri);
        // Code 0 goes to close, 1 to rotate, 2 to reset and 3 to save; the listener tells the
        // buttons apart only by this code.
        binding.root.findViewById(R.id.closeButton).setOnClickListener(new CropActionListener(this, (byte) 0));
        binding.root.findViewById(R.id.rotateButton).setOnClickListener(new CropActionListener(this, (byte) 1));
        binding.root.findViewById(R.id.resetButton).setOnClickListener(new CropActionListener(this, (byte) 2));
        binding.saveButton.setOnClickListener(new CropActionListener(this, (byte) 3));
        ((CropOverlayView) binding.cropOverlay).setOnCropRectChanged((width, height) ->
                ((TextView) binding.cropSizeText).setText(getString(R.string.image_crop_size_format, width, height)));
        // ActivityTaskCoroutine's crop role decodes the image off the main thread, then shows it.
        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(this), null,
                (scope, continuation) -> ActivityTaskCoroutineKt.loadCropBitmap(this, fileItem, (Continuation) continuation), 1);
    }

    // Once laid out, the overlay gets the bitmap's place on screen and its size in pixels.
    public void showBitmap(Bitmap bitmap) {
        ImageView imageView = (ImageView) binding.imageView;
        imageView.setImageBitmap(bitmap);
        imageView.post(new ActionTask(this, bitmap, (byte) 16));
    }
}
