package com.dravenex.hfiles.fileproperties;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;
import com.dravenex.hfiles.file.FileProvider;
import com.dravenex.hfiles.fileproperties.image.FilePropertiesImageTabFragment;
import com.dravenex.hfiles.fileproperties.permission.SetModeDialogFragment;
import com.dravenex.hfiles.fileproperties.permission.SetPrincipalDialogFragment;
import com.dravenex.hfiles.fileproperties.video.FilePropertiesVideoTabFragment;
import com.google.android.material.tabs.TabLayout;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.UserPrincipal;
import java.security.MessageDigest;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.AppExecutors;
import unnamed.DigestAlgorithm;
import unnamed.FileItem2;
import unnamed.HexEncoding;
import unnamed.PathIo;

/**
 * A file's properties: its basic facts with its permissions, owner and group to set, its checksums,
 * and for an image or a video what it shows and where it was taken.
 */
public final class FilePropertiesDialogFragment extends DialogFragment {
    private static final String ARG_PATH = "path";

    public FileItem2 path;
    public int mode;
    private View[] sections;
    private TextView basicText;
    private TextView checksumsText;

    public static void show(FileItem2 path, Fragment fragment) {
        FilePropertiesDialogFragment dialog = new FilePropertiesDialogFragment();
        dialog.setArguments(putPath(new Bundle(), path));
        dialog.show(fragment.getChildFragmentManager(), null);
    }

    public static Bundle putPath(Bundle args, FileItem2 path) {
        args.putParcelable(ARG_PATH, FileProvider.getUri(path));
        return args;
    }

    public static FileItem2 getPath(Bundle args) {
        return FileProvider.getPath(args.getParcelable(ARG_PATH));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        path = getPath(requireArguments());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.file_properties_dialog, container, false);
        basicText = view.findViewById(R.id.basicText);
        checksumsText = view.findViewById(R.id.checksumsText);
        sections = new View[] { view.findViewById(R.id.basicLayout), checksumsText, view.findViewById(R.id.tabContainer) };
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        tabs.addTab(tabs.newTab().setText(R.string.file_properties_basic));
        tabs.addTab(tabs.newTab().setText(R.string.file_properties_checksums));
        String type = FileItem.guessMimeType(name()).value;
        Fragment tab = type.startsWith("image/") ? FilePropertiesImageTabFragment.newInstance(path)
                : type.startsWith("video/") ? FilePropertiesVideoTabFragment.newInstance(path) : null;
        if (tab != null) {
            tabs.addTab(tabs.newTab().setText(type.startsWith("image/") ? R.string.file_properties_image
                    : R.string.file_properties_video));
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction().add(R.id.tabContainer, tab).commit();
            }
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                for (int i = 0; i < sections.length; i++) {
                    sections[i].setVisibility(i == selected.getPosition() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab unselected) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab reselected) {
            }
        });
        view.findViewById(R.id.setModeButton).setOnClickListener(v -> SetModeDialogFragment.newInstance(path, mode)
                .show(getChildFragmentManager(), null));
        view.findViewById(R.id.setOwnerButton).setOnClickListener(v -> SetPrincipalDialogFragment.newInstance(path, false)
                .show(getChildFragmentManager(), null));
        view.findViewById(R.id.setGroupButton).setOnClickListener(v -> SetPrincipalDialogFragment.newInstance(path, true)
                .show(getChildFragmentManager(), null));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        requireDialog().setTitle(name());
        reload();
        Activity activity = requireActivity();
        AppExecutors.io.execute(() -> {
            StringBuilder text = new StringBuilder();
            try {
                for (Map.Entry<DigestAlgorithm, String> entry : computeChecksums(path).entrySet()) {
                    text.append(entry.getKey().name).append('\n').append(entry.getValue()).append("\n\n");
                }
            } catch (IOException e) {
                text.append(e);
            }
            activity.runOnUiThread(() -> checksumsText.setText(text.toString().trim()));
        });
    }

    private String name() {
        return path.names.isEmpty() ? path.toString() : path.names.get(path.names.size() - 1);
    }

    // Reads the basic facts again, as after the mode, owner or group is set.
    public void reload() {
        Activity activity = requireActivity();
        AppExecutors.io.execute(() -> {
            String text;
            try {
                Map<String, Object> attributes = Files.readAttributes(PathIo.toLocalPath(path), "unix:*");
                mode = (Integer) attributes.get("mode") & 07777;
                long size = (Long) attributes.get("size");
                text = activity.getString(R.string.file_properties_basic_format, name(), path.toString(),
                        FileItem.guessMimeType(name()).value, Formatter.formatFileSize(activity, size) + " (" + size + ")",
                        DateUtils.formatDateTime(activity, ((FileTime) attributes.get("lastModifiedTime")).toMillis(),
                                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR),
                        ((UserPrincipal) attributes.get("owner")).getName(), attributes.get("uid"),
                        ((GroupPrincipal) attributes.get("group")).getName(), attributes.get("gid"),
                        SetModeDialogFragment.formatMode(mode));
            } catch (IOException | RuntimeException e) {
                text = e.toString();
            }
            String shown = text;
            activity.runOnUiThread(() -> basicText.setText(shown));
        });
    }

    // TaskRunner's case 0 role: every digest is fed from the same single read of the file.
    public static Map<DigestAlgorithm, String> computeChecksums(FileItem2 path) throws IOException {
        LinkedHashMap<DigestAlgorithm, MessageDigest> digests = new LinkedHashMap<>();
        for (DigestAlgorithm algorithm : DigestAlgorithm.ALGORITHMS) {
            digests.put(algorithm, algorithm.newDigest());
        }
        try (InputStream input = PathIo.newInputStream(path)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                for (MessageDigest digest : digests.values()) {
                    digest.update(buffer, 0, read);
                }
            }
        }
        LinkedHashMap<DigestAlgorithm, String> hashes = new LinkedHashMap<>();
        for (Map.Entry<DigestAlgorithm, MessageDigest> entry : digests.entrySet()) {
            hashes.put(entry.getKey(), HexEncoding.toHex(entry.getValue().digest()));
        }
        return hashes;
    }
}
