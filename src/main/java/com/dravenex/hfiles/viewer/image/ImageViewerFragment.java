/*
 * Takes the folder of the file the intent opens, sorts its entry names and keeps those whose
 * guessed MIME type starts with "image/", then opens the pager on that file's page. Each page bind
 * launches a coroutine that loads the image into the page. The toolbar title follows the selected
 * page, and its menu shares, describes, crops, converts, resizes, compresses or deletes the
 * current image. The pager, the adapter and the callbacks delete and updateFile all share paths,
 * so each change to it must be paired with the matching adapter notification.
 */
package com.dravenex.hfiles.viewer.image;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateFormat;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileProvider;
import com.dravenex.hfiles.ui.SaveStateSubsamplingScaleImageView;
import com.dravenex.hfiles.util.ParcelableArgs;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.MaterialToolbar;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import coil.Coil;
import coil.request.ImageRequest;
import coil.size.Size;
import kotlin.coroutines.Continuation;
import unnamed.AlertDialogBuilder;
import unnamed.ArgsLazy;
import unnamed.ConvertDialogBinding;
import unnamed.CoroutineLauncher;
import unnamed.DialogClickListener;
import unnamed.TaskDispatcher;
import com.dravenex.hfiles.file.FileItem;
import unnamed.FileItem2;
import unnamed.HFilesUtil;
import unnamed.ImageActionCoroutine;
import unnamed.ImageCompressDialogCoroutine;
import unnamed.ImagePageBinding;
import unnamed.KClassFactory;
import unnamed.FragmentArgsProducer;
import unnamed.FragmentHost;

/**
 * Pages through the images of a folder, starting at the one the arguments name.
 */
public final class ImageViewerFragment extends FragmentHost {
    /**
     * The Args that ImageViewerActivity puts into the arguments carry the intent that opened the
     * viewer.
     */
    public final ArgsLazy args = new ArgsLazy(KClassFactory.get(Args.class), new FragmentArgsProducer(this, (byte) 1));
    /**
     * Page position i shows paths.get(i): in name order, except where updateFile inserts a saved
     * copy after the current page.
     */
    public final ArrayList<FileItem2> paths = new ArrayList<>();
    public MaterialToolbar toolbar;
    // The frames of each animated image shown, which its loads keep out of the caches.
    public final HashMap<FileItem2, Integer> frameCounts = new HashMap<>();
    public ViewPager2 viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.image_viewer_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        toolbar = view.findViewById(R.id.toolbar);
        viewPager = view.findViewById(R.id.viewPager);
        // TaskDispatcher's kind 20: the path of the file that the intent opens.
        FileItem2 path = (FileItem2) new TaskDispatcher(this, (byte) 20).invoke();
        FileItem2 parent = path.getParent();
        // Names sort in String order, which is case-sensitive: ["b.png", "A.jpg", "c.txt"] becomes
        // ["A.jpg", "b.png", "c.txt"], and only the two images enter paths.
        String[] names = new File(parent.toUri()).list();
        Arrays.sort(names);
        for (String name : names) {
            if (FileItem.guessMimeType(name).value.startsWith("image/")) {
                paths.add(parent.resolve(name));
            }
        }
        viewPager.setAdapter(new PageAdapter());
        // indexOf gives -1 when the opened file is not among the kept images, so the pager then
        // starts at page 0; false skips the scroll animation.
        viewPager.setCurrentItem(Math.max(0, paths.indexOf(path)), false);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                toolbar.setTitle(paths.get(position).getFileName().toString());
            }
        });
        // The callback is registered after the opening page is chosen, so the opening title is set
        // here.
        toolbar.setTitle(getCurrentPath().getFileName().toString());
        toolbar.setNavigationOnClickListener(v -> requireActivity().finish());
        toolbar.inflateMenu(R.menu.image_viewer);
        toolbar.setOnMenuItemClickListener(this::onMenuItemClick);
    }

    // A page whose image could not load tells why instead.
    public static void showError(ImagePageBinding binding, Throwable error) {
        // Both the plain and the tiled image views are hidden, whichever one the load had chosen.
        binding.photoView.setVisibility(View.GONE);
        binding.largeImageView.setVisibility(View.GONE);
        binding.errorText.setVisibility(View.VISIBLE);
        ((TextView) binding.errorText).setText(error.toString());
    }

    public FileItem2 getCurrentPath() {
        // Needs a non-empty list; delete finishes the activity before the list could be read while
        // empty.
        return paths.get(viewPager.getCurrentItem());
    }

    public boolean onMenuItemClick(MenuItem item) {
        FileItem2 path = getCurrentPath();
        int id = item.getItemId();
        if (id == R.id.action_share) {
            // The MIME type is guessed from the name, and the read grant lets the chosen app open
            // the FileProvider uri.
            Intent send = new Intent(Intent.ACTION_SEND).setType(FileItem.guessMimeType(path.getFileName().toString()).value)
                    .putExtra(Intent.EXTRA_STREAM, FileProvider.getUri(path)).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(send, null));
        } else if (id == R.id.action_info) {
            File file = new File(path.toUri());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the header is decoded, which fills outWidth, outHeight and outMimeType without
            // loading pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getPath(), options);
            AlertDialogBuilder builder = new AlertDialogBuilder(requireContext(), 0);
            // The arguments fill the format in this order: name, folder, size, width, height,
            // type, last-modified date.
            builder.params.message = getString(R.string.image_viewer_info_format, file.getName(), file.getParent(),
                    Formatter.formatFileSize(requireContext(), file.length()), options.outWidth, options.outHeight,
                    options.outMimeType, DateFormat.getDateFormat(requireContext()).format(file.lastModified()));
            builder.setTitle(R.string.image_viewer_info).setPositiveButton(android.R.string.ok, null).show();
        } else if (id == R.id.action_crop) {
            startActivity(new Intent(requireContext(), ImageCropActivity.class).putExtra(Intent.EXTRA_STREAM, FileProvider.getUri(path)));
        } else if (id == R.id.action_convert) {
            View view = getLayoutInflater().inflate(R.layout.dialog_image_convert, null, false);
            // The save listener is given the current path and a binding over this dialog's view.
            new AlertDialogBuilder(requireContext(), 0).setTitle(R.string.image_action_convert).setView(view)
                    .setPositiveButton(R.string.save, new DialogClickListener(this, path, new ConvertDialogBinding(view), (byte) 0))
                    .setNegativeButton(R.string.update_btn_cancel, null).show();
        } else if (id == R.id.action_resize) {
            CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(getViewLifecycleOwner()), null,
                    (scope, continuation) -> new ImageActionCoroutine().showResizeDialog(this, path, requireContext(),
                            (Continuation) continuation), 1);
        } else if (id == R.id.action_compress) {
            CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(getViewLifecycleOwner()), null,
                    new ImageCompressDialogCoroutine(this, requireContext(), path, null), 1);
        } else if (id == R.id.action_delete) {
            ArgsLazy.putArgs(new ConfirmDeleteDialogFragment(), new ConfirmDeleteDialogFragment.Args(path))
                    .show(getChildFragmentManager(), null);
        } else {
            // Ids not handled here return false, which leaves the click unconsumed.
            return false;
        }
        return true;
    }

    // After a confirmed delete the next image shows, or the viewer closes after the last one.
    public void delete(FileItem2 path) {
        // File.delete reports failure by returning false; the list and the pager are then left as
        // they were.
        if (!new File(path.toUri()).delete()) {
            HFilesUtil.showMessage(requireContext(), getString(R.string.image_viewer_delete_failed), 0);
            return;
        }
        int index = paths.indexOf(path);
        // The entry leaves paths before the adapter is told, since getItemCount reads its size.
        // Example: with three images and the second deleted, index 1 is removed and page 1 now
        // shows what was the third image.
        paths.remove(index);
        // With no image left, the activity finishes before any notify or title lookup, either of
        // which would read an empty list.
        if (paths.isEmpty()) {
            requireActivity().finish();
            return;
        }
        viewPager.getAdapter().notifyItemRemoved(index);
        // The title is read again from whichever page is current after the removal.
        toolbar.setTitle(getCurrentPath().getFileName().toString());
    }

    // After an edit: the saved file shows, in place of the edited one or beside it.
    public void updateFile(FileItem2 newFile, boolean replaceCurrent) {
        int index = viewPager.getCurrentItem();
        // The path stays the same, so the list is untouched and rebinding the page loads the
        // file's new content.
        if (replaceCurrent) {
            viewPager.getAdapter().notifyItemChanged(index);
            return;
        }
        // A copy saved to another folder is not added, since the pager only holds this folder.
        // Example: at index 2, a copy in the same folder goes in at 3 and the pager moves there
        // without animation.
        if (newFile.getParent().equals(paths.get(index).getParent())) {
            paths.add(index + 1, newFile);
            viewPager.getAdapter().notifyItemInserted(index + 1);
            viewPager.setCurrentItem(index + 1, false);
        }
    }

    public final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, so an empty anonymous subclass wraps the inflated page.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_viewer_page, parent, false)) {
            };
        }

        // ImageActionCoroutine's preview role picks the view: tiles for an image too big to hold.
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // A new binding wraps the recycled view on each bind.
            ImagePageBinding binding = new ImagePageBinding(holder.itemView);
            FileItem2 path = paths.get(position);
            // Each bind starts its own load for the path at this position.
            CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(getViewLifecycleOwner()), null,
                    (scope, continuation) -> new ImageActionCoroutine().loadImagePreview(binding, path,
                            ImageViewerFragment.this, (Continuation) continuation), 1);
        }

        @Override
        public int getItemCount() {
            return paths.size();
        }
    }

    /**
     * Wraps the launching intent so that it can travel in the fragment's arguments.
     */
    public static final class Args implements ParcelableArgs {
        public static final Parcelable.Creator<Args> CREATOR = new Parcelable.Creator<Args>() {
            @Override
            public Args createFromParcel(Parcel source) {
                // Reads back the one Intent that writeToParcel writes, using Intent's class
                // loader.
                return new Args(source.readParcelable(Intent.class.getClassLoader()));
            }

            @Override
            public Args[] newArray(int size) {
                return new Args[size];
            }
        };
        public final Intent data;

        public Args(Intent data) {
            this.data = data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(data, flags);
        }
    }
}
