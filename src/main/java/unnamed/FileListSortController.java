/*
 * Recomputes its mediated value from pathSortOptions, which must be assigned before these methods
 * run. updateItems flattens a path's items into an ItemListState, and a mapped item can restart
 * that list. resetSortOptions and selectSortMode copy the stored value, or a default when it holds
 * none, and set it only when it differs. setSortOptions writes back either to the stored value or
 * to the shared default.
 */
package unnamed;

import com.dravenex.hfiles.filelist.FileSortOptions;

import java.util.ArrayList;
import java.util.Map;

public final class FileListSortController extends MediatorValue {
    public MutableValue pathSortOptions;

    public void updateItems() {
        Map map = (Map) LiveValues.requireValue(MatchRangeStore.mappers);
        ItemPath itemPath = (ItemPath) LiveValues.requireValue((ObservableValue) this.pathSortOptions);
        ArrayList pathItems = new ArrayList();
        ArrayList entries = new ArrayList();
        int index = itemPath.currentIndex;
        for (Object item : itemPath.items) {
            FileItem2 fileItem2 = (FileItem2) item;
            MatchRangeMapper matchRangeMapper = (MatchRangeMapper) map.get(fileItem2);
            int size = entries.size();
            // A mapped item restarts both lists only when the index reaches past the entries built
            // so far, and the index is shifted down by the dropped count. Example: with items a,
            // b, c, a mapper for c and index 5, size is 2 at c, so index becomes 3 and the lists
            // hold just the mapper's item and entry; with index 1 instead, c is appended as a
            // plain entry.
            if (matchRangeMapper != null && index >= size) {
                index -= size;
                pathItems.clear();
                pathItems.add(((FileListItemAction) matchRangeMapper).item);
                entries.clear();
                entries.add(new MapperEntry(matchRangeMapper, (byte) 4));
                continue;
            }
            pathItems.add(fileItem2);
            entries.add(new FileItemEntry(fileItem2, (byte) 0));
        }
        setValue(new ItemListState(pathItems, entries, index));
    }

    public void resetSortOptions() {
        StoredValue storedValue = (StoredValue) this.pathSortOptions;
        if (storedValue != null) {
            FileSortOptions fileSortOptions = (FileSortOptions) storedValue.getCurrentValue();
            if (fileSortOptions == null) {
                fileSortOptions = (FileSortOptions) LiveValues.requireValue(SortDefaults.defaultSortOptions);
            }
            if (!FileUtils.areEqual(getValue(), fileSortOptions)) {
                setValue(fileSortOptions);
            }
        }
    }

    public void selectSortMode() {
        StoredValue storedValue = (StoredValue) this.pathSortOptions;
        if (storedValue != null) {
            SortMode sortMode = (SortMode) storedValue.getCurrentValue();
            if (sortMode == null) {
                sortMode = (SortMode) LiveValues.requireValue(SortDefaults.defaultSortMode);
            }
            // Compares by reference, unlike resetSortOptions, which uses FileUtils.areEqual.
            if (getValue() != sortMode) {
                setValue(sortMode);
            }
        }
    }

    public void setSortOptions(FileSortOptions fileSortOptions) {
        MutableValue current = this.pathSortOptions;
        if (current == null) {
            FileUtils.throwUninitialized("pathSortOptionsLiveData");
            throw null;
        } else if (current.getCurrentValue() != null) {
            MutableValue latest = this.pathSortOptions;
            if (latest != null) {
                ((WritableValue) ((StoredValue) latest)).updateValue(fileSortOptions);
            } else {
                FileUtils.throwUninitialized("pathSortOptionsLiveData");
                throw null;
            }
        } else {
            // With no stored value yet, the new options update the shared default instead of the
            // path's own store.
            SortDefaults.defaultSortOptions.updateValue(fileSortOptions);
        }
    }
}
