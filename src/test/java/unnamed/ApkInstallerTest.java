/*
 * Builds a bundle zip named game.xapk and checks ApkInstaller against it. installFile must open an
 * install session for the manifest's package and copy the declared expansion file to its install
 * path under external storage. filterSplitsByAbi must keep one ABI split, chosen by the device's
 * ABI order. Each entry stores its own name as its bytes, so reading a copied file shows which
 * entry it came from.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.pm.PackageInstaller;
import android.os.Build;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallerTest {
    /**
     * The last name climbs out of Android/obb with "..", resolving to evil.obb at the storage
     * root; the install test checks that no such file appears.
     */
    private static final String[] ENTRIES = {"base.apk", "split_config.arm64_v8a.apk", "split_config.x86_64.apk",
            "split_config.en.apk", "main.obb", "Android/obb/../../evil.obb"};

    private File writeBundle() throws Exception {
        File bundle = new File(RuntimeEnvironment.getApplication().getCacheDir(), "game.xapk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(bundle))) {
            zip.putNextEntry(new ZipEntry("manifest.json"));
            // The manifest maps main.obb to Android/obb/com.example.game/main.1.obb and lists no
            // other expansion file.
            zip.write(("{\"package_name\":\"com.example.game\",\"expansions\":[{\"file\":\"main.obb\","
                    + "\"install_path\":\"Android/obb/com.example.game/main.1.obb\"}]}").getBytes(StandardCharsets.UTF_8));
            for (String name : ENTRIES) {
                zip.putNextEntry(new ZipEntry(name));
                zip.write(name.getBytes(StandardCharsets.UTF_8));
            }
        }
        return bundle;
    }

    @Test
    public void installsABundleForItsPackageCopyingItsObbIntoAndroidObbOnly() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ApkInstaller.INSTANCE.installFile(context, writeBundle());
        List<PackageInstaller.SessionInfo> sessions = context.getPackageManager().getPackageInstaller().getAllSessions();
        // The first session must carry the package name from the manifest.
        assertEquals("com.example.game", sessions.get(0).getAppPackageName());
        File root = Environment.getExternalStorageDirectory();
        assertEquals("main.obb", new String(Files.readAllBytes(new File(root, "Android/obb/com.example.game/main.1.obb")
                .toPath()), StandardCharsets.UTF_8));
        assertFalse(new File(root, "evil.obb").exists());
    }

    private static List<String> kept(ArrayList<ZipEntry> apks) {
        List<String> names = new ArrayList<>();
        for (ZipEntry entry : ApkInstaller.INSTANCE.filterSplitsByAbi(apks)) {
            names.add(entry.getName());
        }
        return names;
    }

    @Test
    public void keepsTheSplitsOfTheDevicesFirstAbiThatTheBundleHas() throws Exception {
        // Replaces the static Build.SUPPORTED_ABIS by reflection so the device lists arm64-v8a
        // before x86_64.
        ReflectionHelpers.setStaticField(Build.class, "SUPPORTED_ABIS", new String[] {"arm64-v8a", "x86_64"});
        try (ZipFile zip = new ZipFile(writeBundle())) {
            ArrayList<ZipEntry> apks = new ArrayList<>();
            for (String name : new String[] {"base.apk", "split_config.x86_64.apk", "split_config.en.apk"}) {
                apks.add(zip.getEntry(name));
            }
            // x86_64 is the only ABI of the device that the splits offer.
            assertEquals(List.of("base.apk", "split_config.en.apk", "split_config.x86_64.apk"), kept(apks));
            // Inserting the arm64-v8a split at index 1 gives the device's first ABI a match, so it
            // wins and the x86_64 split is dropped; in both results the ABI split comes after the
            // other entries, wherever it sat in the input.
            apks.add(1, zip.getEntry("split_config.arm64_v8a.apk"));
            assertEquals(List.of("base.apk", "split_config.en.apk", "split_config.arm64_v8a.apk"), kept(apks));
        }
    }
}
