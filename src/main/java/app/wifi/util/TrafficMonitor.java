/*
 * Measures received traffic while a background thread downloads a fixed file and discards the
 * bytes. startMonitoring starts a Timer that, every 100 ms, reports the bytes received since its
 * previous tick, and starts a DownloadThread. The total received since the download began is
 * reported once, in MB, either when 10 s have passed or when the download ends. reportSpeed is
 * synchronized and clears the listener, so whichever of the two comes later sends nothing.
 */
package app.wifi.util;

import android.net.TrafficStats;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Timer;
import java.util.TimerTask;

/**
 * <pre>
 * desc   : 流量监控
 * </pre>
 */
public class TrafficMonitor {

    public SpeedListener listener;
    public long lastRxBytes;
    public long baseRxBytes = 0;

    /**
     * byte转mb
     */
    public static float bytesToMb(long bytes) {
        // Divides by 1,048,576, so 2,097,152 bytes gives 2.0; zero and negative counts give 0.
        if (bytes == 0) return 0f;
        if (bytes > 0) {
            return bytes / (1024 * 1024F);
        }
        return 0f;
    }

    public long getRxDelta() {
        // TrafficStats gives a device-wide counter, so traffic from other apps is included.
        return TrafficStats.getTotalRxBytes() - baseRxBytes;
    }

    public final synchronized void reportSpeed() {
        long delta = getRxDelta();
        if (listener != null) {
            listener.onSpeedMb(bytesToMb(delta));
            // One final report: the 10 s limit or the download's end, whichever comes first.
            listener = null;
        }
    }

    public void startMonitoring(SpeedListener listener) {
        this.listener = listener;
        lastRxBytes = TrafficStats.getTotalRxBytes();
        final long startTime = System.currentTimeMillis();
        final Timer scheduler = new Timer();
        scheduler.schedule(new TimerTask() {
            @Override
            public void run() {
                // Uses the listener passed in, not the field, so these ticks continue after
                // reportSpeed nulls the field, until the Timer is cancelled.
                listener.onBytesDelta(getRxSpeed());
                if (System.currentTimeMillis() - startTime > 10000) {
                    scheduler.cancel();
                    reportSpeed();
                }
            }
        }, 0, 100);

        DownloadThread downloadThread = new DownloadThread(scheduler, new ThreadCallback() {
            @Override
            public void start() {
                // The base is taken when the thread starts, so the final figure covers only
                // traffic from the download's start onward.
                baseRxBytes = TrafficStats.getTotalRxBytes();
            }

            @Override
            public void onFinish() {
                reportSpeed();
            }
        });
        downloadThread.start();
    }

    public long getRxSpeed() {
        // Counts the bytes since the previous tick, or since startMonitoring for the first tick,
        // and then moves the baseline forward.
        long received = TrafficStats.getTotalRxBytes() - lastRxBytes;
        lastRxBytes = TrafficStats.getTotalRxBytes();
        return (int) received;
    }

    public interface SpeedListener {
        void onBytesDelta(long delta);

        void onSpeedMb(float speedMb);
    }

    public interface ThreadCallback {
        void start();

        void onFinish();
    }

    public static class DownloadThread extends Thread {

        public Timer timer;
        public ThreadCallback callback;

        public DownloadThread(Timer timer, ThreadCallback callback) {
            this.timer = timer;
            this.callback = callback;
        }

        @Override
        public void run() {
            if (callback != null) {
                callback.start();
            }

            InputStream inputStream = null;
            try {
                URL url = new URL("https://dldir1.qq.com/weixin/android/weixin806android1900.apk");
                URLConnection con = url.openConnection();
                inputStream = con.getInputStream();
                // Reads one byte at a time and discards it until the end of the stream.
                while (inputStream.read() != -1) {
                }
            } catch (Exception e) {
                e.printStackTrace();

            } finally {
                // The finally block runs on success or failure, so the Timer stops and the final
                // report fires even if the connection throws.
                timer.cancel();
                if (callback != null) {
                    callback.onFinish();
                }

                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
