package unnamed;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's path: a list of names in one file system, absolute when it starts at the root.
 */
public class FileItem2 implements java.io.Serializable, android.os.Parcelable {
    // A path goes into a Parcel as its URI, and comes back from its file system's provider.
    public static final android.os.Parcelable.Creator<FileItem2> CREATOR = new android.os.Parcelable.Creator<FileItem2>() {
        @Override
        public FileItem2 createFromParcel(android.os.Parcel source) {
            return Invoker.fromUri(URI.create(source.readString()));
        }

        @Override
        public FileItem2[] newArray(int size) {
            return new FileItem2[size];
        }
    };
    public final DefaultFileSystem fileSystem;
    public final boolean absolute;
    public final List<String> names;

    public FileItem2(DefaultFileSystem fileSystem, boolean absolute, List<String> names) {
        this.fileSystem = fileSystem;
        this.absolute = absolute;
        this.names = Collections.unmodifiableList(names);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(toUri().toString());
    }

    public boolean isAbsolute() {
        return absolute;
    }

    public int getNameCount() {
        return names.size();
    }

    public FileItem2 getName(int index) {
        return fileSystem.newPath(false, Collections.singletonList(names.get(index)));
    }

    public DefaultFileSystem getFileSystem() {
        return fileSystem;
    }

    // The root has no parent, and neither has a relative path of one name.
    public FileItem2 getParent() {
        if (names.isEmpty() || (!absolute && names.size() == 1)) {
            return null;
        }
        return fileSystem.newPath(absolute, names.subList(0, names.size() - 1));
    }

    public java.io.File toFile() {
        return new java.io.File(toUri());
    }

    public FileItem2 getFileName() {
        return names.isEmpty() ? null : fileSystem.newPath(false, names.subList(names.size() - 1, names.size()));
    }

    // A path of the same parent, such as a file's new name.
    public FileItem2 resolveSibling(String other) {
        FileItem2 parent = getParent();
        return parent != null ? parent.resolve(other) : fileSystem.getPath(other);
    }

    public FileItem2 resolve(String other) {
        FileItem2 otherPath = fileSystem.getPath(other);
        if (otherPath.absolute) {
            return otherPath;
        }
        List<String> joined = new ArrayList<>(names);
        joined.addAll(otherPath.names);
        return fileSystem.newPath(absolute, joined);
    }

    // As in java.nio, the empty path (a single empty name) resolves to the other path.
    public FileItem2 resolve(FileItem2 other) {
        return names.equals(Collections.singletonList("")) ? other : resolve(other.toString());
    }

    public int compareWith(FileItem2 other) {
        return toString().compareTo(other.toString());
    }

    // "." is dropped, and ".." removes the name before it; above the root it is dropped too.
    public FileItem2 normalize() {
        ArrayList<String> result = new ArrayList<>(names.size());
        for (String name : names) {
            if (name.equals(".")) {
                continue;
            }
            if (name.equals("..")) {
                if (!result.isEmpty() && !result.get(result.size() - 1).equals("..")) {
                    result.remove(result.size() - 1);
                    continue;
                }
                if (absolute) {
                    continue;
                }
            }
            result.add(name);
        }
        return fileSystem.newPath(absolute, result);
    }

    // A relative path is taken from the root, the working directory of the app's process.
    public FileItem2 toAbsolutePath() {
        return absolute ? this : fileSystem.newPath(true, names);
    }

    public URI toUri() {
        try {
            return new URI(fileSystem.scheme, fileSystem.authority, "/" + String.join("/", names), null, null);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FileItem2)) {
            return false;
        }
        FileItem2 path = (FileItem2) other;
        return fileSystem.equals(path.fileSystem) && absolute == path.absolute && names.equals(path.names);
    }

    @Override
    public int hashCode() {
        return (fileSystem.hashCode() * 31 + (absolute ? 1 : 0)) * 31 + names.hashCode();
    }

    @Override
    public String toString() {
        String joined = String.join("/", names);
        return absolute ? "/" + joined : joined;
    }
}
