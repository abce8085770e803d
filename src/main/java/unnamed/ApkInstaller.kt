package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Build
import android.provider.Settings
import com.dravenex.hfiles.R
import com.dravenex.hfiles.installer.PackageInstallerReceiver
import com.dravenex.hfiles.provider.linux.LinuxPath
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** Coordinates package installation: permission gating, APK-bundle staging,
 *  and the system PackageInstaller-session commit. */
internal object ApkInstaller {
    // Activity found for the most recent install request, if any.
    var activityRef: WeakReference<Activity>? = null

    // The install-progress indicator, shown before the install work starts and
    // dismissed once it has finished or failed.
    var dialog: LoadingDialog? = null

    /**
     * Entries include the leading dot and are matched against the lower-cased file name.
     */
    val archiveExtensions: Set<String> = setOf(".xapk", ".apkm", ".apks", ".xapks", ".apkb", ".aspk")

    // ABI split selection. Each pair maps one device ABI to every token that
    // marks a split APK built for it. When a split name matches several
    // targets, the earlier entry in this list wins.
    val abiTargets: List<Pair<String, List<String>>> = listOf(
        Pair("arm64-v8a", listOf("arm64-v8a", "arm64_v8a", "arm64")),
        Pair("armeabi-v7a", listOf("armeabi-v7a", "armeabi_v7a", "armeabi")),
        Pair("x86_64", listOf("x86_64", "x86-64")),
        Pair("x86", listOf("x86")),
        Pair("mips64", listOf("mips64")),
        Pair("mips", listOf("mips")),
    )

    /**
     * Checks whether this app may install packages from an unknown source.
     *
     * Below O, or when the permission is already granted, this returns `true`.
     * Otherwise a dialog offers to open the per-app "Install unknown apps"
     * settings page; if the dialog can't be shown, a message explains the
     * requirement instead. In both cases `false` is returned so the caller
     * aborts the current install.
     */
    fun checkInstallPermission(context: Context): Boolean {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return true
        if (context.packageManager.canRequestPackageInstalls()) return true

        var current: Context = context
        var found: Activity? = null
        // Walk the wrapper chain for the hosting Activity. found stays null when the chain ends at
        // a non-wrapper context first.
        while (current is ContextWrapper) {
            if (current is Activity) {
                found = current
                break
            }
            current = current.baseContext
        }
        val activity = found
        val anchor: Context = activity ?: context

        try {
            AlertDialogBuilder(anchor, 0)
                .setTitle(R.string.update_permission_install_title)
                .setMessage(R.string.update_permission_install_msg)
                .setPositiveButton(R.string.update_permission_settings) { _, _ ->
                    val intent = Intent(
                        Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                        Uri.parse("package:" + context.packageName)
                    )
                    if (activity == null) {
                        // Without an Activity context, starting an activity requires
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    anchor.startActivity(intent)
                }
                .setNegativeButton(R.string.update_btn_cancel, null)
                .show()
        } catch (_: Exception) {
            // The dialog couldn't be shown; tell the user about the requirement instead.
            val text = context.getText(R.string.update_permission_install_msg)
            HFilesUtil.showMessage(context, text, 1)
        }
        return false
    }

    /**
     * Opens a system PackageInstaller session, writes [files] into it and commits it.
     * On S+ the session is marked as requiring user action. An entry with an
     * unknown size ([BundleEntry.size] <= 0) stages with size -1L; the known sizes are
     * summed into the session's declared total.
     */
    fun commitInstall(context: Context, pkgName: String?, files: List<BundleEntry>) {
        val packageInstaller = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        if (!pkgName.isNullOrBlank()) {
            params.setAppPackageName(pkgName)
        }

        var totalSize = 0L
        for (file in files) {
            // An unknown size, such as a ZipEntry size of -1, adds nothing. Sizes 100, -1 and 50
            // give 150; if all sizes are unknown the total stays 0 and setSize is skipped.
            totalSize += if (file.size > 0) file.size else 0L
        }
        if (totalSize > 0) {
            params.setSize(totalSize)
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            params.setRequireUserAction(PackageInstaller.SessionParams.USER_ACTION_REQUIRED)
        }

        val sessionId = packageInstaller.createSession(params)
        val session = packageInstaller.openSession(sessionId)
        try {
            files.forEachIndexed { index, file ->
                val safeName = "${index}_${file.name.substringAfterLast('/').replace(Regex("[^A-Za-z0-9._-]"), "_")}"
                session.openWrite(safeName, 0, if (file.size > 0) file.size else -1L).use { out ->
                    file.provider().use { input ->
                        input.copyTo(out)
                    }
                    // fsync must come before the use block closes the stream.
                    session.fsync(out)
                }
            }

            val intent = Intent(context, PackageInstallerReceiver::class.java).apply {
                action = "com.dravenex.hfiles.PACKAGE_INSTALL_STATUS"
                putExtra(PackageInstaller.EXTRA_SESSION_ID, sessionId)
            }
            // Using sessionId as the request code gives each session its own PendingIntent. With
            // FLAG_UPDATE_CURRENT, a shared code would overwrite the extras of an earlier one. S+
            // requires an explicit mutability flag, and FLAG_MUTABLE lets the installer add its
            // status extras.
            val pendingIntent = PendingIntent.getBroadcast(
                context,
                sessionId,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE else 0)
            )
            // The install result is delivered to PackageInstallerReceiver.
            session.commit(pendingIntent.intentSender)
        } catch (e: Throwable) {
            // Abandon the failed session so it isn't left open, then rethrow the original error. A
            // failure while abandoning is swallowed so it can't replace it.
            try { session.abandon() } catch (_: Exception) {}
            throw e
        } finally {
            // Close runs on both the success and failure paths, and a close error never masks the
            // outcome.
            try { session.close() } catch (_: Exception) {}
        }
    }

    suspend fun prepareInstall(context: Context, path: FileItem2) {
        var current: Context = context
        var found: Activity? = null
        while (current is ContextWrapper) {
            if (current is Activity) {
                found = current
                break
            }
            current = current.baseContext
        }
        val activity = found
        if (activity != null) {
            activityRef = WeakReference(activity)
        }

        // Stop here when the install permission is missing; the user has been
        // prompted to grant it and can start the install again afterwards.
        val permitted = withContext(Dispatchers.Main) { checkInstallPermission(context) }
        // The result is also false when the dialog couldn't be shown and only a message appeared.
        if (!permitted) {
            return
        }

        // The source is read and staged before the system install dialog
        // appears, so show a progress indicator for that work.
        withContext(Dispatchers.Main) { showProgressDialog(activity, context) }

        // runInstall returns its failure instead of throwing, so the report step below always
        // runs.
        val exception = withContext(Dispatchers.IO) { runInstall(context, path) }

        withContext(Dispatchers.Main) { reportInstallError(exception, context) }
    }

    /**
     * Runs the blocking half of the install and returns the failure, or null on
     * success, so that reporting happens on the Main dispatcher.
     */
    fun runInstall(context: Context, path: FileItem2): Exception? {
        return try {
            installFromPath(context, path)
            dismissDialog()
            null
        } catch (e: Exception) {
            dismissDialog()
            e
        }
    }

    /** Shows the install progress indicator and records it in [dialog]. */
    fun showProgressDialog(activity: Activity?, context: Context) {
        // Without an Activity the install still runs, just with no indicator.
        if (activity == null) return
        dialog = LoadingDialog(activity).apply {
            setCancelable(false)
            setStatusText(context.getString(R.string.package_install_process_description))
            show()
        }
    }

    /** Dismisses and clears [dialog]. Safe to call more than once. */
    fun dismissDialog() {
        try {
            dialog?.dismiss()
        } catch (_: Exception) {
        } finally {
            // Clearing in finally means a dismiss that throws still leaves dialog null, so later
            // calls do nothing.
            dialog = null
        }
    }

    /** Dismisses the progress indicator and shows a message for an install failure. */
    fun reportInstallError(exception: Exception?, context: Context) {
        // A null exception means success, and there is nothing to report.
        if (exception == null) return
        dismissDialog()
        // IllegalArgumentException carries a message meant for the user, such as the
        // encrypted-bundle or no-APK text. Other failures get the generic message, and a null
        // message shows nothing.
        if (exception is IllegalArgumentException) {
            exception.message?.let { HFilesUtil.showMessage(context, it, 1) }
        } else {
            HFilesUtil.showMessage(context, context.getString(R.string.package_install_process_failed), 1)
        }
    }

    fun installFile(context: Context, file: File) {
        // Encrypted APKM bundles start with the "APKM" magic instead of a ZIP
        // header. Reject them before ZipFile construction so the user gets a
        // legible "unsupported" message instead of a generic zip error.
        val magic = ByteArray(4)
        FileInputStream(file).use { it.read(magic) }
        if (magic[0] == 0x41.toByte() && magic[1] == 0x50.toByte() &&
            magic[2] == 0x4B.toByte() && magic[3] == 0x4D.toByte()) {
            throw IllegalArgumentException(context.getString(R.string.package_install_encrypted_apkm_unsupported))
        }

        java.util.zip.ZipFile(file).use { zipFile ->
            val isPlainApk = zipFile.getEntry("AndroidManifest.xml") != null &&
                zipFile.entries().asSequence().none { !it.isDirectory && it.name.endsWith(".apk", ignoreCase = true) }
            if (isPlainApk) {
                val pkgName = try {
                    // When the name can't be read, the session is created without
                    // setAppPackageName.
                    context.packageManager.getPackageArchiveInfo(file.absolutePath, 0)?.packageName
                } catch (_: Exception) { null }

                val entry = BundleEntry(
                    name = file.name,
                    size = file.length(),
                    // Opens a fresh stream on the file each time it is called.
                    provider = { file.inputStream() }
                )
                commitInstall(context, pkgName, listOf(entry))
            } else {
                // XAPK Bundle - extract OBB files to storage first
                var bundlePkgName: String? = null
                var zipPathToNames: MutableMap<String, String>? = null

                val manifestEntry = zipFile.getEntry("manifest.json")
                if (manifestEntry != null) {
                    try {
                        val manifestJson = zipFile.getInputStream(manifestEntry).bufferedReader().use { it.readText() }
                        val json = JSONObject(manifestJson)
                        // optString returns "" for a missing key, and takeIf turns a blank value
                        // into null.
                        bundlePkgName = json.optString("package_name").takeIf { it.isNotBlank() }
                        zipPathToNames = mutableMapOf()

                        try {
                            // The inner try keeps the manifest's package name when "expansions" is
                            // malformed. The outer one leaves both values null when the manifest
                            // can't be read.
                            val expansions = json.optJSONArray("expansions")
                            if (expansions != null) {
                                for (i in 0 until expansions.length()) {
                                    val exp = expansions.optJSONObject(i) ?: continue
                                    val file = exp.optString("file")
                                    val installPath = exp.optString("install_path")
                                    if (file.isNotBlank() && installPath.isNotBlank()) {
                                        // The key is the entry path inside the zip and the value
                                        // is the destination relative to external storage. Both
                                        // must be non-blank.
                                        zipPathToNames[file] = installPath
                                    }
                                }
                            }
                        } catch (_: Exception) {}
                    } catch (_: Exception) {}
                }

                if (bundlePkgName == null) {
                    val infoEntry = zipFile.getEntry("info.json")
                    if (infoEntry != null) {
                        try {
                            val infoJson = zipFile.getInputStream(infoEntry).bufferedReader().use { it.readText() }
                            val json = JSONObject(infoJson)
                            // "pname" is preferred over "package_name".
                            bundlePkgName = json.optString("pname").takeIf { it.isNotBlank() } ?: json.optString("package_name").takeIf { it.isNotBlank() }
                        } catch (_: Exception) {}
                    }
                }

                val apkEntries = ArrayList<java.util.zip.ZipEntry>()
                val obbEntries = ArrayList<java.util.zip.ZipEntry>()

                for (entry in zipFile.entries()) {
                    if (entry.isDirectory) continue
                    val entryName = entry.name
                    // Entries under __MACOSX/ are skipped even when they end in .apk.
                    if (entryName.startsWith("__MACOSX/")) continue
                    // The .apk test comes first, so an APK inside an obb folder is installed as an
                    // APK, not copied.
                    if (entryName.endsWith(".apk", ignoreCase = true)) {
                        apkEntries.add(entry)
                    } else if (entryName.endsWith(".obb", ignoreCase = true) ||
                               entryName.startsWith("Android/obb/", ignoreCase = true) ||
                               entryName.contains("/obb/", ignoreCase = true)) {
                        obbEntries.add(entry)
                    }
                }

                if (apkEntries.isEmpty()) throw IllegalArgumentException(context.getString(R.string.package_install_no_apk_found))

                val filteredApks = filterSplitsByAbi(apkEntries)

                if (bundlePkgName == null) {
                    // Read the package name from base.apk or the first APK that
                    // isn't a config split; without one, use the first APK.
                    val ordered = filteredApks.firstOrNull { e ->
                        val name = e.name.substringAfterLast('/').lowercase()
                        // filteredApks is never empty here, since apkEntries isn't and the filter
                        // always keeps at least one entry, so first() can't throw. A name like
                        // "split_config.en.apk" is passed over.
                        name == "base.apk" || !name.contains("config.")
                    } ?: filteredApks.first()
                    bundlePkgName = readPackageName(context, zipFile, ordered)
                }

                // Route the OBB files: the manifest-declared destination (when one
                // matched above) takes precedence; otherwise derive it from the
                // bundle's own internal path, falling back to Android/obb/<pkg>/.
                for (entry in obbEntries) {
                    try {
                        val targetPath = zipPathToNames?.get(entry.name)
                            ?: if (entry.name.startsWith("Android/obb/", true)) {
                                entry.name
                            } else if (entry.name.contains("Android/obb/", ignoreCase = true)) {
                                // For example, "data/Android/obb/com.x/main.obb" becomes
                                // "Android/obb/com.x/main.obb".
                                entry.name.substring(entry.name.indexOf("Android/obb/", ignoreCase = true))
                            } else if (bundlePkgName != null) {
                                "Android/obb/$bundlePkgName/${entry.name.substringAfterLast('/')}"
                            } else {
                                null
                            }

                        // Every route passes through resolveObbTarget, and a target outside
                        // Android/obb is silently dropped. The per-entry try means one failing OBB
                        // doesn't stop the rest or the install.
                        val targetFile = if (targetPath != null) resolveObbTarget(targetPath) else null
                        if (targetFile != null) {
                            targetFile.parentFile?.mkdirs()
                            zipFile.getInputStream(entry).use { input ->
                                targetFile.outputStream().use { output ->
                                    input.copyTo(output)
                                }
                            }
                        }
                    } catch (_: Exception) {}
                }

                // Each provider call opens a fresh stream on zipFile. commitInstall has to run
                // inside the use block, before zipFile is closed.
                val files = filteredApks.map { entry ->
                    BundleEntry(
                        name = entry.name,
                        size = entry.size,
                        provider = { zipFile.getInputStream(entry) }
                    )
                }

                commitInstall(context, bundlePkgName, files)
            }
        }
    }

    /**
     * Resolves [targetPath] against external storage and returns it only when it
     * lies inside Android/obb; otherwise returns null.
     */
    private fun resolveObbTarget(targetPath: String): File? {
        val root = android.os.Environment.getExternalStorageDirectory()
        val obbDir = File(root, "Android/obb").canonicalFile
        val target = File(root, targetPath).canonicalFile
        // The separator suffix keeps a sibling such as Android/obbx, or Android/obb itself, from
        // matching. Because both sides are canonical, a path that climbs out with ".." is
        // rejected.
        return if (target.path.startsWith(obbDir.path + File.separator, ignoreCase = true)) target else null
    }

    fun isArchiveFile(path: FileItem2): Boolean {
        val name = path.fileName.toString().lowercase()
        return archiveExtensions.any { name.endsWith(it) }
    }

    fun installFromPath(context: Context, path: FileItem2) {
        val localFile = path as? LinuxPath
        val bundleFile: File
        val tempFile: File?

        if (localFile != null) {
            bundleFile = localFile.toFile()
            tempFile = null
        } else {
            // The temp copy is removed in the finally below, whether the install succeeds or
            // fails.
            val localTempFile = File(context.cacheDir, "install_bundle_${System.currentTimeMillis()}.zip")
            val inputStream = FileOps.newInputStream(path)
            inputStream.use { input -> localTempFile.outputStream().use { output -> input.copyTo(output) } }
            bundleFile = localTempFile
            tempFile = localTempFile
        }

        try {
            installFile(context, bundleFile)
        } finally {
            if (tempFile != null) {
                try { tempFile.delete() } catch (_: Exception) {}
            }
        }
    }

    /**
     * Keeps only the ABI splits for the first ABI in [Build.SUPPORTED_ABIS] that
     * the bundle provides, plus every split without an ABI. The list is returned
     * unchanged when it has a single entry, no ABI splits, or no supported ABI.
     */
    fun filterSplitsByAbi(apkEntries: ArrayList<java.util.zip.ZipEntry>): List<java.util.zip.ZipEntry> {
        // With a single entry there is nothing to choose between.
        if (apkEntries.size <= 1) return apkEntries

        val splitToAbi = LinkedHashMap<java.util.zip.ZipEntry, String>()
        val abiLess = ArrayList<java.util.zip.ZipEntry>()
        for (entry in apkEntries) {
            val name = entry.name.substringAfterLast('/').lowercase()
            // The earlier abiTargets entry wins, and the order matters. "split_config.x86_64.apk"
            // also contains "config.x86", so x86_64 must be tried before x86.
            val abi = abiTargets.firstOrNull { target ->
                target.second.any { alias ->
                    name.contains(".$alias.") || name.contains("_$alias.") || name.contains("-$alias.") ||
                        name.contains("config.$alias") || name.contains("split_config.$alias")
                }
            }?.first
            // LinkedHashMap keeps the bundle order among the selected splits.
            if (abi != null) splitToAbi[entry] = abi else abiLess.add(entry)
        }

        if (splitToAbi.isEmpty()) return apkEntries

        val presentAbis = splitToAbi.values.toSet()
        // Build.SUPPORTED_ABIS lists the device's ABIs in order of preference.
        val matchedAbi = Build.SUPPORTED_ABIS.firstOrNull { it in presentAbis }
        if (matchedAbi == null) return apkEntries

        val selected = splitToAbi.filterValues { it == matchedAbi }.keys
        // Bundle order isn't kept: ABI-less splits come first, then the chosen ABI's splits. For
        // example, [base, config.arm64_v8a, config.armeabi_v7a, config.en] with SUPPORTED_ABIS
        // [arm64-v8a, armeabi-v7a] gives [base, config.en, config.arm64_v8a].
        return abiLess + selected
    }

    fun readPackageName(context: Context, bundleZip: java.util.zip.ZipFile, apkEntry: java.util.zip.ZipEntry): String? {
        // getPackageArchiveInfo needs a file path, so the entry is copied out first. Any failure
        // yields null, and the copy is deleted either way.
        val tempFile = File(context.cacheDir, "inspect_${System.currentTimeMillis()}.apk")
        return try {
            bundleZip.getInputStream(apkEntry).use { input -> tempFile.outputStream().use { output -> input.copyTo(output) } }
            val info = context.packageManager.getPackageArchiveInfo(tempFile.absolutePath, 0)
            info?.packageName
        } catch (_: Exception) {
            null
        } finally {
            try { tempFile.delete() } catch (_: Exception) {}
        }
    }

}
