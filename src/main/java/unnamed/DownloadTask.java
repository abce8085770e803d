/*
 * Downloads a release file over HTTP into a local file on the calling thread, reporting progress
 * and the outcome through Runnables posted to UpdateUtils.mainHandler. The body is read in 8 KB
 * chunks and written straight to the file, and the shared cancelled flag of zip64State is checked
 * after each read. On success a TaskRunnable is posted, and on any exception a MultiTaskRunnable
 * carrying that exception is posted. The partial file is deleted after a failure or a cancel, and
 * the finally block closes whatever was opened on every path.
 */
package unnamed;

import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Locale;

public final class DownloadTask implements Runnable {
    public final ReleaseInfo releaseInfo;
    public final File file;
    public final Zip64State zip64State;
    public final ProgressDialogHolder progressDialogHolder;
    public final BaseActivity baseActivity;
    public final AppItemBinding appItemBinding;

    public DownloadTask(ReleaseInfo releaseInfo, File file, Zip64State zip64State, ProgressDialogHolder progressDialogHolder, AppItemBinding appItemBinding, BaseActivity baseActivity) {
        this.releaseInfo = releaseInfo;
        this.file = file;
        this.zip64State = zip64State;
        this.progressDialogHolder = progressDialogHolder;
        this.appItemBinding = appItemBinding;
        this.baseActivity = baseActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ReleaseInfo releaseInfo = this.releaseInfo;
        File file = this.file;
        Zip64State zip64State = this.zip64State;
        ProgressDialogHolder progressDialogHolder = this.progressDialogHolder;
        BaseActivity baseActivity = this.baseActivity;
        AppItemBinding appItemBinding = this.appItemBinding;
        Handler handler = UpdateUtils.mainHandler;
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            httpURLConnection = UpdateUtils.openConnectionFollowingRedirects(15000, 30000, releaseInfo.downloadUrl, "HFiles-Downloader");
            // Any status other than 200 ends in the catch below, which reports the error and
            // deletes the file.
            if (httpURLConnection.getResponseCode() != 200) {
                throw new Exception("HTTP " + httpURLConnection.getResponseCode());
            }
            int contentLength = httpURLConnection.getContentLength();
            BufferedInputStream bufferedInputStream2 = new BufferedInputStream(httpURLConnection.getInputStream());
            inputStream = bufferedInputStream2;
            fileOutputStream = new FileOutputStream(file);
            byte[] bArr = new byte[8192];
            // Total bytes written so far, used for both the percentage and the MB figures.
            long j = 0;
            // Time of the last progress post; because it starts at 0, the first chunk always
            // posts.
            long j2 = 0;
            while (true) {
                int read = bufferedInputStream2.read(bArr);
                if (read == -1) {
                    break;
                } else if (zip64State.cancelled) {
                    fileOutputStream.close();
                    bufferedInputStream2.close();
                    file.delete();
                    return;
                } else {
                    j += (long) read;
                    fileOutputStream.write(bArr, 0, read);
                    long currentTimeMillis = System.currentTimeMillis();
                    // Report progress at most every 100 ms, and once the full length has been read
                    if (currentTimeMillis - j2 > 100 || (contentLength > 0 && j == ((long) contentLength))) {
                        String str;
                        // The multiplication is done in long so that j*100 cannot overflow int.
                        // For example, 5,242,880 of 10,485,760 bytes gives 50 and the text "5.0 MB
                        // / 10.0 MB (50%)". When the length is unknown (0 or less), the percent
                        // stays 0 and only the MB read so far is shown.
                        int clampInt = contentLength > 0 ? HFilesUtil.clampInt((int) ((j * 100) / ((long) contentLength)), 0, 100) : 0;
                        double d = ((double) j) / 1048576.0d;
                        double d2 = contentLength > 0 ? ((double) contentLength) / 1048576.0d : 0.0d;
                        if (contentLength > 0) {
                            str = String.format(Locale.US, "%.1f MB / %.1f MB (%d%%)", Double.valueOf(d), Double.valueOf(d2), Integer.valueOf(clampInt));
                        } else {
                            str = String.format(Locale.US, "%.1f MB", Double.valueOf(d));
                        }
                        // Posted rather than run here, so the progress update executes on the
                        // handler's thread instead of this download thread.
                        handler.post(new DownloadProgressMessage(progressDialogHolder, appItemBinding, contentLength, clampInt, str));
                        j2 = currentTimeMillis;
                    }
                }
            }
            // The file is flushed and closed before success is posted, so the TaskRunnable
            // receives a fully written file.
            fileOutputStream.flush();
            fileOutputStream.close();
            bufferedInputStream2.close();
            httpURLConnection.disconnect();
            handler.post(new TaskRunnable(progressDialogHolder, appItemBinding, baseActivity, file, (byte) 0));
        } catch (Exception e) {
            handler.post(new MultiTaskRunnable(progressDialogHolder, baseActivity, e, (byte) 0));
            // The file may not exist yet if the failure came before the output stream was created.
            if (file.exists()) {
                file.delete();
            }
        } finally {
            // Runs on every path, including the cancel return. Streams already closed above are
            // closed again here, and any errors are ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (Exception ignored) {
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
    }
}
