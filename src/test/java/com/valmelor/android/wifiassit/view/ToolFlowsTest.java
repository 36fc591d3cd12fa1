/*
 * Runs the network tools end to end. Accelerate shows a stored score and leads on to detection.
 * Detection scans and hands a WifiInfo-based AccountModel to the detail page, which also has a
 * fallback for no network. A real speed test runs against a local HTTP server, and the speed gauge
 * is animated. Several pages advance on real timers, so runUntil sleeps and moves the main looper
 * clock forward by the real time that passed, keeping posted delays and wall-clock measurements in
 * step. MMKV, LiveDataBus channels and the server system property persist between tests, so each
 * test sets or clears what it reads.
 */
package com.valmelor.android.wifiassit.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sun.net.httpserver.HttpServer;
import com.tencent.mmkv.MMKV;
import com.valmelor.android.wifiassit.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.lib.core.event.bus.LiveDataBus;
import app.lib.core.wifi.net.NetType;
import app.lib.core.wifi.viewmodel.SpeedViewModel;
import app.shared.core.ui.base.state.StateChecker;
import app.tools.core.ui.account.data.AccountModel;
import app.ui.binding.MainScreenBinding;
import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ToolFlowsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Real time passes, the main looper's clock with it, until the condition holds. */
    public static void runUntil(BooleanSupplier done, long maxMs) throws InterruptedException {
        long last = System.currentTimeMillis();
        // Each pass sleeps about 10 ms, then idles the looper for exactly the measured gap; for
        // example, 12 ms of real time moves the looper clock 12 ms. The loop stops once done holds
        // or maxMs has passed and returns either way, so callers assert the condition afterwards.
        // With done always false, it simply lets maxMs go by.
        for (long end = last + maxMs; !done.getAsBoolean() && last < end; ) {
            Thread.sleep(10);
            long now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            last = now;
        }
    }

    private Intent nextStarted() {
        // Returns null when nothing was started, so a missing launch fails where the caller
        // dereferences it.
        return shadowOf(app).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // The idle runs whatever the click posted, such as the activity start, before the caller
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void accelerateShowsItsScoreAndOpensDetection() {
        NetAccelerateActivity accelerate = Robolectric.buildActivity(NetAccelerateActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Once its work has run in the idle, the accelerate page finishes itself and launches the
        // result page.
        assertTrue(accelerate.isFinishing());
        assertTrue(StateChecker.isShown("accelerate"));
        Intent result = nextStarted();
        assertEquals(NetAccelerateResultActivity.class.getName(), result.getComponent().getClassName());

        NetAccelerateResultActivity page = Robolectric.buildActivity(NetAccelerateResultActivity.class, result).setup().get();
        // The result page keeps its score in MMKV under "result:netacc", read as 0 when absent.
        int score = MMKV.defaultMMKV().decodeInt("result:netacc", 0);
        assertTrue("first run scores 30 to 49: " + score, score >= 30 && score < 50);
        assertEquals("网速提升" + score + "%", text(page, R.id.result_description));
        // A later run shows the stored score again.
        NetAccelerateResultActivity again = Robolectric.buildActivity(NetAccelerateResultActivity.class, result).setup().get();
        // The second page is built from the same intent, so a matching text shows it read the
        // saved value instead of drawing a new one.
        assertEquals("网速提升" + score + "%", text(again, R.id.result_description));

        click(page, R.id.result_action);
        assertEquals(NetDetectionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void detectionRunsItsStepsAndTheDetailShowsTheNetwork() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("HomeNet");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        // Detection reads the network type from the "/net_status" bus channel, so WIFI here makes
        // it use the connection whose SSID is set above.
        LiveDataBus.getInstance().getChannel("/net_status", Integer.class).setValue(NetType.WIFI.value);
        // A paused Choreographer no longer runs frame callbacks automatically as the looper clock
        // moves.
        ShadowChoreographer.setPaused(true);

        NetDetectionActivity detection = Robolectric.buildActivity(NetDetectionActivity.class).setup().get();
        MainScreenBinding binding = detection.binding;
        // The detection steps run on real timers; 8000 ms is the cap.
        runUntil(detection::isFinishing, 8000);
        assertTrue(detection.isFinishing());
        // After the scan, every step view ends visible and every icon view invisible.
        for (View step : new View[]{binding.headline, binding.subheadline, binding.labelOne, binding.labelTwo, binding.valueText, binding.footnote}) {
            assertEquals(View.VISIBLE, step.getVisibility());
        }
        for (View icon : new View[]{binding.leadingIcon, binding.trailingIcon, binding.avatar, binding.closeIcon, binding.shareIcon, binding.editIcon}) {
            assertEquals(View.INVISIBLE, icon.getVisibility());
        }
        assertEquals(Boolean.FALSE, detection.viewModel.scanFinished.getValue());

        Intent detail = nextStarted();
        // The detail intent carries an AccountModel under "wifiinfo" whose SSID came from the
        // shadow WifiInfo.
        assertEquals("HomeNet", ((AccountModel) detail.getSerializableExtra("wifiinfo")).getSsid());
        NetDetectionDetailActivity page = Robolectric.buildActivity(NetDetectionDetailActivity.class, detail).setup().get();
        assertEquals("HomeNet", text(page, R.id.result_description));
        click(page, R.id.result_action);
        assertEquals(NetSpeedActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void theDetailNamesNoNetworkUnknown() {
        // Two cases show the same unknown-network text: no extra at all, and NO_NET with an empty
        // SSID.
        assertEquals("未知网络", text(Robolectric.buildActivity(NetDetectionDetailActivity.class).setup().get(), R.id.result_description));

        LiveDataBus.getInstance().getChannel("/net_status", Integer.class).setValue(NetType.NO_NET.value);
        AccountModel none = new AccountModel();
        none.setSsid("");
        Intent intent = new Intent(app, NetDetectionDetailActivity.class).putExtra("wifiinfo", none);
        assertEquals("未知网络", text(Robolectric.buildActivity(NetDetectionDetailActivity.class, intent).setup().get(), R.id.result_description));
    }

    @Test
    public void speedTestMeasuresAndTheResultShowsTheDownloadSpeed() throws Exception {
        HttpServer server = SpeedTestServer.start(0, 0);
        // The port is read back from the started server, so the view model is pointed at whatever
        // port it bound.
        System.setProperty(SpeedViewModel.SERVER_PROPERTY, "http://localhost:" + server.getAddress().getPort());
        try {
            // The page starts the test twice on create; one run is made. Its stages are recorded from
            // before the first one reaches the main looper.
            ActivityController<NetSpeedActivity> controller = Robolectric.buildActivity(NetSpeedActivity.class).create();
            NetSpeedActivity speed = controller.get();
            // Nothing is saved before the first run.
            assertNull(speed.viewModel.loadSavedResults());
            List<Integer> states = new ArrayList<>();
            // The observer is attached after create but before start, so it catches every state,
            // and observeForever needs no lifecycle owner.
            speed.viewModel.getStateLiveData().observeForever(states::add);
            controller.start().postCreate(null).resume().visible();
            runUntil(speed::isFinishing, 20000);
            // An extra 200 ms lets any late state post arrive, so the list below also proves
            // nothing follows DONE.
            runUntil(() -> false, 200);
            assertTrue(speed.isFinishing());
            assertEquals(Arrays.asList(SpeedViewModel.STATE_PING, SpeedViewModel.STATE_DOWNLOAD,
                    SpeedViewModel.STATE_UPLOAD, SpeedViewModel.STATE_DONE), states);
            // The saved results equal the three displayed values, in the order ping, download,
            // upload.
            assertArrayEquals(new String[]{speed.viewModel.getPingLiveData().getValue(), speed.viewModel.getDownloadLiveData().getValue(),
                    speed.viewModel.getUploadLiveData().getValue()}, speed.viewModel.loadSavedResults());
            // Ping shows as whole milliseconds, and both speeds show one decimal place followed by
            // Mbps.
            assertTrue(speed.binding.pingText.getText().toString().matches("\\d+ms"));
            assertTrue(speed.binding.downloadText.getText().toString().matches("\\d+\\.\\dMbps"));
            assertTrue(speed.binding.uploadText.getText().toString().matches("\\d+\\.\\dMbps"));
            assertTrue(Float.parseFloat(speed.binding.uploadText.getText().toString().replace("Mbps", "")) > 0);

            Intent result = nextStarted();
            String download = result.getStringExtra("speed");
            // The "speed" extra equals getResultLiveData, and the result page shows it followed by
            // MB/s.
            assertEquals(speed.viewModel.getResultLiveData().getValue(), download);
            assertTrue(Float.parseFloat(download) > 0);
            NetSpeedResultActivity page = Robolectric.buildActivity(NetSpeedResultActivity.class, result).setup().get();
            assertEquals("网速达到" + download + "MB/s", text(page, R.id.result_description));
            click(page, R.id.result_action);
            // The result page's action leads to RubishActivity.
            assertEquals("com.valmelor.android.wifiassit.mvvm.anim.RubishActivity", nextStarted().getComponent().getClassName());
        } finally {
            server.stop(0);
            // Clearing the property keeps later tests from using the stopped server.
            System.clearProperty(SpeedViewModel.SERVER_PROPERTY);
        }
    }

    @Test
    public void theGaugeStepsTowardTheSpeedAndTurnsTheNeedle() throws Exception {
        // With no server the test ends at once (DONE stops its gauge); the gauge is then run by hand.
        System.clearProperty(SpeedViewModel.SERVER_PROPERTY);
        NetSpeedActivity speed = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        runUntil(speed::isFinishing, 5000);
        NetSpeedActivity.setProgress(speed, 60);
        speed.binding.speedGauge.setProgress(50);
        speed.toggleSpeedAnimation(true);
        // Stepping from 50 toward the target 60 one per tick passes 51 … 58 and stops, because at
        // 58 the gap is only 2; the extra 300 ms shows it holds there.
        runUntil(() -> speed.binding.speedGauge.getProgress() == 58, 3000);
        runUntil(() -> false, 300);
        speed.toggleSpeedAnimation(false);

        // 1 a tick while more than 2 below, then it holds.
        assertEquals(58, speed.binding.speedGauge.getProgress());
        assertEquals("58Mbps", speed.binding.speedValue.getText().toString());
        // Needle rotation is progress × 2.19166667 + 10; for 58 that is about 137.12 degrees.
        assertEquals(58 * 2.19166667 + 10, speed.binding.needle.getRotation(), 0.01);
        int unreached = ContextCompat.getColor(speed, R.color.speed_color);
        for (int i = 0; i < speed.speedLabels.length; i++) {
            // Labels whose threshold is below 58 turn white; the rest, including a threshold of
            // exactly 58, keep speed_color.
            assertEquals("label " + speed.speedThresholds[i], speed.speedThresholds[i] < 58 ? 0xffffffff : unreached,
                    speed.speedLabels[i].getCurrentTextColor());
        }
    }

    @Test
    public void aDestroyedSpeedPageStopsItsGauge() throws Exception {
        System.clearProperty(SpeedViewModel.SERVER_PROPERTY);
        ActivityController<NetSpeedActivity> controller = Robolectric.buildActivity(NetSpeedActivity.class).setup();
        NetSpeedActivity speed = controller.get();
        runUntil(speed::isFinishing, 5000);
        // As the download stage does, then the page goes before the test is done.
        speed.toggleSpeedAnimation(true);
        // The page is paused, stopped and destroyed while the animation is still on.
        controller.pause().stop().destroy();
        runUntil(() -> false, 200);
        NetSpeedActivity.setProgress(speed, 60);
        runUntil(() -> false, 500);
        // A target set after destroy never moves the gauge: after 500 ms it is still 0.
        assertEquals(0, speed.binding.speedGauge.getProgress());
    }
}
