/*
 * Sets up the analytics SDK for an Application and keeps it in appContext for AnalyticsEvents.
 */
package app.sdk.analytics;

import android.app.Application;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.listener.OnGetOaidListener;

import app.sdk.util.MLog;
import app.sdk.util.PrefsStore;

public class AnalyticsInit {

    public static Application appContext;
    public static void init(Application context){
        appContext = context;

        UMConfigure.setLogEnabled(false);

        // preInit runs on every call, but the full init runs only when PrefsStore reports that
        // this is not the first launch.
        UMConfigure.preInit(context,null,null);
        // isFirstLaunch defaults to true, so the full init is skipped while that flag has never
        // been stored.
        if (!PrefsStore.getInstance(context).isFirstLaunch()) {
            UMConfigure.init(context, null, null, UMConfigure.DEVICE_TYPE_PHONE, null);
        }
        //统计SDK 普通统计
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
        //获取OAID
        UMConfigure.getOaid(context,new OnGetOaidListener(){
            @Override
            public void onGetOaid(String oaid) {
                // The OAID is only logged.
                MLog.logDebugWithTag("oaid"," " +oaid);

            }
        });

    }



}
