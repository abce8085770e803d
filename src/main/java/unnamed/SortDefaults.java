package unnamed;

import com.dravenex.hfiles.filelist.FileSortOptions;

/**
 * The sort options and view mode that a folder without its own takes.
 */
public final class SortDefaults {
    public static final WritableValue defaultSortOptions = new WritableValue("file_list_sort_options",
            FileSortOptions::parse);
    public static final WritableValue defaultSortMode = new WritableValue("file_list_view_mode", SortMode::valueOf);

    static {
        if (defaultSortOptions.getValue() == null) {
            defaultSortOptions.setValue(FileSortOptions.DEFAULT);
        }
        if (defaultSortMode.getValue() == null) {
            defaultSortMode.setValue(SortMode.LIST);
        }
    }
}
