/*
 * Runs SpeedViewModel's speed test against a server that cannot be reached. The test sets the
 * server through a system property and records every state the view model posts. It starts the
 * test twice and waits for the done state. It then checks that each stage was reported once, in
 * order, and that the results show placeholder values.
 */
package app.lib.core.wifi.viewmodel;

import static org.junit.Assert.assertEquals;

import com.valmelor.android.wifiassit.view.ToolFlowsTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SpeedViewModelTest {

    private final SpeedViewModel viewModel = new SpeedViewModel();
    /**
     * Every value posted to the state LiveData, in arrival order.
     */
    private final List<Integer> states = new ArrayList<>();

    @After
    public void clearSetting() {
        // Clears the server property, so later tests do not inherit the unreachable address.
        System.clearProperty(SpeedViewModel.SERVER_PROPERTY);
    }

    private void runTestTwice() throws InterruptedException {
        // Observes before starting, so the first state is not missed.
        viewModel.getStateLiveData().observeForever(states::add);
        viewModel.startTest();
        // The second start comes while the first run is still going; the expected list has each
        // stage once, so it must not add a second run.
        viewModel.startTest();
        ToolFlowsTest.runUntil(() -> states.contains(SpeedViewModel.STATE_DONE), 20000);
        // The condition is never true, so this just runs out the wait, letting any late extra
        // states arrive before the assertion.
        ToolFlowsTest.runUntil(() -> false, 200);
    }

    @Test
    public void withoutAServerTheStagesEndWithNothingMeasured() throws Exception {
        // Port 1 on localhost, so every connection fails and nothing is measured.
        System.setProperty(SpeedViewModel.SERVER_PROPERTY, "http://localhost:1");
        runTestTwice();
        assertEquals(Arrays.asList(SpeedViewModel.STATE_PING, SpeedViewModel.STATE_DOWNLOAD,
                SpeedViewModel.STATE_UPLOAD, SpeedViewModel.STATE_DONE), states);
        assertEquals("--", viewModel.getPingLiveData().getValue());
        assertEquals("0.0Mbps", viewModel.getDownloadLiveData().getValue());
        assertEquals("0.0Mbps", viewModel.getUploadLiveData().getValue());
        assertEquals("0.00", viewModel.getResultLiveData().getValue());
    }
}
