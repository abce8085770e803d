/*
 * Shows recent files in a RecyclerView as header rows and file rows, taken from a raw list of
 * RecentListItem objects. onCreateViewHolder inflates a header or a file row by view type and
 * checks that every required child view exists. onBindViewHolder casts the holder to match the
 * item and styles file rows as spaced cards. It writes the name, the time or date with the size,
 * and the pin state, then loads a thumbnail through Coil or shows a type icon.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.MimeType;
import com.dravenex.hfiles.recent.RecentFilesActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;
import coil.util.CoilUtils;
import kotlin.Pair;

/**
 * Mixed list of header rows (view type 0) and file rows (type 1). Item position and view type must
 * agree between getItemViewType, onCreateViewHolder and onBindViewHolder.
 */
public final class RecentFilesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final RecentFilesActivity activity;
    /**
     * Formats timestamps from today as hours and minutes, for example 14:05, in the default
     * locale.
     */
    public final SimpleDateFormat timeFormat;
    /**
     * Formats older timestamps as zero-padded day/month followed by the four-digit year.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Midnight that began the day the adapter was built, in the default time zone. It stays fixed
     * for the adapter's lifetime and is the cutoff between time and date display.
     */
    public final long todayStartMillis;
    /**
     * Starts empty, so getItemCount is 0 until a list is assigned. Elements must be RecentListItem
     * values, and any other subtype reaches Checks.unreachable.
     */
    public List items;

    public RecentFilesAdapter(RecentFilesActivity recentFilesActivity) {
        this.activity = recentFilesActivity;
        this.items = Collections.emptyList();
        this.timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault());

        // Inicio del día actual (medianoche)
        Calendar instance = Calendar.getInstance();
        // Calendar fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND, so zeroing
        // them keeps today's date at 00:00:00.000.
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        this.todayStartMillis = instance.getTimeInMillis();
    }

    @Override
    public final int getItemViewType(int position) {
        RecentListItem item = (RecentListItem) this.items.get(position);
        if (item instanceof RecentHeaderItem) {
            return 0;
        }
        if (item instanceof RecentFileItem) {
            return 1;
        }
        // Reached only for another RecentListItem subtype, and the 0 after it only fills the
        // return type.
        Checks.unreachable();
        return 0;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The holder was created for the view type getItemViewType gave this position, so these
        // casts hold only while items is unchanged between the two calls.
        RecentListItem item = (RecentListItem) this.items.get(i);

        if (item instanceof RecentHeaderItem) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;
            RecentHeaderItem header = (RecentHeaderItem) item;
            TextView textView = (TextView) headerHolder.binding.titleView;
            TextView textView2 = (TextView) headerHolder.binding.countView;

            textView.setText(header.title);
            textView2.setText(String.valueOf(header.count));
            // Forced visible on every bind, so a recycled header always shows its count.
            textView2.setVisibility(View.VISIBLE);
            return;

        } else if (item instanceof RecentFileItem) {
            FileViewHolder fileHolder = (FileViewHolder) viewHolder;
            RecentFileItem fileItem = (RecentFileItem) item;

            RecentFile file = fileItem.file;
            boolean pinned = fileItem.pinned;

            long timestamp = file.timestamp;
            FileItem2 location = file.location;
            AppItemBinding binding = fileHolder.binding;

            // --- Setup de apariencia de la tarjeta ---
            LinearLayout linearLayout = (LinearLayout) binding.root;
            Context context = linearLayout.getContext();
            ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
            // RecyclerView gives its children RecyclerView.LayoutParams, a MarginLayoutParams
            // subclass, so this cast holds for rows it lays out.
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;

            float density = context.getResources().getDisplayMetrics().density;
            // Pixel values truncate, so at density 2.625 16dp gives 42px and 4dp gives 10px.
            int dpHorizontal = (int) (16 * density);
            int dpVertical = (int) (4 * density);

            marginLayoutParams.setMarginStart(dpHorizontal);
            marginLayoutParams.setMarginEnd(dpHorizontal);
            marginLayoutParams.topMargin = dpVertical;
            marginLayoutParams.bottomMargin = dpVertical;
            // Setting the params back makes the new margins take effect in the next layout.
            linearLayout.setLayoutParams(marginLayoutParams);

            // The background is set before the padding because setBackground can replace padding
            // with the drawable's own, and padding set after it wins.
            linearLayout.setBackground(context.getDrawable(R.drawable.recent_card_bg));

            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            linearLayout.setPadding(padding, padding, padding, padding);
            // --- Fin del setup de apariencia ---

            ((TextView) binding.nameText).setText(file.name);
            ((ImageView) binding.pinIndicator).setVisibility(pinned ? View.VISIBLE : View.GONE);

            Date date = new Date(timestamp);
            // A timestamp at or after todayStartMillis shows as a time and anything earlier as a
            // date. The cutoff does not move if the list stays open past midnight.
            String s = timestamp >= fileHolder.adapter.todayStartMillis ?
                    fileHolder.adapter.timeFormat.format(date) :
                    fileHolder.adapter.dateFormat.format(date);

            long size = file.size;
            Context context2 = linearLayout.getContext();
            // The size uses locale units, and the subtitle joins both parts, for example 14:05 ·
            // 1.5 MB.
            String formatFileSize = Formatter.formatFileSize(context2, size);
            ((TextView) binding.subText).setText(s + " · " + formatFileSize);

            // Lógica de carga de imagen
            String mimeType = file.mimeType;
            boolean isImage = MimeTypeChecks.isImage(mimeType);
            MediaSourceInfo sourceInfo = null;
            ShapeableImageView shapeableImageView = (ShapeableImageView) binding.thumbnail;
            // Cancels any Coil request still tied to this recycled view, so an earlier row's image
            // cannot land after the new content is set.
            CoilUtils.dispose(shapeableImageView);


            // Only image, video, audio and MimeType.EXTRA_THUMBNAIL_TYPE files try a thumbnail,
            // and every other type gets its static icon below.
            boolean hasThumbnail = isImage || MimeTypeChecks.isVideo(mimeType) || MimeTypeChecks.isAudio(mimeType) || mimeType.equals(MimeType.EXTRA_THUMBNAIL_TYPE);
            if (hasThumbnail) {
                try {
                    // Any failure here is ignored and leaves sourceInfo null, which switches to
                    // the plain File request.
                    sourceInfo = FileOps.readAttributes(location);
                } catch (Exception ignored) {
                }
                if (sourceInfo != null) {
                    Pair source = new Pair(location, sourceInfo);
                    ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
                    requestBuilder.data(source);

                    requestBuilder.target(shapeableImageView);
                    // Placeholder and error both use the type's icon, so a pending or failed load
                    // looks like a row without a thumbnail.
                    requestBuilder.placeholder(FileIcons.forMimeType(mimeType).iconRes);
                    requestBuilder.error(FileIcons.forMimeType(mimeType).iconRes);
                    imageLoader.enqueue(requestBuilder.build());
                } else {
                    // The fallback treats the string form of location as a filesystem path.
                    File localFile = new File(location.toString());
                    ImageLoader imageLoader = Coil.imageLoader(shapeableImageView.getContext());
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(shapeableImageView.getContext());
                    requestBuilder.data(localFile);
                    requestBuilder.target(shapeableImageView);
                    requestBuilder.placeholder(FileIcons.forMimeType(mimeType).iconRes);
                    requestBuilder.error(FileIcons.forMimeType(mimeType).iconRes);
                    imageLoader.enqueue(requestBuilder.build());
                }

            } else {
                shapeableImageView.setImageResource(FileIcons.forMimeType(mimeType).iconRes);

            }

            ((ImageButton) binding.overflowButton).setOnClickListener(new RecentFileClickListener(fileHolder.adapter, file, (byte) 0));

            linearLayout.setOnClickListener(new RecentFileClickListener(fileHolder.adapter, file, (byte) 1));
            return;
        }

        Checks.unreachable();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // View type 0 becomes a header, and any other value becomes a file row.
        if (i == 0) {
            HeaderBinding inflate = HeaderBinding.inflate(inflater, viewGroup);
            return new HeaderViewHolder(inflate);
        }

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_recent_file, viewGroup, false);
        // missingId always names the view being looked up, so the failure below reports the first
        // absent one, checked in the order name, subtitle, thumbnail, overflow button, pin
        // indicator.
        int missingId = R.id.fileNameText;
        TextView textView = (TextView) ViewFinder.findViewByIdRecursive(view, R.id.fileNameText);
        if (textView != null) {
            missingId = R.id.fileSubText;
            TextView textView2 = (TextView) ViewFinder.findViewByIdRecursive(view, R.id.fileSubText);
            if (textView2 != null) {
                missingId = R.id.fileThumbnailImage;
                ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findViewByIdRecursive(view, R.id.fileThumbnailImage);
                if (shapeableImageView != null) {
                    missingId = R.id.overflowButton;
                    ImageButton imageButton = (ImageButton) ViewFinder.findViewByIdRecursive(view, R.id.overflowButton);
                    if (imageButton != null) {
                        missingId = R.id.pinIndicator;
                        ImageView imageView = (ImageView) ViewFinder.findViewByIdRecursive(view, R.id.pinIndicator);
                        if (imageView != null) {
                            // The root must be a LinearLayout, because onBindViewHolder casts
                            // binding.root to that type when it styles the row.
                            LinearLayout linearLayout = (LinearLayout) view;
                            AppItemBinding appItemBinding = new AppItemBinding(linearLayout, textView, textView2, shapeableImageView, imageButton, imageView);
                            return new FileViewHolder(this, appItemBinding);
                        }
                    }
                }
            }
        }
        Failures.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
        return null;
    }
}
