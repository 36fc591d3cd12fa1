/*
 * Runs a timed network-check screen that animates six status rows, fills in the current Wi-Fi
 * details, then hands off to NetDetectionDetailActivity. setupContent builds the binding and view
 * model, and on a fresh start it calls startTimer and loadWifiInfo, then plays the loader; when
 * the loader ends, jumpToDetail runs. A Timer thread sends numbered messages every 450 ms to the
 * handler. The handler runs on the main thread and reveals one row per message while counter walks
 * from 0 to maxCount. The back key and the back button are swallowed while the screen is up, and
 * onDestroy cancels the timer and its task.
 */
package com.valmelor.android.wifiassit.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.lifecycle.ViewModelProviders;

import com.valmelor.android.wifiassit.R;

import java.text.DecimalFormat;
import java.util.Timer;
import java.util.TimerTask;

import app.ads.AdViewHelper;
import app.sdk.analytics.AnalyticsEvents;
import app.sdk.util.MLog;
import app.ui.binding.MainScreenBinding;
import app.tools.core.ui.account.data.AccountModel;
import app.lib.core.wifi.resource.ResourceHolder;
import app.lib.core.wifi.ui.BaseActivity;
import app.shared.core.ui.base.state.StateChecker;
import app.lib.core.wifi.util.ToastUtil;
import app.wifi.util.WifiUtils;
import app.tools.core.ui.model.SettingsModel;

public class NetDetectionActivity extends BaseActivity {
    /**
     * Rebuilt on every startTimer call and kept so onDestroy can cancel it.
     */
    public TimerTask detectTask;
    public MainScreenBinding binding;

    public SettingsModel viewModel;
    public AccountModel wifiInfo;

    public ResourceHolder resourceHolder;


    /**
     * Last step number the timer sends; with counter starting at 0 the timer fires seven times,
     * for steps 0 through 6, before it cancels itself.
     */
    public int maxCount = 6;
    /**
     * Incremented only inside the timer task through getAndIncrementCounter, and reread there to
     * pick each message's step number.
     */
    public int counter = 0;

    /**
     * Created by the no-argument constructor during activity construction, so it is bound to the
     * main looper and every message runs on the UI thread even though the timer sends from its own
     * thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Cases 0 to 6 match the step numbers sent by the timer, one per 450 ms tick; case 0
            // starts all icon animations, and each later case stops one icon, hides it and shows
            // its matching text view.
            switch (msg.what) {
                case 0:
                    // One Animation instance is shared by all six icons so they move in step; the
                    // later cases clear it view by view.
                    Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down_to_up);
                    getBinding(NetDetectionActivity.this).leadingIcon.startAnimation(anim);
                    getBinding(NetDetectionActivity.this).trailingIcon.startAnimation(anim);
                    getBinding(NetDetectionActivity.this).avatar.startAnimation(anim);
                    getBinding(NetDetectionActivity.this).closeIcon.startAnimation(anim);
                    getBinding(NetDetectionActivity.this).shareIcon.startAnimation(anim);
                    getBinding(NetDetectionActivity.this).editIcon.startAnimation(anim);
                    break;
                case 1:
                    // Checking getAnimation first means clearAnimation runs only on a view that
                    // still has one; the view is hidden either way.
                    if(getBinding(NetDetectionActivity.this).leadingIcon.getAnimation()!=null){
                        getBinding(NetDetectionActivity.this).leadingIcon.clearAnimation();
                    }
                    getBinding(NetDetectionActivity.this).leadingIcon.setVisibility(View.INVISIBLE);
                    getBinding(NetDetectionActivity.this).headline.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    if(getBinding(NetDetectionActivity.this).trailingIcon.getAnimation()!=null){
                        getBinding(NetDetectionActivity.this).trailingIcon.clearAnimation();
                    }
                    getBinding(NetDetectionActivity.this).trailingIcon.setVisibility(View.INVISIBLE);
                    getBinding(NetDetectionActivity.this).subheadline.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    if(getBinding(NetDetectionActivity.this).avatar.getAnimation()!=null){
                        getBinding(NetDetectionActivity.this).avatar.clearAnimation();
                    }
                    getBinding(NetDetectionActivity.this).avatar.setVisibility(View.INVISIBLE);
                    getBinding(NetDetectionActivity.this).labelOne.setVisibility(View.VISIBLE);
                    break;

                case 4:
                    if(getBinding(NetDetectionActivity.this).closeIcon.getAnimation()!=null){
                        getBinding(NetDetectionActivity.this).closeIcon.clearAnimation();
                    }
                    getBinding(NetDetectionActivity.this).closeIcon.setVisibility(View.INVISIBLE);
                    getBinding(NetDetectionActivity.this).labelTwo.setVisibility(View.VISIBLE);
                    break;

                case 5:
                    // Only steps 5 and 6 touch the view model: step 5 clears firstStepDone and
                    // step 6 clears secondStepDone, alongside their row changes.
                    getViewModel(NetDetectionActivity.this).firstStepDone.setValue(false);
                    if(getBinding(NetDetectionActivity.this).shareIcon.getAnimation()!=null){
                        getBinding(NetDetectionActivity.this).shareIcon.clearAnimation();
                    }
                    getBinding(NetDetectionActivity.this).shareIcon.setVisibility(View.INVISIBLE);
                    getBinding(NetDetectionActivity.this).valueText.setVisibility(View.VISIBLE);
                    break;
                case 6:
                    getViewModel(NetDetectionActivity.this).secondStepDone.setValue(false);
                    if(getBinding(NetDetectionActivity.this).editIcon.getAnimation()!=null){
                        getBinding(NetDetectionActivity.this).editIcon.clearAnimation();
                    }
                    getBinding(NetDetectionActivity.this).editIcon.setVisibility(View.INVISIBLE);
                    getBinding(NetDetectionActivity.this).footnote.setVisibility(View.VISIBLE);
                    break;
                // Companion message sent right after every step message; arg1 carries the same
                // step number.
                case Integer.MAX_VALUE:
                    // The post-increment compares arg1 before it grows, so only the last step
                    // passes: arg1 6 >= maxCount 6 sets scanFinished to false, while arg1 0 to 5
                    // do nothing.
                    if (msg.arg1++ >= maxCount) {
                        getViewModel(NetDetectionActivity.this).scanFinished.setValue(false);
                    }
                    break;
                default:
                    break;

            }
        }
    };



    /**
     * Created lazily by startTimer and cancelled either by the task after the last step or in
     * onDestroy.
     */
    public Timer timer = null;

    /**
     * Fills wifiInfo from the system and publishes it through viewModel.wifiInfoData; setupContent
     * must have created both objects before this runs.
     */
    public final void loadWifiInfo() {
        try {
            String macAddress = WifiUtils.getMacAddress(this);
            String ipAddress = WifiUtils.getWifiIpAddress(this);
            MLog.logDebug("wifi-> mac  " + macAddress);
            MLog.logDebug("wifi-> localInetAddress  " + ipAddress);

            wifiInfo.setIpAddress(ipAddress);
            wifiInfo.setMacAddress(macAddress);
            // The subnet mask is a fixed value, not read from the network.
            wifiInfo.setSubnetMask("255.255.255.0");

            wifiInfo.setSsid(WifiUtils.getCurrentSsid(this));
            MLog.logDebug("MWifiInfo - > " + wifiInfo);
            viewModel.wifiInfoData.setValue(wifiInfo);

        } catch (Exception e) {
            // Any exception is only printed: wifiInfo keeps whatever fields were set before the
            // failure, and wifiInfoData is not updated.
            e.printStackTrace();
        }
    }

    /**
     * Each call builds a new task but reuses an existing timer; ticks run on the timer thread at
     * 0, 450, 900 and so on up to 2700 ms.
     */
    public final void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        detectTask = new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                // The step message is sent before its companion with the same number, so the
                // handler applies each step before checking whether it was the last.
                msg.what = getCounter(NetDetectionActivity.this);
                getHandler(NetDetectionActivity.this).sendMessage(msg);
                Message companionMsg = new Message();
                companionMsg.what = Integer.MAX_VALUE;
                companionMsg.arg1 = getCounter(NetDetectionActivity.this);
                getHandler(NetDetectionActivity.this).sendMessage(companionMsg);
                // After the increment, counter reaches 7 on the seventh tick, which exceeds
                // maxCount 6, so the timer cancels itself right after sending step 6.
                getAndIncrementCounter(NetDetectionActivity.this);
                if (getCounter(NetDetectionActivity.this) > getMaxCount(NetDetectionActivity.this)) {
                    timer.cancel();
                }
            }
        };
        timer.schedule(detectTask, 0, 450);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        MLog.logDebug("timer = " + "onDestroy");
        if (resourceHolder != null) {
            resourceHolder.release();
        }
        // Cancelling both the timer and its task stops further step messages; messages already
        // queued on the handler are left in place.
        if (timer != null) {
            timer.cancel();
        }
        if(detectTask!=null){
            detectTask.cancel();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Tracked for every key press, before the key code is checked.
        AnalyticsEvents.trackEvent("netdetector_icon_back_click");
        // A null event comes from the on-screen back button. Both it and the hardware back key get
        // a toast asking the user not to leave, and are consumed so the screen stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK || event == null) {
            ToastUtil.show("正在工作中，请勿退出");

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Plain launch with no extras; the screen gathers its own Wi-Fi data.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, NetDetectionActivity.class);
        context.startActivity(starter);
    }

    @Override
    public String getPageName() {
        // The same key is later passed to StateChecker.markShown when the loader finishes.
        return "netdetection";
    }

    @Override
    public void setupContent(Bundle savedInstanceState) {

        binding = MainScreenBinding.inflate(LayoutInflater.from(this));
        setContentView(binding.getRoot());

        viewModel = ViewModelProviders.of(this).get(SettingsModel.class);
        // wifiInfo starts empty and is filled only by loadWifiInfo.
        wifiInfo = new AccountModel();
        binding.setSettingsModel(viewModel);
        binding.setAccountModel(wifiInfo);
        binding.setLifecycleOwner(this);

        // Routes the back button through onKeyDown with a null event, which always lands in the
        // blocking branch.
        binding.backButton.setOnClickListener(v -> onKeyDown(KeyEvent.KEYCODE_BACK, null));

        // These two placements match the ones NetDetectionDetailActivity loads when it opens.
        AdViewHelper.showPlacement(getApplication(), "ad_scan_video", "ad_diagnosis_scan");
        AdViewHelper.showPlacement(getApplication(), "ad_end_native", "ad_diagnosis_end");


        // A fresh start runs the scan. On a restore the saved flag decides, and when it is false
        // the scan is skipped and the screen jumps on at once with a still-empty wifiInfo.
        boolean init = true;
        if (savedInstanceState != null) {
            init = savedInstanceState.getBoolean(BaseActivity.KEY_RESTORE_FLAG);
        }
        if (init) {
            // startTimer runs before loadWifiInfo, but the handler cannot process the first step
            // until this method returns on the main thread, so wifiInfo is filled before any row
            // changes.
            startTimer();
            loadWifiInfo();
            binding.loader.setAnimation("detection/data.json");
            binding.loader.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    // Errors while formatting or writing the percentage are ignored, so one failed
                    // frame does not stop the loader.
                    try {
                        float value = valueAnimator.getAnimatedFraction();
                        // The 0% pattern multiplies by 100 and drops the decimals, so a fraction
                        // of 0.456 shows as 46%.
                        DecimalFormat df = new DecimalFormat("0%");
                        getBinding(NetDetectionActivity.this).badgeText.setText("" + df.format(value));
                    } catch (Exception e) {

                    }
                }
            });

            binding.loader.playAnimation();
            binding.loader.addAnimatorListener(new Animator.AnimatorListener() {
                public void onAnimationCancel(Animator animation) {

                }

                // The detail screen opens when the loader finishes, not when the timer ends; the
                // two run independently.
                public void onAnimationEnd(Animator animation) {
                    jumpToDetail();
                    StateChecker.markShown("netdetection");
                }

                public void onAnimationRepeat(Animator animation) {

                }

                public void onAnimationStart(Animator animation) {

                }
            });

            AnalyticsEvents.trackEvent("netdetector_loading_show");
        } else {
            jumpToDetail();
        }

    }

    /**
     * The isFinishing check stops a second launch if this is reached after finish has already been
     * called.
     */
    public final void jumpToDetail() {
        MLog.logDebug("ActivityNetDetectionBinding jump");
        if (!isFinishing()) {
            NetDetectionDetailActivity.start(this, wifiInfo);
            finish();
        }
    }

    /**
     * These static accessors let the handler, the timer task and the listeners reach instance
     * state.
     */
    public static MainScreenBinding getBinding(NetDetectionActivity netDetectionActivity) {
        return netDetectionActivity.binding;
    }

    public static SettingsModel getViewModel(NetDetectionActivity netDetectionActivity) {
        return netDetectionActivity.viewModel;
    }

    public static Handler getHandler(NetDetectionActivity netDetectionActivity) {
        return netDetectionActivity.handler;
    }

    public static int getMaxCount(NetDetectionActivity netDetectionActivity) {
        return netDetectionActivity.maxCount;
    }

    /**
     * Returns the old value; the timer ignores it and rereads counter afterwards.
     */
    public static int getAndIncrementCounter(NetDetectionActivity netDetectionActivity) {
        return netDetectionActivity.counter++;
    }

    public static int getCounter(NetDetectionActivity netDetectionActivity) {
        return netDetectionActivity.counter;
    }

    public static void invokeJumpToDetail(NetDetectionActivity netDetectionActivity) {
        netDetectionActivity.jumpToDetail();
    }
}
