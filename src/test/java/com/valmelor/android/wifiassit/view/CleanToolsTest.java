/*
 * Exercises the cleaning tools under Robolectric, using real file I/O in a temporary folder
 * registered as external storage. It covers the junk-clean and cool-down chain, the deep-clean
 * page with its per-category detail list, the storage status thresholds, the one-day unlock rule
 * in CleaningViewModel, the big-file rule and the connected-devices list. Tests move between
 * screens by idling the main looper, reading the next started intent and building the next
 * activity from it. Disk totals come only from the ShadowStatFs stats each test registers on the
 * storage root, so the status texts follow those numbers.
 */
package com.valmelor.android.wifiassit.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieTask;
import com.valmelor.android.wifiassit.R;
import com.valmelor.android.wifiassit.bean.FileTypeBean;
import com.valmelor.android.wifiassit.mvvm.anim.CoolActivity;
import com.valmelor.android.wifiassit.mvvm.anim.RubishActivity;
import com.valmelor.android.wifiassit.mvvm.result.CleanResultActivity;
import com.valmelor.android.wifiassit.mvvm.result.CoolResultActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;

import app.shared.core.ui.base.state.StateChecker;
import app.shared.core.ui.model.CleaningViewModel;
import app.wifi.util.WifiUtils;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CleanToolsTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private Application app;

    @Before
    public void setUp() {
        // Lottie tasks run on the calling thread, so animations load during setup and looper idles
        // instead of on a background executor the test cannot drain.
        LottieTask.EXECUTOR = Runnable::run;
        app = RuntimeEnvironment.getApplication();
        // Each test's files land under its own TemporaryFolder root, which JUnit deletes
        // afterwards, so files never carry over between tests.
        ShadowEnvironment.setExternalStorageDirectory(storage.getRoot().toPath());
    }

    private Intent nextStarted(Class<?> expected) {
        // Five seconds of looper time lets delayed transitions fire before the next started intent
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails when the next screen is some other class, so each call both waits and checks the
        // route.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private File file(String path, long size) throws Exception {
        File file = new File(storage.getRoot(), path);
        file.getParentFile().mkdirs();
        // setLength gives the file its size without writing data, so a 2,500,000 byte file is
        // cheap to create yet reports that length.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void junkCleanEndsOnItsResultWhoseButtonRunsCoolDownToItsResult() {
        Robolectric.buildActivity(RubishActivity.class).setup();
        Intent clean = nextStarted(CleanResultActivity.class);
        // The "cleanpage" state is already recorded by the time the result page is launched.
        assertTrue(StateChecker.isShown("cleanpage"));
        // The result page's action button leads on to the cool-down screen, which in turn ends on
        // its own result page.
        Robolectric.buildActivity(CleanResultActivity.class, clean).setup().get().binding.actionButton.performClick();
        Robolectric.buildActivity(CoolActivity.class, nextStarted(CoolActivity.class)).setup();
        nextStarted(CoolResultActivity.class);
    }

    @Test
    public void deepCleanListsACategorysFilesAndDeletesTheCheckedOnes() throws Exception {
        File apk = file("Download/app.apk", 2_500_000);
        File image = file("DCIM/a.png", 100);
        // The arguments are 1000 blocks with 100 free and 100 available, so 900 of 1000 blocks, or
        // 90 %, are in use; the page shows its low-space text for that.
        ShadowStatFs.registerStats(storage.getRoot(), 1000, 100, 100);
        DeepCleaningActivity page = Robolectric.buildActivity(DeepCleaningActivity.class).setup().get();
        assertEquals("手机空间不足", page.binding.statusText.getText().toString());
        // Categories start locked; clicking the apk button unlocks that category and opens its
        // detail list.
        assertTrue(page.viewModel.isLocked("type_apk"));

        page.binding.apkButton.performClick();
        assertFalse(page.viewModel.isLocked("type_apk"));
        DeepCleanDetailActivity detail = Robolectric.buildActivity(DeepCleanDetailActivity.class,
                nextStarted(DeepCleanDetailActivity.class)).setup().get();
        // The detail list fills only after the scan posts its result, hence the idle before
        // counting rows.
        shadowOf(Looper.getMainLooper()).idle();
        // Only the apk is listed; the png under DCIM belongs to another category.
        assertEquals(1, detail.binding.fileList.getAdapter().getItemCount());
        View row = detail.binding.fileList.getChildAt(0);
        assertEquals("app.apk", ((TextView) row.findViewById(R.id.deep_clean_file_item_name)).getText().toString());
        // 2,500,000 bytes shows as "2M", so the size text drops the fraction.
        assertEquals("2M", ((TextView) row.findViewById(R.id.deep_clean_file_size)).getText().toString());

        // Checking the row's box and pressing delete removes only checked files: the apk goes, the
        // png stays and the list empties.
        row.findViewById(R.id.deep_clean_file_cb).performClick();
        detail.binding.deleteButton.performClick();
        assertFalse(apk.exists());
        assertTrue(image.exists());
        assertEquals(0, detail.binding.fileList.getAdapter().getItemCount());
    }

    @Test
    public void storageStatusFollowsTheUsageThresholds() {
        int[] usedPercents = {70, 50};
        String[] statuses = {"手机空间紧张", "手机空间充足"};
        int[] colours = {0xffffd200, 0xff42eebd};
        for (int i = 0; i < usedPercents.length; i++) {
            // For used percent u, the stats give 100 blocks with 100 - u free: u = 70 gives 30
            // free, u = 50 gives 50 free. Each case builds a fresh page that reads the newly
            // registered stats and checks both the text and its ARGB colour.
            ShadowStatFs.registerStats(storage.getRoot(), 100, 100 - usedPercents[i], 100 - usedPercents[i]);
            DeepCleaningActivity page = Robolectric.buildActivity(DeepCleaningActivity.class).setup().get();
            assertEquals(statuses[i], page.binding.statusText.getText().toString());
            assertEquals(colours[i], page.binding.statusText.getCurrentTextColor());
        }
    }

    @Test
    public void aCategoryStaysUnlockedForADayFromItsUnlockTime() {
        CleaningViewModel model = new CleaningViewModel(app);
        assertTrue(model.isLocked("type_img"));
        // An unlock made now leaves the category open and publishes its key through getLockState.
        model.markUnlocked("type_img", System.currentTimeMillis());
        assertFalse(model.isLocked("type_img"));
        assertEquals("type_img", model.getLockState().getValue());
        // Backdating the unlock by exactly UNLOCK_MILLIS locks it again, so an unlock of that age
        // counts as expired.
        model.markUnlocked("type_img", System.currentTimeMillis() - CleaningViewModel.UNLOCK_MILLIS);
        assertTrue(model.isLocked("type_img"));
    }

    @Test
    public void theBigFileCategoryTakesFilesOfAnyTypeFromTheBigFileSize() {
        // A zip of exactly BIG_FILE_BYTES falls in category 1 despite TYPE_OTHER, while a 1-byte
        // apk does not. Size alone decides, and the threshold is inclusive.
        FileTypeBean bigZip = new FileTypeBean("/z.zip", "z.zip", DeepCleanDetailActivity.BIG_FILE_BYTES, FileTypeBean.TYPE_OTHER);
        FileTypeBean smallApk = new FileTypeBean("/x.apk", "x.apk", 1, FileTypeBean.TYPE_APK);
        assertTrue(DeepCleanDetailActivity.inCategory(1, bigZip));
        assertFalse(DeepCleanDetailActivity.inCategory(1, smallApk));
    }

    @Test
    public void connectedDevicesListsTheLocalDeviceWithItsIpAndMac() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The address is given as raw bytes, with casts because 192 and 168 exceed Java's signed
        // byte range.
        shadowOf(info).setInetAddress(java.net.InetAddress.getByAddress(new byte[] {(byte) 192, (byte) 168, 1, 23}));
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        RubNetActivity page = Robolectric.buildActivity(RubNetActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View row = page.binding.deviceList.getChildAt(0);
        assertEquals("本机", ((TextView) row.findViewById(R.id.neet_flow_item_name)).getText().toString());
        assertEquals("IP：192.168.1.23", ((TextView) row.findViewById(R.id.neet_flow_item_ip)).getText().toString());
        // The MAC line is compared against WifiUtils.getMacAddress, not the value set on the
        // WifiInfo, so the row shows that helper's answer.
        assertEquals("MAC：" + WifiUtils.getMacAddress(app), ((TextView) row.findViewById(R.id.neet_flow_item_mac)).getText().toString());
    }
}
