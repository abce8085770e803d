package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.dravenex.hfiles.file.FileProvider;

public final class ArgConversions {
    private ArgConversions() {
    }

    // The path of the file that the intent opens, whether the app's own provider serves it or not.
    public static FileItem2 convert(Intent intent) {
        Uri uri = intent.getData() != null ? intent.getData() : (Uri) intent.getParcelableExtra(Intent.EXTRA_STREAM);
        return FileProvider.AUTHORITY.equals(uri.getAuthority()) ? FileProvider.getPath(uri) : HFilesUtil.uriToPath(uri);
    }
}
