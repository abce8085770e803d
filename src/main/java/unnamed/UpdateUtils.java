/*
 * Update helpers around the app's own releases: compareVersions orders dotted version strings,
 * openConnectionFollowingRedirects makes a GET that follows HTTP redirects by hand,
 * showUpdateDialog offers a release to the user, and installApk hands a downloaded APK to the
 * system installer. installApk and showUpdateDialog do nothing when the activity is finishing or
 * destroyed.
 */
package unnamed;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.dravenex.hfiles.R;
import com.dravenex.hfiles.file.FileProvider;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.regex.Pattern;

public abstract class UpdateUtils {
    public static boolean installing = false;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Сравнивает две версии.
     *
     * @param remoteVersion удалённая версия, например, "1.2.3"
     * @param currentVersion текущая версия, например, "1.0.0"
     * @return отрицательное значение, если remoteVersion < currentVersion
     *         или remoteVersion равна null,
     *         0 если версии равны,
     *         положительное значение, если remoteVersion > currentVersion
     */
    public static int compareVersions(String remoteVersion, String currentVersion) {
        if (remoteVersion == null) return -1;

        String v2 = Pattern.compile("^[vV]").matcher(remoteVersion)
                .replaceFirst("");
        v2.getClass();
        List<String> remote = StringUtils2.split(StringUtils2
                .trim(v2).toString(), new String[]{"."});

        String v1 = Pattern.compile("^[vV]").matcher(currentVersion)
                .replaceFirst("");
        v1.getClass();
        List<String> current = StringUtils2.split(StringUtils2
                .trim(v1).toString(), new String[]{"."});

        // Missing parts count as 0, so "v1.2" equals "1.2.0"; parts compare numerically, so "1.10"
        // is newer than "1.9".
        int maxLength = Math.max(remote.size(), current.size());
        for (int i = 0; i < maxLength; i++) {
            int remotePart = 0;
            if (i < remote.size()) {
                String part = remote.get(i);
                // Non-digits are removed rather than ending the part, so "2-beta3" reads as 23,
                // and a part with no digits or too large for int counts as 0.
                String replaceAll = Pattern.compile("[^0-9]").matcher(part)
                        .replaceAll("");
                replaceAll.getClass();
                Integer num = StringUtils3.toIntOrNull(replaceAll);
                if (num != null) remotePart = num;
            }

            int currentPart = 0;
            if (i < current.size()) {
                String part = current.get(i);
                String replaceAll = Pattern.compile("[^0-9]").matcher(part)
                        .replaceAll("");
                replaceAll.getClass();
                Integer num = StringUtils3.toIntOrNull(replaceAll);
                if (num != null) currentPart = num;
            }

            if (remotePart != currentPart) {
                return Integer.compare(remotePart, currentPart);
            }
        }

        return 0;
    }

    /**
     * Запускает системный установщик для APK-файла. На API 26+ без разрешения
     * на установку показывает диалог его запроса.
     *
     * @param apkFile файл APK для установки
     * @return true если установщик запущен, иначе false
     */
    public static boolean installApk(BaseActivity activity, File apkFile) {
        // A missing file or a closing activity returns false before any UI is shown.
        if (activity.isFinishing() || activity.isDestroyed()
                || !apkFile.exists()) return false;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Without the install-packages permission a dialog leads to settings and false is
            // returned; nothing here retries, so the install needs another call after the
            // permission is granted.
            if (!activity.getPackageManager().canRequestPackageInstalls()) {

                AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0);
                builder.setTitle(R.string.update_permission_install_title);
                builder.setMessage(R.string.update_permission_install_msg);
                builder
                        .setPositiveButton(R.string.update_permission_settings,
                                new DialogClickListener(activity, activity, activity, (byte) 2))
                        .setNegativeButton(R.string.update_btn_cancel, null).show();
                return false;
            }
        }

        try {
            FileItem2 fileItem = CoreHelpers.pathFromUri(apkFile.toURI());
            Uri apkUri;
            // From API 24 the APK is shared through FileProvider as a content URI, since exposing
            // file URIs to other apps throws there; older releases use the file URI directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileItem.getClass();
                apkUri = FileProvider.getUri(fileItem);
            } else {
                apkUri = Uri.fromFile(apkFile);
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            List<ResolveInfo> resInfoList = activity.getPackageManager()
                    .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            resInfoList.getClass();
            // Every activity that can handle the install intent gets read access to the URI, so
            // whichever installer opens it can read the APK.
            for (ResolveInfo resolveInfo : resInfoList) {
                activity.grantUriPermission(resolveInfo.activityInfo.packageName,
                        apkUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }

            activity.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            HFilesUtil.showMessage(activity, "Cannot launch installer: " + e.getMessage(), 1);
            return false;
        }
    }

    public static HttpURLConnection openConnectionFollowingRedirects(int connTimeout, int readTimeout, String url, String userAgent) throws Exception {
        // At most six requests are made, so five redirects can be followed; a sixth redirect
        // response ends in "Too many redirects".
        for (int i = 0; i < 6; i++) {
            URL parsed = new URL(url);
            URLConnection urlConnection = parsed.openConnection();
            urlConnection.getClass();
            HttpURLConnection conn = (HttpURLConnection) urlConnection;
            conn.setConnectTimeout(connTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setRequestMethod("GET");
            // Automatic following is off so each 3xx is seen here, and every hop gets the same
            // method, timeouts and User-Agent.
            conn.setInstanceFollowRedirects(false);
            conn.setRequestProperty("User-Agent", userAgent);
            conn.connect();
            int code = conn.getResponseCode();

            // Any other status, errors included, returns the open connection; the caller reads the
            // code and owns the connection.
            if (code == 301 || code == 302 || code == 303 || code == 307 || code == 308) {
                String loc = conn.getHeaderField("Location");
                conn.disconnect();

                if (loc == null || StringUtils2.isBlank(loc)) {
                    throw new Exception(Strings.concat(code, "Redirect without Location header (", ")"));
                }

                // Relative locations resolve against the current URL, e.g. a Location of /b keeps
                // the current scheme and host with path /b.
                url = new URL(parsed, loc).toExternalForm();
                url.getClass();
            } else {
                return conn;
            }
        }
        throw new Exception("Too many redirects");
    }

    /**
     * Показывает диалог обновления.
     *
     * @param release информация о релизе
     */
    public static void showUpdateDialog(BaseActivity activity, ReleaseInfo release) {
        if (activity.isFinishing() || activity.isDestroyed()) return;

        AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0);
        DialogParams params = builder.params;
        params.iconId = R.mipmap.launcher_icon;
        builder.setTitle(R.string.update_dialog_title);
        params.message = activity.getString(R.string.update_dialog_msg,
                release.version, "1.2.0");
        // Update and Skip share UpdateClickListener with modes 0 and 1; Cancel has no listener.
        AlertDialogBuilder positive = builder
                .setPositiveButton(R.string.update_btn_update,
                        new UpdateClickListener(activity, release, (byte) 0));
        positive.setNeutralButton(R.string.update_btn_skip,
                new UpdateClickListener(activity, release, (byte) 1));
        positive.setNegativeButton(R.string.update_btn_cancel, null).show();
    }
}
