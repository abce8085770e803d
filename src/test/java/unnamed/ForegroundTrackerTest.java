package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.dravenex.hfiles.webshare.WebShareActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

// ForegroundTracker binds to the process's application once; a sandbox of its own gives it this
// test's application.
@Config(instrumentedPackages = "unnamed")
@RunWith(RobolectricTestRunner.class)
public class ForegroundTrackerTest {
    @Test
    public void startTracksTheResumedActivity() {
        // Android creates the manifest's providers at process start; Robolectric leaves it to the test.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        assertTrue(AppInitializers.initializers.contains(ForegroundTrackerInitializer.INSTANCE));
        ActivityController<WebShareActivity> controller = Robolectric.buildActivity(WebShareActivity.class).setup();
        assertSame(controller.get(), ForegroundTracker.getForegroundActivity());
        assertTrue(ForegroundTracker.inForeground);

        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(ForegroundTracker.getForegroundActivity());
        assertFalse(ForegroundTracker.inForeground);
    }
}
