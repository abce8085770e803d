/*
 * Shows a tabbed dialog for one file whose path comes from the arguments, stored by putPath and
 * read by getPath, which the tab fragments and permission dialogs reuse. The basic tab is filled
 * by reload on the io executor, which reads the unix attributes, keeps the permission bits in mode
 * for the set-mode dialog, and posts the text to the UI thread. The checksums come from a
 * ReloadingTask observed for the view's lifetime and closed in onDestroyView. An image or video
 * tab is added by the MIME type guessed from the name, and selecting a tab shows only the matching
 * section.
 */
package com.dravenex.hfiles.fileproperties;

import android.app.Activity;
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
import java.nio.file.Files;
import java.nio.file.attribute.FileTime;
import java.nio.file.attribute.GroupPrincipal;
import java.nio.file.attribute.UserPrincipal;
import java.util.Map;

import unnamed.AppExecutors;
import unnamed.DigestAlgorithm;
import unnamed.DigestMap;
import unnamed.Failure;
import unnamed.LoadingState;
import unnamed.Outcome;
import unnamed.ReloadingTask;
import unnamed.FileItem2;
import unnamed.PathIo;

/**
 * A file's properties: its basic facts with its permissions, owner and group to set, its checksums,
 * and for an image or a video what it shows and where it was taken.
 */
public final class FilePropertiesDialogFragment extends DialogFragment {
    private static final String ARG_PATH = "path";

    /**
     * Set in onCreate from the arguments; the views and reload read it.
     */
    public FileItem2 path;
    /**
     * Permission bits from the last successful reload, passed to the set-mode dialog as its
     * starting value; it stays 0 until the first read finishes and keeps its old value when a read
     * fails.
     */
    public int mode;
    /**
     * Indexed like the tabs: 0 basic, 1 checksums, 2 the image or video container.
     */
    private View[] sections;
    private TextView basicText;
    private TextView checksumsText;
    private ReloadingTask checksums;

    public static void show(FileItem2 path, Fragment fragment) {
        FilePropertiesDialogFragment dialog = new FilePropertiesDialogFragment();
        dialog.setArguments(putPath(new Bundle(), path));
        dialog.show(fragment.getChildFragmentManager(), null);
    }

    public static Bundle putPath(Bundle args, FileItem2 path) {
        // Stores the path as the Parcelable that FileProvider.getUri makes; getPath turns it back
        // with FileProvider.getPath.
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
        // Must follow the order in which tabs are added below, since the tab listener shows
        // sections[position].
        sections = new View[] { view.findViewById(R.id.basicLayout), checksumsText, view.findViewById(R.id.tabContainer) };
        TabLayout tabs = view.findViewById(R.id.tabLayout);
        tabs.addTab(tabs.newTab().setText(R.string.file_properties_basic));
        tabs.addTab(tabs.newTab().setText(R.string.file_properties_checksums));
        // Guessed from the file name only, not from the content.
        String type = FileItem.guessMimeType(name()).value;
        Fragment tab = type.startsWith("image/") ? FilePropertiesImageTabFragment.newInstance(path)
                : type.startsWith("video/") ? FilePropertiesVideoTabFragment.newInstance(path) : null;
        if (tab != null) {
            tabs.addTab(tabs.newTab().setText(type.startsWith("image/") ? R.string.file_properties_image
                    : R.string.file_properties_video));
            // After a recreation the fragment manager brings back the tab fragment itself, so it
            // is added only on first creation.
            if (savedInstanceState == null) {
                getChildFragmentManager().beginTransaction().add(R.id.tabContainer, tab).commit();
            }
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab selected) {
                // Shows the section at the selected position and hides the others; without a media
                // tab position 2 is never selected.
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
        // Passes mode as read by the latest reload.
        view.findViewById(R.id.setModeButton).setOnClickListener(v -> SetModeDialogFragment.newInstance(path, mode)
                .show(getChildFragmentManager(), null));
        // false asks for the owner, true below for the group.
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
        // Every digest comes from one read of the file; a change of the file reads it again.
        checksums = new ReloadingTask(path);
        checksums.scheduleRefresh();
        checksums.createObserver();
        // Each Outcome goes to showChecksums while the view's lifecycle is active.
        checksums.observe(getViewLifecycleOwner(), outcome -> showChecksums((Outcome) outcome));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Closes the task made in onViewCreated; a recreated view makes a new one.
        checksums.close();
    }

    private void showChecksums(Outcome outcome) {
        // While loading, the previous text stays on screen.
        if (outcome instanceof LoadingState) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (outcome instanceof Failure) {
            // A failure shows the exception's toString in place of the hashes.
            text.append(((Failure) outcome).exception);
        } else {
            // Each algorithm's name, then its hash, with a blank line between entries; trim drops
            // the trailing newlines after the last one.
            for (Map.Entry<DigestAlgorithm, String> entry : ((DigestMap) outcome.value()).hashes.entrySet()) {
                text.append(entry.getKey().name).append('\n').append(entry.getValue()).append("\n\n");
            }
        }
        checksumsText.setText(text.toString().trim());
    }

    private String name() {
        // The last name element, or the whole path string when the path has no names.
        return path.names.isEmpty() ? path.toString() : path.names.get(path.names.size() - 1);
    }

    // Reads the basic facts again, as after the mode, owner or group is set.
    public void reload() {
        // Taken before switching threads; the background task uses it for strings and to post the
        // result.
        Activity activity = requireActivity();
        AppExecutors.io.execute(() -> {
            String text;
            try {
                // Reads every attribute of the unix view in one call; the casts below depend on
                // the types that view returns.
                Map<String, Object> attributes = Files.readAttributes(PathIo.toLocalPath(path), "unix:*");
                // Keeps the permission and special bits only: a raw mode of 0100644 for a regular
                // file gives 0644.
                mode = (Integer) attributes.get("mode") & 07777;
                long size = (Long) attributes.get("size");
                // The size shows as the formatted size followed by the exact byte count in
                // parentheses.
                text = activity.getString(R.string.file_properties_basic_format, name(), path.toString(),
                        FileItem.guessMimeType(name()).value, Formatter.formatFileSize(activity, size) + " (" + size + ")",
                        DateUtils.formatDateTime(activity, ((FileTime) attributes.get("lastModifiedTime")).toMillis(),
                                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR),
                        ((UserPrincipal) attributes.get("owner")).getName(), attributes.get("uid"),
                        ((GroupPrincipal) attributes.get("group")).getName(), attributes.get("gid"),
                        SetModeDialogFragment.formatMode(mode));
            } catch (IOException | RuntimeException e) {
                // Any failure, including a missing attribute or a failed cast, replaces the whole
                // text with the exception's string.
                text = e.toString();
            }
            // Copied to an effectively final local so the lambda can capture it.
            String shown = text;
            // Views may only be changed on the UI thread.
            activity.runOnUiThread(() -> basicText.setText(shown));
        });
    }
}
