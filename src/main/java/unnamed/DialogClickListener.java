/*
 * Handles dialog button clicks for three cases, chosen by an action byte and three untyped
 * references whose meaning depends on that action. Action 0 reads the output format and quality
 * from the convert dialog, and action 1 reads and validates the resize width and height. Both then
 * launch an image-edit save task on the fragment's view lifecycle scope. Any other action opens
 * the system screen that allows installs from unknown sources and falls back to the same screen
 * without a package if that fails.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.google.android.material.chip.ChipGroup;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.dravenex.hfiles.R;
import com.dravenex.hfiles.viewer.image.ImageViewerFragment;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means convert, 1 means resize, and any other value opens the unknown-sources settings.
     */
    public final byte action;
    /**
     * For actions 0 and 1, context holds the fragment, data holds the file item and holder holds
     * the dialog binding. Otherwise context starts the activity, data supplies the package name
     * and holder is an Activity or null. The casts in onClick rely on this pairing.
     */
    public final Object context;
    public final Object data;
    public final Object holder;

    public DialogClickListener(Object context, Object data, Object holder, byte action) {
        this.action = action;
        this.context = context;
        this.data = data;
        this.holder = holder;
    }

    /**
     * Fixes the action at 1 and places the resize binding, fragment and file item in the slots
     * that the resize branch casts.
     */
    public DialogClickListener(ResizeDialogBinding resizeBinding, ImageViewerFragment fragment, FileItem2 fileItem) {
        this.action = (byte) 1;
        this.holder = resizeBinding;
        this.context = fragment;
        this.data = fileItem;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        byte action = this.action;
        Object holderRef = this.holder;
        Object dataRef = this.data;
        Object contextRef = this.context;
        switch (action) {
            case 0:
                ImageViewerFragment convertFragment = (ImageViewerFragment) contextRef;
                FileItem2 convertItem = (FileItem2) dataRef;
                ConvertDialogBinding convertBinding = (ConvertDialogBinding) holderRef;
                int checkedChipId = ((ChipGroup) convertBinding.formatChips).getCheckedChipId();
                // Any chip id that matches none of the three, including none being checked, gives
                // JPEG.
                ImageFormat imageFormat = checkedChipId == R.id.chipConvertPng ? ImageFormat.PNG : checkedChipId == R.id.chipConvertWebp ? ImageFormat.WEBP : checkedChipId == R.id.chipConvertBmp ? ImageFormat.BMP : ImageFormat.JPEG;
                // The seek bar progress is shifted up by 10, so progress 0 gives quality 10 and
                // progress 90 gives 100. The clamp keeps larger progress values at 100.
                int quality = HFilesUtil.clampInt(((AppCompatSeekBar) convertBinding.qualitySeekBar).getProgress() + 10, 10, 100);
                ConvertEdit convertEdit = new ConvertEdit(imageFormat, quality);
                Context convertContext = convertFragment.getContext();
                // A fragment with no context, for example one that is detached, makes the click do
                // nothing.
                if (convertContext != null) {
                    CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(convertFragment.getViewLifecycleOwner()), null, new ImageEditSaveTask(convertFragment, convertContext, convertItem, convertEdit, "", false, null), 3);
                    return;
                }
                return;
            case 1:
                ResizeDialogBinding resizeBinding = (ResizeDialogBinding) holderRef;
                ImageViewerFragment resizeFragment = (ImageViewerFragment) contextRef;
                FileItem2 resizeItem = (FileItem2) dataRef;
                Editable widthText = ((TextInputEditText) resizeBinding.widthInput).getText();
                String widthString;
                Integer parsedWidth;
                // Empty or non-numeric text gives 0, and the range check below rejects it.
                int width = (widthText == null || (widthString = widthText.toString()) == null || (parsedWidth = StringUtils3.toIntOrNull(widthString)) == null) ? 0 : parsedWidth.intValue();
                Editable heightText = ((TextInputEditText) resizeBinding.heightInput).getText();
                int height = 0;
                String heightString;
                Integer parsedHeight;
                if (heightText != null && (heightString = heightText.toString()) != null && (parsedHeight = StringUtils3.toIntOrNull(heightString)) != null) {
                    height = parsedHeight.intValue();
                }
                boolean saveCopy = ((SwitchMaterial) resizeBinding.saveCopySwitch).isChecked();
                // Both sides must lie between 1 and 16384 inclusive. For example, 20000 by 100 is
                // rejected and only the invalid-dimensions message is shown.
                if (1 <= width && width < 16385 && 1 <= height && height < 16385) {
                    ResizeEdit resizeEdit = new ResizeEdit(width, height, resizeItem);
                    Context resizeContext = resizeFragment.getContext();
                    if (resizeContext != null) {
                        CoroutineLauncher.launch(CoroutineLauncher.getLifecycleScope(resizeFragment.getViewLifecycleOwner()), null, new ImageEditSaveTask(resizeFragment, resizeContext, resizeItem, resizeEdit, "resized", saveCopy, null), 3);
                        return;
                    }
                    return;
                }
                HFilesUtil.showMessageRes(R.string.image_resize_invalid_dimensions, resizeFragment);
                return;
            default:
                Context context = (Context) contextRef;
                Context packageContext = (Context) dataRef;
                Activity activity = (Activity) holderRef;
                try {
                    Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    intent.setData(Uri.parse("package:" + packageContext.getPackageName()));
                    // Without an Activity, 1 << 28 is Intent.FLAG_ACTIVITY_NEW_TASK, which is
                    // needed to start an activity from a context that is not an activity.
                    if (activity == null) {
                        intent.addFlags(1 << 28);
                    }
                    context.startActivity(intent);
                } catch (Exception e) {
                    // Fall back to the general settings screen without a package
                    try {
                        // Any exception from this retry is ignored, so the click never throws.
                        Intent fallback = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                        if (activity == null) {
                            fallback.addFlags(1 << 28);
                        }
                        context.startActivity(fallback);
                    } catch (Exception ignored) {
                    }
                }
                return;
        }
    }
}
