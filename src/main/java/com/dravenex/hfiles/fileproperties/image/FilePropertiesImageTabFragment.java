/*
 * Fills the media tab for an image: on the io executor it reads the pixel size without decoding
 * the pixels and the Exif latitude and longitude, then posts the result to the view. When a
 * location is found it shows the location row and launches a FilePropertyCoroutine in the view's
 * lifecycle scope, given a Geocoder, the metadata, the location text view and this fragment.
 */
package com.dravenex.hfiles.fileproperties.image;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.location.Geocoder;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.fileproperties.FilePropertiesDialogFragment;

import java.io.IOException;

import kotlin.Pair;
import unnamed.AppExecutors;
import unnamed.CoroutineLauncher;
import unnamed.FileItem2;
import unnamed.FilePropertyCoroutine;
import unnamed.ImageMetadata;
import unnamed.PathIo;

/**
 * An image's size, and the place where it was taken when its Exif data says.
 */
public final class FilePropertiesImageTabFragment extends Fragment {
    public static FilePropertiesImageTabFragment newInstance(FileItem2 path) {
        FilePropertiesImageTabFragment fragment = new FilePropertiesImageTabFragment();
        fragment.setArguments(FilePropertiesDialogFragment.putPath(new Bundle(), path));
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_properties_media_tab, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Resolved on the main thread, from the same path argument the dialog stores, before the
        // background work starts.
        String file = PathIo.toLocalPath(FilePropertiesDialogFragment.getPath(requireArguments())).toString();
        // The application context keeps the background task and the Geocoder from holding the
        // activity.
        Context context = requireContext().getApplicationContext();
        AppExecutors.io.execute(() -> {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // With bounds only, decodeFile fills outWidth and outHeight and returns no bitmap; a
            // file it can't decode leaves both at -1.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file, options);
            float[] latLong = new float[2];
            Pair<Double, Double> location = null;
            try {
                // getLatLong fills latLong and returns true only when the Exif data holds a
                // location; otherwise location stays null.
                if (new ExifInterface(file).getLatLong(latLong)) {
                    location = new Pair<>((double) latLong[0], (double) latLong[1]);
                }
            } catch (IOException e) {
                // No Exif data, so no location.
            }
            ImageMetadata metadata = new ImageMetadata(options.outWidth, options.outHeight, location);
            // view.post runs the update on the UI thread; the view's lifecycle owner is read
            // there, not on the io thread.
            view.post(() -> {
                ((TextView) view.findViewById(R.id.infoText)).setText(
                        context.getString(R.string.file_properties_dimensions, metadata.width, metadata.height));
                // FilePropertyCoroutine's kind 0 looks the place up.
                if (metadata.location != null) {
                    view.findViewById(R.id.locationLayout).setVisibility(View.VISIBLE);
                    CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(getViewLifecycleOwner()), null,
                            new FilePropertyCoroutine(new Geocoder(context), metadata, view.findViewById(R.id.locationText),
                                    this, null, (byte) 0), 1);
                }
            });
        });
    }
}
