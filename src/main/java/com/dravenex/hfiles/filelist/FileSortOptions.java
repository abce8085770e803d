/*
 * Holds one immutable choice of sort key, direction and folder placement, turns it into a
 * comparator over FileItem, and round-trips through a comma-separated string. toString writes the
 * three fields in the order parse reads them, so "NAME,true,true" parses back to an object equal
 * to DEFAULT.
 */
package com.dravenex.hfiles.filelist;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import com.dravenex.hfiles.file.FileItem;

/**
 * How the list sorts: by name, type, size or date, ascending or descending, and folders first or
 * among the files. Its string form is what the preferences keep.
 */
public final class FileSortOptions {
    public enum By {
        NAME,
        TYPE,
        SIZE,
        LAST_MODIFIED
    }

    /**
     * By name, ascending, folders first.
     */
    public static final FileSortOptions DEFAULT = new FileSortOptions(By.NAME, true, true);

    public final By by;
    public final boolean ascending;
    public final boolean directoriesFirst;

    public FileSortOptions(By by, boolean ascending, boolean directoriesFirst) {
        this.by = by;
        this.ascending = ascending;
        this.directoriesFirst = directoriesFirst;
    }

    public static FileSortOptions parse(String string) {
        // Expects the toString form: an unknown key makes valueOf throw IllegalArgumentException,
        // fewer than three parts throw ArrayIndexOutOfBoundsException, and any flag other than
        // "true", ignoring case, parses as false.
        String[] parts = string.split(",");
        return new FileSortOptions(By.valueOf(parts[0]), Boolean.parseBoolean(parts[1]), Boolean.parseBoolean(parts[2]));
    }

    public FileSortOptions with(By by, boolean ascending, boolean directoriesFirst) {
        // Returns a new object and leaves this one unchanged.
        return new FileSortOptions(by, ascending, directoriesFirst);
    }

    // Ties fall back to the name, so the order is always the same.
    public Comparator<FileItem> createComparator() {
        // Compares names by the rules of the locale current when the comparator is created.
        Collator collator = Collator.getInstance(Locale.getDefault());
        Comparator<FileItem> byName = (a, b) -> collator.compare(a.getName(), b.getName());
        Comparator<FileItem> comparator;
        switch (by) {
            case TYPE:
                comparator = Comparator.comparing((FileItem file) -> extension(file.getName())).thenComparing(byName);
                break;
            case SIZE:
                comparator = Comparator.comparingLong((FileItem file) -> file.size).thenComparing(byName);
                break;
            case LAST_MODIFIED:
                comparator = Comparator.comparingLong((FileItem file) -> file.lastModified).thenComparing(byName);
                break;
            default:
                comparator = byName;
        }
        // Reversing after the name tie-break makes ties run in reverse name order too.
        if (!ascending) {
            comparator = comparator.reversed();
        }
        if (directoriesFirst) {
            // Wrapped after the reversal so folders stay first even when descending; false sorts
            // before true, so !isDirectory puts folders ahead.
            comparator = Comparator.comparing((FileItem file) -> !file.isDirectory).thenComparing(comparator);
        }
        return comparator;
    }

    private static String extension(String name) {
        int dot = name.lastIndexOf('.');
        // Text after the last dot, lower-cased: "Photo.JPG" gives "jpg", while no dot or a dot
        // only at index 0, as in ".bashrc", gives "".
        return dot > 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof FileSortOptions)) {
            return false;
        }
        FileSortOptions options = (FileSortOptions) other;
        return by == options.by && ascending == options.ascending && directoriesFirst == options.directoriesFirst;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields that equals compares, so equal options hash alike.
        return (by.hashCode() * 31 + (ascending ? 1 : 0)) * 31 + (directoriesFirst ? 1 : 0);
    }

    @Override
    public String toString() {
        return by + "," + ascending + "," + directoriesFirst;
    }
}
