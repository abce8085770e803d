/*
 * Performs an update check. It fetches a text listing, scans each line for an APK file name that
 * carries a version, and keeps the highest version found. The result goes back through the shared
 * main handler. Results, HTTP errors and exceptions each reach the callback as a different task
 * posted to that handler. If nothing matches, it posts a second instance of itself with type 1;
 * that run clears the installing flag and reports that no release was found.
 */
package unnamed;

import android.os.Handler;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks for updates and gets download urls.
 */
public final class UpdateChecker implements Runnable {
    public final byte type; //0: check for update; otherwise: report that no release was found
    public final TriResultCallback callback;

    public UpdateChecker(TriResultCallback callback, byte type) {
        this.type=type;
        this.callback=callback;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 -> {
                Handler handler=UpdateUtils.mainHandler;
				HttpURLConnection conn=null;
                try {
                    //Get update info from the readme file on the download server
                    conn=UpdateUtils.openConnectionFollowingRedirects(10000, 10000, "https://updates.example/downloads/README.md", "HFiles-Updater");
                    // Any status other than 200 goes to UpdateErrorTask along with the code, and
                    // the body is never read.
                    int trnCode=conn.getResponseCode();
                    if (trnCode!=HttpURLConnection.HTTP_OK) {
                        handler.post(new UpdateErrorTask(callback, trnCode, (byte)0));
                        return;
                    }
                    BufferedReader reader=new BufferedReader(new InputStreamReader(conn.getInputStream()));
                    // For a matching name ending in -v2.10.1-rc1.apk, group 1 is 2.10.1 and group
                    // 0 is the whole file name; a version with no dot, such as -7.apk, does not
                    // match.
                    Pattern p=Pattern.compile(
                            "[Hh][Ff]iles-v?([0-9]+(?:\\.[0-9]+)+)" +        // capture the whole version just after 'HFiles-' or 'hfiles-'
                                    "(?:-[A-Za-z0-9_]+)?" +                      // optional suffix after version
                                    "\\.apk"
                    );
					Matcher m;
					String line, version = null;
					String downloadFileName = null;
					while ((line=reader.readLine())!=null) {
						m = p.matcher(line);
						// find takes only the first match on each line, so later names on the same
						// line are skipped.
						if (m.find()) {
							String foundVersion = m.group(1);
							String foundFileName = m.group(0);
							// The first match seeds the choice; after that, a match replaces it
							// only when compareVersions reports it greater, so for equal versions
							// the earlier line wins.
							if (version == null || UpdateUtils.compareVersions(foundVersion, version) > 0) {
								version = foundVersion;
								downloadFileName = foundFileName;
							}
						}
					}
                    reader.close();
                    if (version!=null && downloadFileName!=null) {
                        // A found release is delivered even when it is not newer than the built-in
                        // version, with isNew set to false.
                        boolean isNew=UpdateUtils.compareVersions(version, "1.2.0")>0;
                        // The download URL is rebuilt from the matched file name, under the same
                        // folder as the listing.
                        String downloadUrl="https://updates.example/downloads/" + downloadFileName;
                        ReleaseInfo release=new ReleaseInfo(version, downloadUrl, downloadFileName);
                        handler.post(new UpdateResultTask((byte)0, callback, release, isNew));
                    } else handler.post(new UpdateChecker(callback, (byte)1));
                } catch (Exception e) {
                    // Any exception from connecting, reading or matching is posted as an
                    // ActionTask of type 2 that carries the exception.
                    handler.post(new ActionTask(callback, e, (byte)2));
                } finally {
                    // Runs on every path, including the early return on a non-200 status.
                    if(conn!=null)conn.disconnect();
                }
            }
            default -> {
                // Clears the shared installing flag, then reports a null result with FALSE and a
                // message.
                UpdateUtils.installing=false;
                callback.onResult(null, Boolean.FALSE, "No release found in README");
            }
        }
    }
}
