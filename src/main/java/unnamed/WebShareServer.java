/*
 * Serves a small HTTP interface over the device's external storage: a folder listing page with an
 * upload area, single-file downloads, whole-folder downloads streamed as zip archives, and
 * multipart uploads into a folder. startServer binds a listening socket on the first free port
 * from 9999 to 10009, falling back to a system-chosen port, and submits a task holding that socket
 * to a cached thread pool. handleGet and handleUpload take a request target, a language flag and
 * the connection's streams, resolve a "path" query parameter, check it against rootDir with
 * isWithinRoot and write a full response whose headers carry Connection: close. Static helpers
 * parse queries, part headers, multipart boundaries and filenames, build zip entries and write
 * responses.
 */
package unnamed;

import android.os.Environment;
import android.text.TextUtils;
import android.text.format.Formatter;

import com.dravenex.hfiles.webshare.WebShareService;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PushbackInputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.IntRange;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

/**
 * Holds the listening socket, the pool its task runs on and the storage root that every
 * path-taking route compares against.
 */
public final class WebShareServer {
    /**
     * Used as the Context that Formatter.formatFileSize needs when the listing renders file sizes.
     */
    public final WebShareService service;
    /**
     * Cached pool, so the task submitted in startServer gets its own thread and the pool grows
     * with submitted work.
     */
    public final ExecutorService executor;
    /**
     * Volatile so a read on another thread sees the value written by startServer; once true, a
     * later startServer call reports the current port instead of binding again.
     */
    public volatile boolean running;
    /**
     * Assigned only after a bind succeeds, so it stays null until startServer finds a free port.
     */
    public ServerSocket serverSocket;
    /**
     * Formats each listing entry's lastModified as two-digit day, month, four-digit year, then
     * 24-hour hour and minute, with the device's default locale.
     */
    public final SimpleDateFormat dateFormat;
    /**
     * Captured once at construction; it is the default folder for the listing and uploads and the
     * boundary isWithinRoot enforces.
     */
    public final File rootDir;

    /**
     * Builds the pool and date format up front; no socket is opened until startServer is called.
     */
    public WebShareServer(WebShareService service) {
        this.service = service;
        this.executor = Executors.newCachedThreadPool();
        this.dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm", java.util.Locale.getDefault());
        this.rootDir = Environment.getExternalStorageDirectory();
    }

    /**
     * Returns the port actually bound, so a caller can show or use it even when the system picked
     * it.
     */
    public final int startServer() {
        if (this.running) {
            ServerSocket current = this.serverSocket;
            if (current != null) {
                return current.getLocalPort();
            }
            // Reached only when running is true but no socket is recorded; the first preferred
            // port is reported instead.
            return 9999;
        }

        // IntRange is inclusive at both ends, giving the 11 ports 9999 through 10009; appending 0
        // adds a last candidate that asks the system for any free port, so 12 candidates are tried
        // in that order.
        List portRange = CollectionsKt.toList(new IntRange(9999, 10009));
        List ports = CollectionsKt.plus(portRange, CollectionsKt.listOf(0));

        // Remembers the most recent bind failure so the exception from the last attempt is what
        // the caller finally sees.
        Exception lastException = null;

        // Try each candidate port until one can be bound
        for (Object candidate : ports) {
            // The Kotlin list holds boxed Integers, hence the Number cast before reading the port.
            int port = ((Number) candidate).intValue();
            ServerSocket socket = null;
            try {
                socket = new ServerSocket();
                // Address reuse must be enabled before bind to take effect; it lets a port still
                // held in TIME_WAIT by an earlier socket be bound again.
                socket.setReuseAddress(true);
                // A backlog of 50 lets up to 50 not-yet-accepted connections queue on the socket.
                socket.bind(new InetSocketAddress(port), 50);
            } catch (Exception e) {
                lastException = e;
                // The socket is null only if its constructor threw; otherwise it is closed before
                // moving on, so every failed candidate releases its socket.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception ignored) {
                    }
                }
                // Moves to the next candidate; the loop ends early only on a successful bind.
                continue;
            }
            // Both fields are written before the task is submitted, so they already hold the new
            // socket and true when the task starts.
            this.serverSocket = socket;
            this.running = true;
            // Hands the bound socket to a task on the pool; startServer returns at once without
            // waiting for that task.
            this.executor.execute(new nh3(this, socket, (byte) 8));
            // getLocalPort gives the real port, which differs from the candidate only for 0, where
            // the system picked it.
            return socket.getLocalPort();
        }

        if (lastException != null) {
            // rethrowUnchecked throws the stored exception object as it is, checked IOExceptions
            // included, even though this method declares none.
            throw rethrowUnchecked(lastException);
        }
        throw new IllegalStateException("Unable to bind WebShare ServerSocket");
    }

    /**
     * The request is the target path with an optional query; only exact paths "/download",
     * "/download-zip" and "/favicon.ico" get their own branch, and every other path, "/" included,
     * renders the listing. For "/download?path=%2Fsdcard%2Fa.txt" the path becomes "/download" and
     * rawQuery "path=%2Fsdcard%2Fa.txt".
     */
    public final void handleGet(String request, boolean vietnamese, BufferedOutputStream outputStream) throws IOException {
        int queryIndex = StringsKt.indexOf(request, '?', 0, false);
        String path = queryIndex != -1 ? request.substring(0, queryIndex) : request;
        String rawQuery = queryIndex != -1 ? request.substring(queryIndex + 1) : "";
        // parseQuery leaves values percent-encoded, so each branch URL-decodes its own "path"
        // value.
        LinkedHashMap<String, String> queryParams = parseQuery(rawQuery);

        // The default label is written first but is taken only when no case string equals the
        // path.
        switch (path) {
            default: {
                String paramPath = queryParams.get("path");
                // Without a path parameter the root's absolute path is used; URLDecoder also turns
                // "+" back into a space, matching how URLEncoder wrote the links.
                String decodedPath = URLDecoder.decode(paramPath != null ? paramPath : rootDir.getAbsolutePath(), "UTF-8");
                File currentFolder = new File(decodedPath);
                // A missing, non-directory or out-of-root folder falls back to listing rootDir
                // instead of returning an error page.
                if (!currentFolder.exists() || !currentFolder.isDirectory() || !isWithinRoot(currentFolder)) {
                    currentFolder = rootDir;
                }

                // listFiles returns null when the folder can't be read, which is turned into an
                // empty list below rather than an error.
                File[] folders = currentFolder.listFiles();
                List<File> contents;
                if (folders != null) {
                    // compareBy applies the two key functions in order: entries are ordered by the
                    // first key and only ties are ordered by the second.
                    Function1[] sortKeys = {new x8((byte) 28), new x8((byte) 29)};
                    Comparator comparator = ComparisonsKt.compareBy(sortKeys);
                    if (folders.length != 0) {
                        // The array is copied before sorting and a single entry needs no sort, so
                        // an empty or one-entry folder skips it.
                        folders = Arrays.copyOf(folders, folders.length);
                        if (folders.length > 1) {
                            Arrays.sort(folders, comparator);
                        }
                    }
                    // Arrays.asList wraps the sorted array as a fixed-size list for the row loop.
                    contents = Arrays.asList(folders);
                } else {
                    contents = CollectionsKt.emptyList();
                }

                File parent = currentFolder.getParentFile();
                String parentPath = parent != null ? parent.getAbsolutePath() : null;
                // The parent row appears unless the folder has no parent or its absolute path
                // equals rootDir's, so browsing never offers a link above the root listing.
                boolean showBack = parentPath != null && !currentFolder.getAbsolutePath().equals(rootDir.getAbsolutePath());

                // Localized labels
                String currentFolderLabel = vietnamese ? "\uD83D\uDCC1 Thư mục hiện tại:" : "\uD83D\uDCC1 Current folder:";
                // Each label has an English and a Vietnamese form picked by the same flag, so the
                // page uses one language throughout.
                String downloadEntireFolder = vietnamese ? "\uD83D\uDCE5 Tải toàn bộ thư mục này" : "\uD83D\uDCE5 Download entire folder";
                String colName = vietnamese ? "Tên" : "Name";
                String colSize = vietnamese ? "Kích thước" : "Size";
                String colDate = vietnamese ? "Ngày sửa" : "Modified";
                String colActions = vietnamese ? "Thao tác" : "Actions";
                String labelBack = vietnamese ? ".. (Thư mục cha)" : ".. (Parent directory)";
                String labelOpen = vietnamese ? "Mở" : "Open";
                String labelDownload = vietnamese ? "Tải về" : "Download";

                StringBuilder htmlBuilder = new StringBuilder();
                // The header writes the page language, styles, the current path HTML-encoded for
                // display and URL-encoded into both the upload form's action and the zip link; the
                // upload action "/upload?path=..." carries the same parameter handleUpload reads.
                // trimIndent removes the shared leading indentation and the blank first and last
                // lines.
                CharSequence htmlHeader = StringsKt.trimIndent(new StringBuilder().append("\n            <!DOCTYPE html>\n            <html lang=\"").append(vietnamese ? "vi" : "en").append("\">\n            <head>\n                <meta charset=\"UTF-8\">\n                <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n                <title>HFiles Web Share</title>\n                <style>\n                    :root {\n                        --primary: #6366F1;\n                        --primary-hover: #4F46E5;\n                        --bg: #F8FAFC;\n                        --card: #FFFFFF;\n                        --border: #E2E8F0;\n                        --text: #0F172A;\n                        --text-sec: #64748B;\n                    }\n                    @media (prefers-color-scheme: dark) {\n                        :root {\n                            --bg: #0F172A;\n                            --card: #1E293B;\n                            --border: #334155;\n                            --text: #F8FAFC;\n                            --text-sec: #94A3B8;\n                        }\n                    }\n                    * { box-sizing: border-box; margin: 0; padding: 0; }\n                    body {\n                        font-family: -apple-system, BlinkMacSystemFont, \"Segoe UI\", Roboto, Helvetica, Arial, sans-serif;\n                        background: var(--bg);\n                        color: var(--text);\n                        padding: 24px 16px;\n                    }\n                    .container { max-width: 900px; margin: 0 auto; }\n                    .header {\n                        display: flex;\n                        align-items: center;\n                        justify-content: space-between;\n                        margin-bottom: 20px;\n                        padding-bottom: 16px;\n                        border-bottom: 1px solid var(--border);\n                    }\n                    .header h1 { font-size: 24px; font-weight: 700; color: var(--primary); }\n                    .badge {\n                        background: rgba(99, 102, 241, 0.1);\n                        color: var(--primary);\n                        padding: 6px 12px;\n                        border-radius: 20px;\n                        font-size: 13px;\n                        font-weight: 600;\n                    }\n                    .card {\n                        background: var(--card);\n                        border-radius: 16px;\n                        border: 1px solid var(--border);\n                        padding: 20px;\n                        margin-bottom: 20px;\n                        box-shadow: 0 4px 6px -1px rgba(0,0,0,0.05);\n                    }\n                    .path-bar {\n                        font-family: monospace;\n                        font-size: 13px;\n                        color: var(--text-sec);\n                        margin-bottom: 12px;\n                        word-break: break-all;\n                    }\n                    .top-actions {\n                        display: flex;\n                        gap: 12px;\n                        align-items: center;\n                        justify-content: space-between;\n                        flex-wrap: wrap;\n                        margin-top: 12px;\n                    }\n                    .upload-form {\n                        display: flex;\n                        gap: 12px;\n                        align-items: center;\n                        flex-wrap: wrap;\n                    }\n                    .btn {\n                        background: var(--primary);\n                        color: white;\n                        border: none;\n                        padding: 8px 16px;\n                        border-radius: 10px;\n                        font-size: 13px;\n                        font-weight: 600;\n                        cursor: pointer;\n                        text-decoration: none;\n                        display: inline-flex;\n                        align-items: center;\n                        gap: 6px;\n                    }\n                    .btn:hover { background: var(--primary-hover); }\n                    .btn-outline {\n                        background: transparent;\n                        color: var(--primary);\n                        border: 1px solid var(--primary);\n                    }\n                    .btn-outline:hover { background: rgba(99, 102, 241, 0.1); }\n                    .action-group {\n                        display: flex;\n                        gap: 8px;\n                        align-items: center;\n                    }\n                    table {\n                        width: 100%;\n                        border-collapse: collapse;\n                        margin-top: 10px;\n                    }\n                    th, td {\n                        padding: 12px 14px;\n                        text-align: left;\n                        border-bottom: 1px solid var(--border);\n                        font-size: 14px;\n                    }\n                    th { font-size: 12px; text-transform: uppercase; color: var(--text-sec); font-weight: 600; }\n                    tr:hover td { background: rgba(99, 102, 241, 0.03); }\n                    .file-link {\n                        color: var(--text);\n                        text-decoration: none;\n                        font-weight: 500;\n                        display: flex;\n                        align-items: center;\n                        gap: 8px;\n                    }\n                    .file-link:hover { color: var(--primary); }\n                    .icon { font-size: 18px; }\n                    .drop-zone {\n                        border: 2px dashed var(--border);\n                        border-radius: 14px;\n                        padding: 20px;\n                        text-align: center;\n                        background: rgba(99, 102, 241, 0.03);\n                        transition: all 0.2s ease;\n                        margin-top: 10px;\n                    }\n                    .drop-zone.dragover {\n                        border-color: var(--primary);\n                        background: rgba(99, 102, 241, 0.1);\n                        transform: scale(1.01);\n                    }\n                    .drop-icon { font-size: 28px; margin-bottom: 6px; }\n                    .drop-text { font-size: 13px; color: var(--text-sec); margin-bottom: 12px; font-weight: 500; }\n                </style>\n            </head>\n            <body>\n            <div class=\"container\">\n                <div class=\"header\">\n                    <h1>HFiles Web Share</h1>\n                    <span class=\"badge\">Wi-Fi Direct</span>\n                </div>\n\n                <div class=\"card\">\n                    <div class=\"path-bar\">").append(currentFolderLabel).append(" ").append(TextUtils.htmlEncode(currentFolder.getAbsolutePath())).append("</div>\n                    <div class=\"drop-zone\" id=\"dropZone\">\n                        <div class=\"drop-icon\">\u2601\ufe0f</div>\n                        <div class=\"drop-text\">").append(vietnamese ? "Kéo & thả tệp từ máy tính vào đây hoặc chọn tệp để tải lên" : "Drag & drop files from your computer here, or browse").append("</div>\n                        <form id=\"uploadForm\" class=\"upload-form\" method=\"POST\" enctype=\"multipart/form-data\" action=\"/upload?path=").append(URLEncoder.encode(currentFolder.getAbsolutePath(), "UTF-8")).append("\" style=\"justify-content:center;\">\n                            <input type=\"file\" id=\"fileInput\" name=\"file\" multiple style=\"display:none;\">\n                            <button type=\"button\" class=\"btn\" onclick=\"document.getElementById('fileInput').click()\">").append(vietnamese ? "\uD83D\uDCC1 Chọn tệp tải lên" : "\uD83D\uDCC1 Browse files").append("</button>\n                            <a href=\"/download-zip?path=").append(URLEncoder.encode(currentFolder.getAbsolutePath(), "UTF-8")).append("\" class=\"btn btn-outline\">").append(downloadEntireFolder).append("</a>\n                        </form>\n                        <div id=\"uploadProgress\" style=\"display:none; margin-top:14px; width:100%; max-width:400px; margin-left:auto; margin-right:auto;\">\n                            <div style=\"background:var(--border); border-radius:8px; height:8px; overflow:hidden;\">\n                                <div id=\"progressBar\" style=\"background:var(--primary); width:0%; height:100%; transition:width 0.2s;\"></div>\n                            </div>\n                            <span id=\"progressText\" style=\"font-size:12px; color:var(--text-sec); margin-top:6px; display:inline-block;\">Uploading...</span>\n                        </div>\n                    </div>\n                </div>\n\n                <div class=\"card\">\n                    <table>\n                        <thead>\n                            <tr>\n                                <th>").append(colName).append("</th>\n                                <th>").append(colSize).append("</th>\n                                <th>").append(colDate).append("</th>\n                                <th>").append(colActions).append("</th>\n                            </tr>\n                        </thead>\n                        <tbody>\n        ").toString());
                htmlBuilder.append(htmlHeader);

                if (showBack) {
                    // The parent path is URL-encoded into a listing link, so the back row reopens
                    // this same route one level up.
                    CharSequence backRow = StringsKt.trimIndent(new StringBuilder().append("\n                <tr>\n                    <td><a href=\"/?path=").append(URLEncoder.encode(parentPath, "UTF-8")).append("\" class=\"file-link\"><span class=\"icon\">\uD83D\uDD19</span> ").append(labelBack).append("</a></td>\n                    <td>\u2014</td>\n                    <td>\u2014</td>\n                    <td></td>\n                </tr>\n            ").toString());
                    htmlBuilder.append(backRow);
                }

                for (File item : contents) {
                    // Links carry the absolute path URL-encoded, while the visible name is
                    // HTML-encoded separately, so one name serves both a query value and page
                    // text.
                    String encodedItemName = URLEncoder.encode(item.getAbsolutePath(), "UTF-8");
                    String modifiedDate = dateFormat.format(new Date(item.lastModified()));
                    // Folders get Open and zip-download links that lead back to this route and to
                    // "/download-zip"; files link to "/download" and also show a size.
                    if (item.isDirectory()) {
                        CharSequence folderRow = StringsKt.trimIndent(new StringBuilder().append("\n                    <tr>\n                        <td><a href=\"/?path=").append(encodedItemName).append("\" class=\"file-link\"><span class=\"icon\">\uD83D\uDCC1</span> ").append(TextUtils.htmlEncode(item.getName())).append("</a></td>\n                        <td>\u2014</td>\n                        <td>").append(modifiedDate).append("</td>\n                        <td>\n                            <div class=\"action-group\">\n                                <a href=\"/?path=").append(encodedItemName).append("\" class=\"btn btn-outline\" style=\"padding:4px 10px; font-size:12px;\">").append(labelOpen).append("</a>\n                                <a href=\"/download-zip?path=").append(encodedItemName).append("\" class=\"btn btn-outline\" style=\"padding:4px 10px; font-size:12px;\">").append(labelDownload).append("</a>\n                            </div>\n                        </td>\n                    </tr>\n                ").toString());
                        htmlBuilder.append(folderRow);
                    } else {
                        long length = item.length();
                        // formatFileSize turns the byte count into a short unit string for the
                        // device's locale, using the service as its Context.
                        String readableSize = Formatter.formatFileSize(service, length);
                        CharSequence fileRow = StringsKt.trimIndent(new StringBuilder().append("\n                    <tr>\n                        <td><a href=\"/download?path=").append(encodedItemName).append("\" class=\"file-link\"><span class=\"icon\">\uD83D\uDCC4</span> ").append(TextUtils.htmlEncode(item.getName())).append("</a></td>\n                        <td>").append(readableSize).append("</td>\n                        <td>").append(modifiedDate).append("</td>\n                        <td><a href=\"/download?path=").append(encodedItemName).append("\" class=\"btn\" style=\"padding:4px 10px; font-size:12px;\">").append(labelDownload).append("</a></td>\n                    </tr>\n                ").toString());
                        htmlBuilder.append(fileRow);
                    }
                }

                // These messages are spliced into single-quoted JavaScript strings in the footer
                // script.
                String uploadingMsg = vietnamese ? "Đang tải lên..." : "Uploading...";
                String failedMsg = vietnamese ? "Tải lên thất bại! Vui lòng thử lại." : "Upload failed! Please try again.";
                String connErrMsg = vietnamese ? "Lỗi kết nối khi tải lên!" : "Connection error during upload!";

                // The script sends every dropped or chosen file as a repeated "file" field in one
                // multipart XMLHttpRequest to the form's action, shows upload percentage, reloads
                // the page 300 ms after any 2xx answer and alerts on other statuses or connection
                // errors.
                CharSequence htmlFooter = StringsKt.trimIndent(new StringBuilder().append("\n                        </tbody>\n                    </table>\n                </div>\n            </div>\n            <script>\n                const dropZone = document.getElementById('dropZone');\n                const fileInput = document.getElementById('fileInput');\n                const uploadForm = document.getElementById('uploadForm');\n\n                ['dragenter', 'dragover'].forEach(name => {\n                    dropZone.addEventListener(name, (e) => {\n                        e.preventDefault();\n                        e.stopPropagation();\n                        dropZone.classList.add('dragover');\n                    });\n                });\n\n                ['dragleave', 'drop'].forEach(name => {\n                    dropZone.addEventListener(name, (e) => {\n                        e.preventDefault();\n                        e.stopPropagation();\n                        dropZone.classList.remove('dragover');\n                    });\n                });\n\n                dropZone.addEventListener('drop', (e) => {\n                    const files = e.dataTransfer.files;\n                    if (files.length > 0) uploadFiles(files);\n                });\n\n                fileInput.addEventListener('change', () => {\n                    if (fileInput.files.length > 0) uploadFiles(fileInput.files);\n                });\n\n                function uploadFiles(files) {\n                    const formData = new FormData();\n                    for (let i = 0; i < files.length; i++) {\n                        formData.append('file', files[i]);\n                    }\n                    const xhr = new XMLHttpRequest();\n                    xhr.open('POST', uploadForm.action, true);\n                    document.getElementById('uploadProgress').style.display = 'block';\n                    document.getElementById('progressBar').style.width = '0%';\n                    document.getElementById('progressText').innerText = '0% - ").append(vietnamese ? "Đang tải lên..." : "Uploading...").append("';\n                    xhr.upload.onprogress = (e) => {\n                        if (e.lengthComputable) {\n                            const percent = Math.round((e.loaded / e.total) * 100);\n                            document.getElementById('progressBar').style.width = percent + '%';\n                            if (percent >= 100) {\n                                document.getElementById('progressText').innerText = '").append(vietnamese ? "Đang lưu tệp vào máy..." : "Saving file to device...").append("';\n                            } else {\n                                document.getElementById('progressText').innerText = percent + '% - ").append(uploadingMsg).append("';\n                            }\n                        }\n                    };\n                    xhr.onload = () => {\n                        if (xhr.status >= 200 && xhr.status < 300) {\n                            setTimeout(() => { window.location.reload(); }, 300);\n                        } else {\n                            alert('").append(failedMsg).append("');\n                            document.getElementById('uploadProgress').style.display = 'none';\n                        }\n                    };\n                    xhr.onerror = () => {\n                        alert('").append(connErrMsg).append("');\n                        document.getElementById('uploadProgress').style.display = 'none';\n                    };\n                    xhr.send(formData);\n                }\n            </script>\n            </body>\n            </html>\n        ").toString());
                htmlBuilder.append(htmlFooter);

                String finalHtml = htmlBuilder.toString();
                // The page is encoded to match the declared UTF-8 charset, and Content-Length is
                // the byte count rather than the character count: "Tên" is 3 characters but 4
                // bytes, because "ê" takes 2.
                byte[] htmlBytes = finalHtml.getBytes(Charsets.UTF_8);
                writeResponse(outputStream, 200, "text/html; charset=UTF-8", htmlBytes);
                break;
            }
            // A missing path decodes to "", and new File("") does not exist, so the request ends
            // in the 404 below.
            case "/download": {
                String paramPath = queryParams.get("path");
                String decodedPath = URLDecoder.decode(paramPath != null ? paramPath : "", "UTF-8");
                File targetFile = new File(decodedPath);
                // isFile rejects folders here, and isWithinRoot compares canonical paths, so ".."
                // segments and symbolic links are resolved before the root check.
                if (!targetFile.exists() || !targetFile.isFile() || !isWithinRoot(targetFile)) {
                    byte[] errBytes = "File Not Found".getBytes(Charsets.UTF_8);
                    writeResponse(outputStream, 404, "text/plain", errBytes);
                    return;
                }

                // The header is built by hand instead of through writeResponse so the file can be
                // streamed in chunks instead of being read into memory; Content-Length is
                // File.length at this moment. URLEncoder writes spaces as "+", so "my file.txt" is
                // offered as "my+file.txt".
                String headerString = "HTTP/1.1 200 OK\r\n" +
                        "Content-Type: application/octet-stream\r\n" +
                        "Content-Length: " + targetFile.length() + "\r\n" +
                        "Content-Disposition: attachment; filename=\"" + URLEncoder.encode(targetFile.getName(), "UTF-8") + "\"\r\n" +
                        "Connection: close\r\n\r\n";

                byte[] headerBytes = headerString.getBytes(Charsets.UTF_8);
                outputStream.write(headerBytes);

                // Copies in 64 KiB chunks; try-with-resources closes the file even when a write to
                // the client throws, and that IOException then leaves the method.
                try (FileInputStream fileInput = new FileInputStream(targetFile)) {
                    byte[] buffer = new byte[65536];
                    while (true) {
                        int bytesRead = fileInput.read(buffer);
                        if (bytesRead == -1) break;
                        outputStream.write(buffer, 0, bytesRead);
                    }
                }
                // The last chunk may still sit in the BufferedOutputStream, so flushing sends it.
                outputStream.flush();
                break;
            }
            case "/download-zip": {
                String paramPath = queryParams.get("path");
                // As with single downloads, a missing path decodes to "" and fails the checks
                // below with a 404.
                String decodedPath = URLDecoder.decode(paramPath != null ? paramPath : "", "UTF-8");
                File targetFolder = new File(decodedPath);
                if (!targetFolder.exists() || !targetFolder.isDirectory() || !isWithinRoot(targetFolder)) {
                    byte[] errBytes = "Directory Not Found".getBytes(Charsets.UTF_8);
                    writeResponse(outputStream, 404, "text/plain", errBytes);
                    return;
                }

                String folderName = targetFolder.getName();
                // getName returns "" for a path such as "/" that has no last name segment, so the
                // archive is then called "folder.zip".
                if (folderName.length() == 0) {
                    folderName = "folder";
                }
                String zipFilename = folderName + ".zip";

                // No Content-Length is sent because the archive size is unknown until it is
                // written; Connection: close lets the client read until the connection ends.
                String headerString = "HTTP/1.1 200 OK\r\n" +
                        "Content-Type: application/zip\r\n" +
                        "Content-Disposition: attachment; filename=\"" +
                        URLEncoder.encode(zipFilename, "UTF-8") + "\"\r\n" +
                        "Connection: close\r\n\r\n";

                byte[] headerBytes = headerString.getBytes(Charsets.UTF_8);
                outputStream.write(headerBytes);

                // The zip stream writes through the same buffered connection stream, right after
                // the header bytes.
                ZipOutputStream zos = new ZipOutputStream(outputStream);
                // One 64 KiB buffer is shared by every file in the recursive walk, and entry names
                // are made relative to targetFolder itself.
                addToZip(zos, new byte[65536], targetFolder, targetFolder);
                // finish writes the zip's central directory without closing the underlying
                // connection stream, and the flush then pushes out whatever remains buffered.
                zos.finish();
                outputStream.flush();
                break;
            }
            case "/favicon.ico": {
                byte[] emptyBytes = new byte[0];
                // An empty 404 keeps a browser's automatic icon request from falling into the
                // default branch and rendering a whole listing.
                writeResponse(outputStream, 404, "text/plain", emptyBytes);
                return;
            }
        }
    }

    /**
     * Reads a multipart body from pushbackStream, which must sit at the first byte after the
     * request headers; each file part is written into the target folder and a short page redirects
     * back to the listing. The stream must also allow nearly 64 KiB of pushback, since
     * readUntilBoundary returns over-read bytes with unread.
     */
    public final void handleUpload(String request, boolean vietnamese, PushbackInputStream pushbackStream, String contentType, BufferedOutputStream outputStream) throws IOException {
        int queryIndex = StringsKt.indexOf(request, '?', 0, false);
        // Only the "path" parameter of the upload URL is read; the query is split the same way
        // handleGet splits it.
        String paramPath = parseQuery(queryIndex != -1 ? request.substring(queryIndex + 1) : "").get("path");
        // A missing parameter means rootDir, the same default the listing uses.
        String decodedPath = paramPath != null ? URLDecoder.decode(paramPath, "UTF-8") : null;
        if (decodedPath == null) {
            decodedPath = rootDir.getAbsolutePath();
        }
        File destFolder = new File(decodedPath);

        // Both the multipart content type, matched case-sensitively, and an in-root folder are
        // required; anything else gets a 400 without reading the body.
        if (StringsKt.contains(contentType, "multipart/form-data", false) && isWithinRoot(destFolder)) {
            // Takes the text after "boundary=" and trims it. For "multipart/form-data;
            // boundary=abc123" this gives "abc123"; a quoted form such as boundary="abc 123" loses
            // its quotes, and "abc;x=y" is cut at the semicolon to "abc".
            String boundary = StringsKt.trim((CharSequence) StringsKt.substringAfter(contentType, "boundary=", "")).toString();
            if (StringsKt.startsWith(boundary, "\"", false) && StringsKt.endsWith(boundary, "\"", false) && boundary.length() >= 2) {
                boundary = boundary.substring(1, boundary.length() - 1);
            } else {
                boundary = StringsKt.trim((CharSequence) StringsKt.substringBefore(boundary, ';', boundary)).toString();
            }

            // The mkdirs result is not checked; if the folder still does not exist, opening each
            // part's file fails, is logged and the part is read and discarded.
            if (!destFolder.exists()) {
                destFolder.mkdirs();
            }

            // Set only when a part's output file was opened and written through; it picks the
            // success or failure wording of the reply page.
            boolean anyFileSaved = false;
            try {
                // A labeled block lets an empty or truncated body jump straight to the reply
                // without throwing.
                parts:
                {
                    // The first delimiter is "--" plus the boundary with no leading CRLF, because
                    // a body may begin directly with it; any preamble before it is discarded,
                    // since no output stream is passed.
                    String boundaryMarker = "--" + boundary;
                    byte[] boundaryMarkerBytes = boundaryMarker.getBytes(Charsets.ISO_8859_1);
                    // False means the stream ended without any delimiter, so no parts exist.
                    if (!readUntilBoundary(pushbackStream, boundaryMarkerBytes, null)) {
                        break parts;
                    }

                    // "--" right after the first boundary marks an empty body
                    int c1 = pushbackStream.read();
                    // Two dashes right after the delimiter form the closing delimiter; otherwise
                    // the rest of the delimiter line, normally just CRLF, is skipped below so the
                    // part headers start cleanly.
                    if (c1 == '-' && pushbackStream.read() == '-') {
                        break parts;
                    }
                    while (c1 != -1 && c1 != '\n') {
                        c1 = pushbackStream.read();
                    }

                    // Later delimiters include the preceding CRLF, which belongs to the delimiter
                    // and not to the content, so saved files end exactly at their last content
                    // byte.
                    String nextBoundaryMarker = "\r\n--" + boundary;
                    byte[] nextBoundaryMarkerBytes = nextBoundaryMarker.getBytes(Charsets.ISO_8859_1);

                    while (true) {
                        // Part headers run up to a blank line; null comes back at end of stream or
                        // once the headers pass 64 KiB, and either ends the part loop.
                        byte[] fileHeaderBytes = readHeaders(pushbackStream);
                        if (fileHeaderBytes == null) break;

                        // Decoded as UTF-8 so non-ASCII names sent in a plain filename parameter
                        // keep their characters.
                        String fileHeaders = new String(fileHeaderBytes, Charsets.UTF_8);
                        String originalName = extractFileName(fileHeaders);
                        File tempFile = null;
                        // Parts without a usable filename, such as ordinary form fields, still get
                        // read to their delimiter, but their bytes are dropped because no output
                        // file is opened.
                        if (originalName != null && originalName.length() != 0) {
                            // Removes every slash and backslash so the name is a single path
                            // component under destFolder, e.g. "a/b.txt" becomes "ab.txt", then
                            // trims surrounding whitespace.
                            String safeName = StringsKt.replace(StringsKt.replace(originalName, "/", "", false), "\\", "", false);
                            String trimmedName = StringsKt.trim((CharSequence) safeName).toString();
                            if (trimmedName.length() > 0) {
                                // A file of the same name already in the folder is overwritten,
                                // because FileOutputStream truncates it on open.
                                tempFile = new File(destFolder, trimmedName);
                            }
                        }

                        FileOutputStream fos = null;
                        if (tempFile != null) {
                            try {
                                // An open failure, such as a missing folder or no write
                                // permission, is logged and the part is still consumed so parsing
                                // can move on to the next one.
                                fos = new FileOutputStream(tempFile);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        try {
                            // Streams this part's bytes into fos, or past them when fos is null,
                            // up to the next CRLF-prefixed delimiter; false means the stream ended
                            // before one was found.
                            boolean hasMoreParts = readUntilBoundary(pushbackStream, nextBoundaryMarkerBytes, fos);
                            if (tempFile != null && fos != null) {
                                try {
                                    fos.flush();
                                } catch (Exception ignored) {
                                }
                                // Counts as saved whenever the file was opened, including a
                                // zero-length part.
                                anyFileSaved = true;
                                // MediaScanner.scanFile is called on each saved file with false as
                                // its second argument.
                                MediaScanner.scanFile(tempFile, false);
                            }
                            if (!hasMoreParts) break;
                            // The two bytes after a delimiter say what follows: "--" closes the
                            // body, while CR LF leads into the next part's headers.
                            int first = pushbackStream.read();
                            int second = pushbackStream.read();
                            if (first == '-' && second == '-') break;
                            if (first == -1 || second == -1) break;
                            // When neither byte is a line feed, the rest of that line is skipped
                            // up to and including its LF, so the next readHeaders call starts on a
                            // fresh line.
                            if (first != '\n' && second != '\n') {
                                int c = pushbackStream.read();
                                while (c != -1 && c != '\n') {
                                    c = pushbackStream.read();
                                }
                            }
                        } finally {
                            // Closing happens in finally, so a failing read still releases the
                            // file; the exception then reaches the outer catch.
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (Exception ignored) {
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure while parsing is logged and the reply is still sent, using whatever
                // anyFileSaved was by then.
                e.printStackTrace();
            }

            // The redirect targets the listing of the upload folder, with its path URL-encoded the
            // same way the listing's own links encode it.
            String redirectPath = "/?path=" + URLEncoder.encode(destFolder.getAbsolutePath(), "UTF-8");
            String uploadStatusMessage;
            if (vietnamese) {
                uploadStatusMessage = anyFileSaved ? "Tải lên thành công! Đang quay lại..." : "Tải lên thất bại!";
            } else {
                uploadStatusMessage = anyFileSaved ? "Uploaded successfully! Returning..." : "Upload failed!";
            }
            String clickHereText = vietnamese ? "Bấm vào đây nếu trình duyệt không tự chuyển hướng" : "Click here if not redirected automatically";

            // A meta refresh returns to the listing after 1 second, and the link covers clients
            // that ignore refresh.
            CharSequence redirHtml = StringsKt.trimIndent(new StringBuilder().append("\n                <html><head><meta http-equiv=\"refresh\" content=\"1;url=").append(redirectPath).append("\"></head>\n                <body style=\"font-family:sans-serif;text-align:center;padding:50px;\">\n                    <h3>").append(uploadStatusMessage).append("</h3>\n                    <a href=\"").append(redirectPath).append("\">").append(clickHereText).append("</a>\n                </body></html>\n            ").toString());
            byte[] redirHtmlBytes = redirHtml.toString().getBytes(Charsets.UTF_8);
            // Status is 200 whether or not any file was saved; only the page text differs.
            writeResponse(outputStream, 200, "text/html; charset=UTF-8", redirHtmlBytes);
            return;
        } else {
            byte[] errBytes = "Bad Request".getBytes(Charsets.UTF_8);
            // writeResponse names only 200 and 404, so this goes out as "HTTP/1.1 400 Error".
            writeResponse(outputStream, 400, "text/plain", errBytes);
            return;
        }
    }

    /**
     * Tries three filename forms in order, extended filename*=UTF-8'', then quoted filename="...",
     * then unquoted filename=, and returns the first one that stays non-empty after everything up
     * to the last "/" or "\" is dropped; null when none does. Searching "filename=" never matches
     * inside "filename*=", since the "*" sits between.
     */
    public static String extractFileName(String headers) {
        int starIdx = StringsKt.indexOf(headers, "filename*=", 0, false);
        if (starIdx != -1) {
            int crIdx = StringsKt.indexOf(headers, "\r\n", starIdx, false);
            int endIdx = crIdx != -1 ? crIdx : headers.length();
            String line = headers.substring(starIdx + "filename*=".length(), endIdx);
            String valPart = StringsKt.trim((CharSequence) line).toString();
            // ignoreCase is true here, so "utf-8''" is accepted as well.
            int quoteIdx = StringsKt.indexOf(valPart, "UTF-8''", 0, true);
            if (quoteIdx != -1) {
                String value = valPart.substring(quoteIdx + "UTF-8''".length());
                // The value is cut at the first ";" and stripped of quotes and spaces before
                // decoding.
                String encoded = StringsKt.trim(StringsKt.substringBefore(value, ';', value), '"', ' ');
                try {
                    // Percent-decodes as UTF-8, so "na%C3%AFve.txt" becomes "naïve.txt"; a
                    // malformed escape throws, is caught, and the later forms are tried instead.
                    String decoded = URLDecoder.decode(encoded, "UTF-8");
                    decoded = StringsKt.substringAfterLast(decoded, '/', decoded);
                    decoded = StringsKt.substringAfterLast(decoded, '\\', decoded);
                    if (decoded.length() > 0) return decoded;
                } catch (Exception ignored) {
                }
            }
        }

        // Quoted form: the name runs to the next double quote, so filename="C:\dir\a.txt" yields
        // "a.txt" after both separator cuts.
        starIdx = StringsKt.indexOf(headers, "filename=\"", 0, false);
        if (starIdx != -1) {
            int valStart = starIdx + "filename=\"".length();
            int valEnd = StringsKt.indexOf(headers, "\"", valStart, false);
            if (valEnd != -1) {
                String rawName = headers.substring(valStart, valEnd);
                String clean = StringsKt.substringAfterLast(rawName, '/', rawName);
                clean = StringsKt.substringAfterLast(clean, '\\', clean);
                if (clean.length() > 0) return clean;
            }
        }

        // Unquoted form, reached when the forms above found nothing usable: the value runs to ";",
        // CR or LF, or to the end, so "filename=report.pdf; x" yields "report.pdf".
        starIdx = StringsKt.indexOf(headers, "filename=", 0, false);
        if (starIdx != -1) {
            int valStart = starIdx + "filename=".length();
            char[] delimiters = new char[]{';', '\r', '\n'};
            int valEnd = StringsKt.indexOfAny(headers, delimiters, valStart, false);
            if (valEnd == -1) valEnd = headers.length();
            String rawVal = headers.substring(valStart, valEnd);
            rawVal = StringsKt.trim(rawVal, '"', ' ');
            String clean = StringsKt.substringAfterLast(rawVal, '/', rawVal);
            clean = StringsKt.substringAfterLast(clean, '\\', clean);
            if (clean.length() > 0) return clean;
        }

        return null;
    }

    /**
     * Canonical paths resolve ".", ".." and symbolic links before comparing. A separator is
     * appended to the base so a sibling that shares the prefix fails: with root
     * /storage/emulated/0, /storage/emulated/01 does not start with "/storage/emulated/0/". Any
     * I/O failure counts as outside.
     */
    private boolean isWithinRoot(File file) {
        try {
            String base = rootDir.getCanonicalPath();
            String target = file.getCanonicalPath();
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Splits on "&" and at the first "=" in each pair; pairs with no "=" are dropped, a repeated
     * key keeps its last value and values stay percent-encoded. "path=%2Fa&x=1=2&flag" gives
     * {path=%2Fa, x=1=2}; an empty string gives an empty map.
     */
    public static LinkedHashMap<String, String> parseQuery(String queryString) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        if (queryString.length() == 0) return map;
        String[] pairs = queryString.split("&");
        for (String pair : pairs) {
            int eqIdx = StringsKt.indexOf(pair, '=', 0, false);
            if (eqIdx != -1) {
                String key = pair.substring(0, eqIdx);
                String value = pair.substring(eqIdx + 1);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Walks depth-first and writes one entry per regular file; folders add no entries of their
     * own, so empty folders are absent from the archive, and an unreadable folder (listFiles null)
     * is skipped.
     */
    public static final void addToZip(ZipOutputStream zos, byte[] buffer, File file, File rootFolder) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    addToZip(zos, buffer, child, rootFolder);
                }
            }
        } else {
            try {
                // The entry name is the file's path relative to rootFolder, so for root
                // /sdcard/Pics the file /sdcard/Pics/trip/a.jpg becomes "trip/a.jpg".
                String relPath = new File(FilesKt.toRelativeString(file, rootFolder)).getPath();
                // Zip entry names use "/" separators, so any backslashes are converted.
                relPath = relPath.replace('\\', '/');
                ZipEntry entry = new ZipEntry(relPath);
                zos.putNextEntry(entry);

                // File contents are copied through the shared buffer, and the input is closed even
                // when a write fails.
                try (FileInputStream fis = new FileInputStream(file)) {
                    int len;
                    while ((len = fis.read(buffer)) != -1) {
                        zos.write(buffer, 0, len);
                    }
                }
                zos.closeEntry();
            } catch (Exception e) {
                // A failing file is logged and the walk carries on with its siblings.
                e.printStackTrace();
            }
        }
    }

    // Reads up to and including a blank line (CRLF CRLF or LF LF); null on an empty stream or headers over 64 KiB
    public static byte[] readHeaders(PushbackInputStream inputStream) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // b0, b1 and b2 hold the three bytes before the current one, oldest first, so a whole CR
        // LF CR LF or LF LF ending can be checked without looking back into the buffer.
        int b0 = -1, b1 = -1, b2 = -1;
        while (true) {
            int b = inputStream.read();
            if (b == -1) {
                // End of stream after some bytes returns those bytes as headers; only an end of
                // stream with nothing read gives null.
                if (baos.size() == 0) return null;
                return baos.toByteArray();
            }
            baos.write(b);
            // Stops right after the final LF, leaving the stream at the first content byte; the LF
            // LF case also accepts bare line-feed endings.
            if ((b2 == '\r' && b == '\n' && b0 == '\r' && b1 == '\n') || (b2 == '\n' && b == '\n')) {
                return baos.toByteArray();
            }
            // Exceeding 65536 bytes returns null and the bytes read so far are dropped.
            if (baos.size() > 65536) return null;
            b0 = b1; b1 = b2; b2 = b;
        }
    }

    // Copies data to fos until the boundary is found and pushes back what follows it; false at end of stream
    public static boolean readUntilBoundary(PushbackInputStream inputStream, byte[] boundaryBytes, FileOutputStream fos) throws IOException {
        int boundaryLen = boundaryBytes.length;
        // Unmatched bytes carried between reads occupy buf[0, bufLen); each read appends after
        // them.
        byte[] buf = new byte[65536];
        int bufLen = 0;
        while (true) {
            int read = inputStream.read(buf, bufLen, buf.length - bufLen);
            // At end of stream the carried tail, even a partial boundary prefix, is written out as
            // ordinary data.
            if (read == -1) {
                if (bufLen > 0 && fos != null) {
                    fos.write(buf, 0, bufLen);
                }
                return false;
            }
            bufLen += read;
            boolean found = false;
            int foundPos = -1;
            // Tries every start position from 0 to bufLen minus the boundary length and stops at
            // the first match, so the earliest delimiter in the buffer wins.
            if (boundaryBytes.length != 0 && bufLen >= boundaryBytes.length) {
                int start = 0;
                int end = bufLen - boundaryBytes.length;
                if (end >= 0) {
                    while (true) {
                        boolean match = true;
                        int len = boundaryBytes.length;
                        for (int i = 0; i < len; i++) {
                            if (buf[start + i] != boundaryBytes[i]) {
                                match = false;
                                break;
                            }
                        }
                        if (match) {
                            found = true;
                            foundPos = start;
                            break;
                        }
                        if (start == end) break;
                        start++;
                    }
                }
            }
            if (found) {
                // Bytes before the match are content; a match at position 0 writes nothing.
                if (foundPos > 0 && fos != null) {
                    fos.write(buf, 0, foundPos);
                }
                // Example with the 5-byte "\r\n--b" and buffer "data\r\n--b\r\nX" (12 bytes): the
                // match is at 4, "data" is written, endPos is 9 and the 3 bytes "\r\nX" are pushed
                // back for the caller's next read.
                int endPos = foundPos + boundaryLen;
                int rem = bufLen - endPos;
                if (rem > 0) {
                    // unread throws IOException if the pushback buffer cannot hold rem bytes, and
                    // rem can come close to 65536, so the stream's pushback size must be that
                    // large.
                    inputStream.unread(buf, endPos, rem);
                }
                return true;
            } else {
                // Keep the last boundaryLen - 1 bytes, they may start a boundary
                int flushable = bufLen - (boundaryLen - 1);
                // With a 5-byte boundary and 100 unmatched bytes, 96 are written and 4 kept, so a
                // delimiter split across two reads is still found after the next read appends to
                // them.
                if (flushable > 0) {
                    if (fos != null) {
                        fos.write(buf, 0, flushable);
                    }
                    bufLen -= flushable;
                    // arraycopy handles overlapping ranges as if copying through a temporary
                    // array, so moving the kept tail to the front is well defined.
                    System.arraycopy(buf, flushable, buf, 0, bufLen);
                }
            }
        }
    }

    /**
     * Writes a complete response at once with an exact Content-Length from the body bytes; any
     * status other than 200 or 404 gets the text "Error". The flush pushes the response out of the
     * buffer immediately.
     */
    public static void writeResponse(BufferedOutputStream outputStream, int statusCode, String contentType, byte[] body) throws IOException {
        String statusText = (statusCode == 200) ? "OK" : (statusCode == 404) ? "Not Found" : "Error";
        String headers = "HTTP/1.1 " + statusCode + " " + statusText + "\r\n" +
                "Content-Type: " + contentType + "\r\n" +
                "Content-Length: " + body.length + "\r\n" +
                "Connection: close\r\n\r\n";
        byte[] headerBytes = headers.getBytes(Charsets.UTF_8);
        outputStream.write(headerBytes);
        outputStream.write(body);
        outputStream.flush();
    }

    // Throws a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Generic type erasure makes the cast unchecked at runtime, so the original exception
        // object propagates unchanged; the RuntimeException return type lets callers write "throw
        // rethrowUnchecked(e)" so the compiler sees that path end.
        throw (T) thrown;
    }
}
