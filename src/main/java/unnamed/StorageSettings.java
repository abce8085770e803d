/*
 * Keeps the saved storages as one Base64 string of a parcelled typed list in the app's
 * preferences, and mirrors the list in a state flow. put and remove copy the flow's list, change
 * the copy and pass it to save, which writes the preferences and then publishes the list.
 * findServer looks through a caller's collection of servers being tried before the saved ones.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.util.Base64;

import com.dravenex.hfiles.storage.Storage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The storages the user saved, kept as one parcelled list in the app's shared preferences.
 */
public final class StorageSettings {
    public static final String KEY_STORAGES = "storages";
    /**
     * Filled by load when the class initialises, so first use reads the preferences.
     */
    public static final MutableStateFlow storages = StateFlowKt.MutableStateFlow(load());

    private StorageSettings() {
    }

    private static SharedPreferences preferences() {
        Context context = ScalarMultiplier.getApplication();
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static List<Storage> load() {
        String encoded = preferences().getString(KEY_STORAGES, null);
        // With no stored key the result is an empty list, not null.
        if (encoded == null) {
            return Collections.emptyList();
        }
        byte[] bytes = Base64.decode(encoded, Base64.NO_WRAP);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the position at the end, so reading must restart at zero.
            parcel.setDataPosition(0);
            ArrayList<Storage> list = new ArrayList<>();
            parcel.readTypedList(list, Storage.CREATOR);
            return Collections.unmodifiableList(list);
        } finally {
            parcel.recycle();
        }
    }

    private static void save(List<Storage> list) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeTypedList(list);
            preferences().edit().putString(KEY_STORAGES, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP)).apply();
        } finally {
            parcel.recycle();
        }
        storages.setValue(Collections.unmodifiableList(list));
    }

    // A storage with the same id is replaced in its place; a new one goes last.
    public static synchronized void put(Storage storage) {
        // synchronized keeps a concurrent put and remove from losing each other's edits.
        ArrayList<Storage> list = new ArrayList<>((List<Storage>) storages.getValue());
        for (int i = 0; i < list.size(); i++) {
            // Example: with ids [5, 9], putting id 9 replaces index 1, and putting id 12 appends,
            // giving [5, 9, 12].
            if (list.get(i).id == storage.id) {
                list.set(i, storage);
                save(list);
                return;
            }
        }
        list.add(storage);
        save(list);
    }

    public static synchronized void remove(Storage storage) {
        ArrayList<Storage> list = new ArrayList<>((List<Storage>) storages.getValue());
        // An id that is not present still saves and republishes the same list.
        list.removeIf(item -> item.id == storage.id);
        save(list);
    }

    public static long newId() {
        // Two calls within the same millisecond return equal ids.
        return System.currentTimeMillis();
    }

    // The server of a path's authority: one that is being tried first, then the saved ones.
    public static <T extends Storage> T findServer(Collection servers, Class<T> type, String authority) {
        synchronized (servers) {
            for (Object server : servers) {
                if (((Storage) server).getAuthority().equals(authority)) {
                    return type.cast(server);
                }
            }
        }
        // The first saved storage of the right type and authority wins; no match gives null.
        for (Storage storage : (List<Storage>) storages.getValue()) {
            if (type.isInstance(storage) && storage.getAuthority().equals(authority)) {
                return type.cast(storage);
            }
        }
        return null;
    }
}
