package com.dravenex.hfiles.viewer.image;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileProvider;

import java.io.File;

import unnamed.ActionTask;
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
        Uri uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
        fileItem = FileProvider.AUTHORITY.equals(uri.getAuthority()) ? FileProvider.getPath(uri) : HFilesUtil.uriToPath(uri);
        binding.root.findViewById(R.id.closeButton).setOnClickListener(new CropActionListener(this, (byte) 0));
        binding.root.findViewById(R.id.rotateButton).setOnClickListener(new CropActionListener(this, (byte) 1));
        binding.root.findViewById(R.id.resetButton).setOnClickListener(new CropActionListener(this, (byte) 2));
        binding.saveButton.setOnClickListener(new CropActionListener(this, (byte) 3));
        ((CropOverlayView) binding.cropOverlay).setOnCropRectChanged((width, height) ->
                ((TextView) binding.cropSizeText).setText(getString(R.string.image_crop_size_format, width, height)));
        bitmap = BitmapFactory.decodeFile(new File(fileItem.toUri()).getPath());
        binding.progressBar.setVisibility(View.GONE);
        // An image that does not decode closes the screen rather than showing an empty editor.
        if (bitmap == null) {
            Toast.makeText(this, R.string.image_edit_load_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        binding.saveButton.setEnabled(true);
        showBitmap(bitmap);
    }

    // Once laid out, the overlay gets the bitmap's place on screen and its size in pixels.
    public void showBitmap(Bitmap bitmap) {
        ImageView imageView = (ImageView) binding.imageView;
        imageView.setImageBitmap(bitmap);
        imageView.post(new ActionTask(this, bitmap, (byte) 16));
    }
}
