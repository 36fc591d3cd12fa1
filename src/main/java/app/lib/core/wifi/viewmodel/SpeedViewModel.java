/*
 * Runs one speed test at a time on its own thread: a ping stage, a timed download and a timed
 * upload, then saves the three texts to MMKV. Every value reaches its LiveData through one
 * main-thread handler, so observers see stages and results in the order the test produced them.
 * The running flag blocks a second start until the DONE post clears it, and loadSavedResults reads
 * the stored texts back.
 */
package app.lib.core.wifi.viewmodel;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;

/**
 * The speed test: ping, download and upload against the server that the setting
 * {@link #SERVER_PROPERTY} names (its base URL), run on a background thread. It posts the stage,
 * the live speed (Mbps) and each result; the numbers come from the bytes moved and the time taken.
 */
public class SpeedViewModel extends ViewModel {
    public static final Integer STATE_PING = 1;
    public static final Integer STATE_DOWNLOAD = 2;
    public static final Integer STATE_UPLOAD = 3;
    public static final Integer STATE_DONE = 4;

    /** System property with the speed test server's base URL, e.g. http://localhost:8089. */
    public static final String SERVER_PROPERTY = "speedtest.url";
    public static final int PING_COUNT = 4;
    /**
     * 32 MiB, or 33,554,432 bytes, is asked of the server as the download size. The 16 MiB below
     * caps the upload.
     */
    public static final long DOWNLOAD_BYTES = 32L << 20;
    public static final long UPLOAD_BYTES = 16L << 20;
    /** A download or upload stops after this long, with what it moved so far. */
    public static final long STAGE_LIMIT_MS = 5000;

    public final MutableLiveData<Integer> stateLiveData = new MutableLiveData<>();
    public final MutableLiveData<Float> speedLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> resultLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> pingLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> downloadLiveData = new MutableLiveData<>();
    public final MutableLiveData<String> uploadLiveData = new MutableLiveData<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Cleared in the same handler queue as the results and after them, so a new test cannot start
     * while the old one's posts are pending.
     */
    private boolean running;

    public MutableLiveData<Integer> getStateLiveData() {
        return stateLiveData;
    }

    public MutableLiveData<Float> getSpeedLiveData() {
        return speedLiveData;
    }

    /** The download speed in MB/s, as the result page shows it. */
    public MutableLiveData<String> getResultLiveData() {
        return resultLiveData;
    }

    public MutableLiveData<String> getPingLiveData() {
        return pingLiveData;
    }

    public MutableLiveData<String> getDownloadLiveData() {
        return downloadLiveData;
    }

    public MutableLiveData<String> getUploadLiveData() {
        return uploadLiveData;
    }

    /** Starts a test unless one is running: PING, DOWNLOAD, UPLOAD, then DONE. */
    public void startTest() {
        if (running) return;
        running = true;
        // With the property unset the base is empty, so URLs like "/ping" have no protocol and
        // throw MalformedURLException. Ping then shows "--" and both speeds show 0.0Mbps.
        final String server = System.getProperty(SERVER_PROPERTY, "");
        new Thread(() -> runTest(server), "speed-test").start();
    }

    /** The last test's ping, download and upload, or null before the first. */
    public String[] loadSavedResults() {
        String ping = MMKV.defaultMMKV().decodeString("speed:ping", null);
        // The ping key marks a finished test, because all three keys are written together at the
        // end. Missing speed texts read as empty.
        if (ping == null) return null;
        return new String[]{ping, MMKV.defaultMMKV().decodeString("speed:download", ""),
                MMKV.defaultMMKV().decodeString("speed:upload", "")};
    }

    private void runTest(String server) {
        post(stateLiveData, STATE_PING);
        String ping = "--";
        try {
            // A single failed round trip loses the whole ping measurement and leaves "--".
            ping = measurePing(server) + "ms";
        } catch (IOException e) {
            Log.w("SpeedViewModel", "ping failed: " + e);
        }
        post(pingLiveData, ping);

        post(stateLiveData, STATE_DOWNLOAD);
        float download = transfer(server + "/download?size=" + DOWNLOAD_BYTES, false);
        String downloadText = formatMbps(download);
        post(downloadLiveData, downloadText);
        // Converts Mbps to MiB per second: 100 Mbps is 12,500,000 bytes/s, and dividing by
        // 1,048,576 gives "11.92".
        post(resultLiveData, String.format(Locale.US, "%.2f", download * 1000000f / 8 / (1024 * 1024)));

        post(stateLiveData, STATE_UPLOAD);
        String uploadText = formatMbps(transfer(server + "/upload", true));
        post(uploadLiveData, uploadText);

        // Saved only after all stages, so an app killed mid-test keeps the previous results.
        MMKV.defaultMMKV().encode("speed:ping", ping);
        MMKV.defaultMMKV().encode("speed:download", downloadText);
        MMKV.defaultMMKV().encode("speed:upload", uploadText);
        mainHandler.post(() -> {
            running = false;
            stateLiveData.setValue(STATE_DONE);
        });
    }

    /** The shortest of PING_COUNT request round trips to the server, in ms. */
    private long measurePing(String server) throws IOException {
        // Each round trip opens a fresh connection and reads the whole body. Times are truncated
        // to whole ms, so 23.7, 19.2, 21.0 and 30.4 ms give 19.
        long best = Long.MAX_VALUE;
        for (int i = 0; i < PING_COUNT; i++) {
            long start = System.nanoTime();
            HttpURLConnection con = open(server + "/ping");
            try (InputStream in = con.getInputStream()) {
                while (in.read() != -1) {
                }
            } finally {
                con.disconnect();
            }
            best = Math.min(best, (System.nanoTime() - start) / 1000000);
        }
        return best;
    }

    /**
     * Downloads from, or uploads to, the URL until the body ends or STAGE_LIMIT_MS pass, posting
     * the live speed at most every 100 ms. Returns the speed in Mbps; 0 when nothing moved.
     */
    private float transfer(String url, boolean upload) {
        byte[] buffer = new byte[64 * 1024];
        long moved = 0;
        long start = System.nanoTime();
        long lastPost = start;
        try {
            HttpURLConnection con = open(url);
            try {
                if (upload) {
                    con.setDoOutput(true);
                    con.setRequestMethod("POST");
                    // Chunked mode streams the body instead of buffering all of it to compute a
                    // length.
                    con.setChunkedStreamingMode(buffer.length);
                }
                try (OutputStream out = upload ? con.getOutputStream() : null;
                     InputStream in = upload ? null : con.getInputStream()) {
                    int n = 0;
                    // Downloads have no byte cap and stop at the end of the body or at the time
                    // limit. Uploads stop at 16 MiB, which is exactly 256 writes of 64 KiB, or at
                    // 5,000,000,000 ns.
                    while (moved < (upload ? UPLOAD_BYTES : Long.MAX_VALUE)
                            && System.nanoTime() - start < STAGE_LIMIT_MS * 1000000) {
                        if (upload) {
                            out.write(buffer);
                            n = buffer.length;
                        } else if ((n = in.read(buffer)) == -1) {
                            break;
                        }
                        moved += n;
                        long now = System.nanoTime();
                        // 100,000,000 ns limits live posts to one per 100 ms.
                        if (now - lastPost >= 100000000L) {
                            lastPost = now;
                            post(speedLiveData, mbps(moved, now - start));
                        }
                    }
                }
                // Reading the status completes the upload. A refusal is only logged below, and the
                // speed still counts the bytes written.
                if (upload && con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("upload refused: " + con.getResponseCode());
                }
            } finally {
                con.disconnect();
            }
        } catch (IOException e) {
            Log.w("SpeedViewModel", (upload ? "upload" : "download") + " failed: " + e);
        }
        // After a failure, the speed covers what moved before it over the elapsed time; it is 0 if
        // the connection never opened.
        float speed = mbps(moved, System.nanoTime() - start);
        post(speedLiveData, speed);
        return speed;
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
        con.setConnectTimeout(5000);
        con.setReadTimeout(5000);
        con.setUseCaches(false);
        return con;
    }

    public static float mbps(long bytes, long nanos) {
        // Bytes times 8 over microseconds is megabits per second: 12,500,000 bytes in
        // 1,000,000,000 ns gives 100. A non-positive time gives 0 instead of dividing.
        return nanos <= 0 ? 0f : bytes * 8f * 1000f / nanos;
    }

    private static String formatMbps(float mbps) {
        return String.format(Locale.US, "%.1fMbps", mbps);
    }

    /**
     * Uses setValue through the handler, not postValue, so every value is delivered in order and
     * none is coalesced.
     */
    private <T> void post(MutableLiveData<T> data, T value) {
        mainHandler.post(() -> data.setValue(value));
    }
}
