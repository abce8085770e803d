/*
 * Fills the media tab for a video: on the io executor a MediaMetadataRetriever reads the duration,
 * width, height and location strings, and the location is parsed into two floats. The result is
 * posted to the view as the size followed by the length; a found location shows the location row
 * and launches a FilePropertyCoroutine with a Geocoder, the metadata, the location text view and
 * this fragment. Any failure while reading falls back to zeros and no location.
 */
package com.dravenex.hfiles.fileproperties.video;

import android.content.Context;
import android.location.Geocoder;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.fileproperties.FilePropertiesDialogFragment;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.Pair;
import unnamed.AppExecutors;
import unnamed.CoroutineLauncher;
import unnamed.FileItem2;
import unnamed.FilePropertyCoroutine;
import unnamed.PathIo;
import unnamed.VideoMetadata;

/**
 * A video's length and size, and the place where it was taken when its metadata says.
 */
public final class FilePropertiesVideoTabFragment extends Fragment {
    // ISO 6709, as "+37.4219-122.0840/".
    private static final Pattern LOCATION = Pattern.compile("([+-][0-9.]+)([+-][0-9.]+)");

    public static FilePropertiesVideoTabFragment newInstance(FileItem2 path) {
        FilePropertiesVideoTabFragment fragment = new FilePropertiesVideoTabFragment();
        fragment.setArguments(FilePropertiesDialogFragment.putPath(new Bundle(), path));
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.file_properties_media_tab, container, false);
    }

    private static int parse(String value) {
        // A missing value counts as 0; a value that isn't an integer throws NumberFormatException,
        // caught in onViewCreated.
        return value != null ? Integer.parseInt(value) : 0;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        String file = PathIo.toLocalPath(FilePropertiesDialogFragment.getPath(requireArguments())).toString();
        Context context = requireContext().getApplicationContext();
        AppExecutors.io.execute(() -> {
            VideoMetadata metadata;
            // try-with-resources releases the retriever whether reading succeeds or throws.
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                // Throws for a file the retriever can't open, which leads to the zero metadata
                // below.
                retriever.setDataSource(file);
                String location = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_LOCATION);
                // With no location string the matcher stays null and the location is null.
                Matcher matcher = location != null ? LOCATION.matcher(location) : null;
                metadata = new VideoMetadata(
                        parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)),
                        parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                        parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)),
                        matcher != null && matcher.find() ? new Pair<>(Float.parseFloat(matcher.group(1)),
                                Float.parseFloat(matcher.group(2))) : null);
            } catch (Exception e) {
                // Any failure, including a bad number, shows zero size and length and no location.
                metadata = new VideoMetadata(0, 0, 0, null);
            }
            VideoMetadata shown = metadata;
            // Seconds come from durationMillis / 1000, which truncates: 125700 ms gives 125
            // seconds, shown as two minutes five seconds.
            view.post(() -> {
                ((TextView) view.findViewById(R.id.infoText)).setText(context.getString(R.string.file_properties_dimensions,
                        shown.width, shown.height) + ", " + DateUtils.formatElapsedTime(shown.durationMillis / 1000));
                // FilePropertyCoroutine's kind 1 looks the place up.
                if (shown.location != null) {
                    view.findViewById(R.id.locationLayout).setVisibility(View.VISIBLE);
                    CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(getViewLifecycleOwner()), null,
                            new FilePropertyCoroutine(new Geocoder(context), shown, view.findViewById(R.id.locationText),
                                    this, null, (byte) 1), 1);
                }
            });
        });
    }
}
