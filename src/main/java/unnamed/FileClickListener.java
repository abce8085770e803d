/*
 * Handles a click on a file row inside SafeFolderActivity, and the mode fixed at construction
 * picks one of two paths. In the open path it flags the activity and guesses a MIME type from the
 * file name alone. Images, videos and audio then go to the app's own viewer activities, with the
 * file Uri in the stream extra. Any other type goes to a system chooser for a view intent. The
 * other path builds a popup with export and permanent-delete items and hands selections to a
 * TaggedHandler. Each launch goes through HFilesUtil.startActivityOrMessage.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileItem;
import com.dravenex.hfiles.file.MimeType;
import com.dravenex.hfiles.safe.SafeFolderActivity;
import com.dravenex.hfiles.viewer.image.ImageViewerActivity;
import com.dravenex.hfiles.viewer.media.AudioPlayerActivity;
import com.dravenex.hfiles.viewer.media.VideoPlayerActivity;

import java.io.File;

public final class FileClickListener
        implements View.OnClickListener {
    // 0 opens the file, anything else shows the item's popup menu
    public final byte mode;
    /**
     * Receives every intent launch, and in the popup path it also anchors the menu and owns the
     * handler.
     */
    public final SafeFolderActivity activity;
    public final File file;


    /**
     * Keeps the three values as given, so one listener serves one file in one mode.
     */
    public FileClickListener(SafeFolderActivity activity, File file, byte mode) {
        this.mode = mode;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {

            SafeFolderActivity activity = this.activity;
            File file = this.file;
            switch (this.mode) {
                case 0: {
                    int i = SafeFolderActivity.initMarker;
                    // Set before any launch is tried, so it stays true even when no activity can
                    // open the file.
                    activity.openedFile = true;
                    Parcelable.Creator<MimeType> creator = MimeType.CREATOR;
                    String fileName = file.getName();
                    // Throws NullPointerException here if the name is null, before the MIME lookup
                    // uses it.
                    fileName.getClass();
                    // The type comes from the name only, not the contents, so a renamed file takes
                    // the branch of its new extension.
                    String mimeType = FileItem.guessMimeType(fileName).value;
                    Intent intent;
                    // The checks run image, then video, then audio, so a type matching more than
                    // one goes to the first viewer that accepts it.
                    if (MimeTypeChecks.isImage(mimeType)) {
                        intent = ClassArrayUtil.createIntent(KotlinClasses.of(ImageViewerActivity.class))
                                .putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                        intent.getClass();
                        HFilesUtil.startActivityOrMessage(activity, intent);
                    } else if (MimeTypeChecks.isVideo(mimeType)) {
                        intent = ClassArrayUtil.createIntent(KotlinClasses.of(VideoPlayerActivity.class))
                                .putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                        intent.getClass();
                        HFilesUtil.startActivityOrMessage(activity, intent);
                    } else if (MimeTypeChecks.isAudio(mimeType)) {
                        intent = ClassArrayUtil.createIntent(KotlinClasses.of(AudioPlayerActivity.class))
                                .putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                        intent.getClass();
                        HFilesUtil.startActivityOrMessage(activity, intent);
                    } else {
                        // Flag value 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION, which lets the
                        // chosen app read the file Uri.
                        Intent viewIntent = new Intent("android.intent.action.VIEW").
                                setDataAndType(Uri.fromFile(file), mimeType).addFlags(1);
                        // Wrapping the intent in a chooser titled with the file name makes the
                        // user pick an app each time instead of using a saved default.
                        viewIntent = Intent.createChooser(viewIntent, file.getName());
                        viewIntent.getClass();
                        HFilesUtil.startActivityOrMessage(activity, viewIntent);
                    }
                    return;
                }
                default: {
                    // The popup is anchored at the clicked row view.
                    ItemCallback callback = new ItemCallback(activity, view);
                    MenuBuilder menu = callback.menu;
                    // Both items are in group 0, with ids 1 and 2 and order 0 and 1, so export is
                    // listed above delete.
                    menu.add(0, 1, 0, R.string.safe_folder_export);
                    menu.add(0, 2, 1, R.string.delete_permanently);
                    // The handler is set before show, so the first selection already reaches it.
                    callback.listener = new TaggedHandler(activity, file, (byte) 29);

                    callback.show();
                    return;
                }
            }
        }
    }
