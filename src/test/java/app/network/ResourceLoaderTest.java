/*
 * Tests ResourceLoader.updateResources against a local GameServer that reports source version 2.
 * Without storage permission nothing is fetched, not even the config. With permission but a source
 * directory that can't be written, the file is downloaded but the stored version stays 0. Pointing
 * back at the real directory downloads again and stores version 2. A further call then fetches
 * only the config. The server records every request in calls, and fetches counts them by path.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.valmelor.xiaoman.XMActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

import app.util.SourceVersionStore;
import standin.GameServer;

@RunWith(RobolectricTestRunner.class)
public class ResourceLoaderTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private GameServer server;

    @After
    public void stop() {
        server.stop();
    }

    private long fetches(String path) {
        // The server's threads append to calls, so it is read under its lock.
        synchronized (server.calls) {
            return server.calls.stream().map(call -> call.get("path")).filter(path::equals).count();
        }
    }

    /** Runs the main looper while the app's requests and its download thread finish. */
    private void settle() throws InterruptedException {
        // About one second in total: 20 short sleeps for the network and download threads, each
        // followed by draining the main looper.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void newerServerVersionDownloadsItsFilesOnlyWithStoragePermissionUntilAllArrive() throws Exception {
        server = new GameServer(0);
        server.sourceVersion = 2;
        ApiEndpoints.setBaseUrl(server.url());
        // Drops the cached store, so the version is read afresh rather than kept from another
        // test.
        SourceVersionStore.instance = null;
        Robolectric.buildActivity(XMActivity.class).setup();

        ResourceLoader.updateResources();
        settle();
        // Without the permission, updateResources makes no request at all.
        assertEquals(0, fetches("/api/source/config"));

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String sourceDir = ApiEndpoints.sourceDir;
        // createTempFile makes a regular file, so a path under it used as a directory can't hold
        // the downloaded file.
        ApiEndpoints.sourceDir = File.createTempFile("source", "").getPath() + "/";
        ResourceLoader.updateResources();
        settle();
        assertEquals(1, fetches("/source/wifi_tips.txt"));
        // The download happened, but the version is not saved because the file could not be kept.
        assertEquals(0, SourceVersionStore.getInstance(app).getInt(""));

        ApiEndpoints.sourceDir = sourceDir;
        ResourceLoader.updateResources();
        settle();
        // Since version 2 was never stored, this call downloads the file a second time.
        assertEquals(2, fetches("/source/wifi_tips.txt"));
        assertTrue(new File(ApiEndpoints.sourceDir, "wifi_tips.txt").exists());
        assertEquals(2, SourceVersionStore.getInstance(app).getInt(""));

        ResourceLoader.updateResources();
        settle();
        // Each of the three permitted calls fetched the config, but once version 2 is stored the
        // file is not downloaded again.
        assertEquals(3, fetches("/api/source/config"));
        assertEquals(2, fetches("/source/wifi_tips.txt"));
    }
}
