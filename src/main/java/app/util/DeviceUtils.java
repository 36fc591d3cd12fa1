/*
 * Collects device details: hardware identifiers, user agent, carrier code and screen size, and
 * stores a user id fetched from a server in SourceVersionStore. getUniqueId tries the identifier
 * getters in a fixed fallback order and caches the first non-empty result in cachedDeviceId for
 * the life of the process. getUserAgent caches its result through ApiEndpoints. Most getters log
 * exceptions and return "" or 0 instead of throwing.
 */
package app.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebSettings;

import com.bx.xmsdk.bean.FlagBean;
import com.bx.xmsdk.bean.ResponsBean;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import app.network.ApiEndpoints;
import app.network.HttpClient;
import app.network.ResponseCallback;
import app.web.HiddenWebView;

public class DeviceUtils {
  /**
   * Empty means not yet found; a non-empty value short-circuits getUniqueId.
   */
  public static String cachedDeviceId = "";

  public static String getUuidFromBuild() {
    try {
      // Each Build field adds one digit, its length mod 10; a BOARD of length 12 adds "2". The
      // eight-digit string's hashCode becomes the UUID's high 64 bits and SERIAL's hashCode the
      // low bits, both sign-extended from int.
      String m_szDevIDShort = ""
          + (Build.BOARD.length() % 10)
          + (Build.BRAND.length() % 10)
          + (Build.DEVICE.length() % 10)
          + (Build.HARDWARE.length() % 10)
          + (Build.ID.length() % 10)
          + (Build.MODEL.length() % 10)
          + (Build.PRODUCT.length() % 10)
          + (Build.SERIAL.length() % 10);
      // Built only from Build fields, so the same device yields the same UUID on every call.
      return new UUID(m_szDevIDShort.hashCode(), Build.SERIAL.hashCode()).toString();
    } catch (Exception e) {
      Logger.logError(e.getMessage());
    }
    return "";
  }

  @SuppressLint("HardwareIds") public static String getAndroidId(Context context) {
    try {
      return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    } catch (Exception e) {
      Logger.logError(e.getMessage());
    }
    return "";
  }

  public static String getSerial() {
    try {
      return Build.SERIAL;
    } catch (Exception e) {
      Logger.logError(e.getMessage());
    }
    return "";
  }

  /**
   * Fallback order is IMEI, Android ID, serial, Wi-Fi MAC, the Build-derived UUID without dashes,
   * then FlagBean.oaId; TextUtils.isEmpty treats null as empty, so a null result also moves on.
   */
  public static String getUniqueId(Context context) {
    if (!TextUtils.isEmpty(cachedDeviceId)) {
      return cachedDeviceId;
    }
    try {
      try {
        String deviceId = getImei(context);
        if (TextUtils.isEmpty(deviceId)) {
          deviceId = getAndroidId(context);
          if (TextUtils.isEmpty(deviceId)) {
            deviceId = getSerial();
            if (TextUtils.isEmpty(deviceId)) {
              deviceId = getWifiMac(context);
              if (TextUtils.isEmpty(deviceId)) {
                deviceId = getUuidFromBuild().replace("-", "");
                if (TextUtils.isEmpty(deviceId)) {
                  deviceId = FlagBean.oaId;
                }
              }
            }
          }
        }
        // An empty result is cached too, but the isEmpty check above means it is recomputed next
        // time.
        cachedDeviceId = deviceId;
        return deviceId;
      } catch (Exception e) {
        Logger.logError(e.getMessage());
        cachedDeviceId = "";
        return "";
      }
    } catch (Throwable e) {
      // Errors that are not Exceptions return whatever is cached, possibly "".
      return cachedDeviceId;
    }
  }

  /**
   * A WebView is created only when ApiEndpoints holds no user agent; its default string is stored
   * there and the view destroyed, so later calls skip the WebView.
   */
  public static String getUserAgent(Context context) {
    String userAgent = "";
    try {
      userAgent = ApiEndpoints.getUserAgent();
      if (TextUtils.isEmpty(userAgent)) {
        HiddenWebView webView = new HiddenWebView(context);
        WebSettings settings = webView.getSettings();
        userAgent = settings.getUserAgentString();

        ApiEndpoints.setUserAgent(userAgent);
        webView.destroy();
      }
      Logger.log("useragent" + userAgent);
      return userAgent;
    } catch (Exception e) {
      Logger.logError(e.getMessage());
    }
    return "";
  }

  /**
   * 获取IMEI唯一识别码
   */
  @SuppressLint("MissingPermission") public static String getImei(Context context) {
    // Throwable is caught, so any failure of the lookup, including a missing permission, yields
    // "".
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      return tm.getDeviceId();
    } catch (Throwable e) {
      Logger.logError(e.getMessage());
    }
    return "";
  }

  /**
   * 获取IMSI码
   */
  @SuppressLint({ "MissingPermission", "HardwareIds" }) public static String getImsi(Context context) {
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      String imsi = tm.getSubscriberId();
      Logger.log("" + imsi);
      return imsi;
    } catch (Throwable e) {
      // Unlike getImei, failures here are not logged.
      return "";
    }
  }

  @SuppressLint({ "HardwareIds", "MissingPermission" }) public static String getWifiMac(Context context) {
    try {
      Context applicationContext = context.getApplicationContext();
      WifiManager wifi =
          (WifiManager) applicationContext.getSystemService(Context.WIFI_SERVICE);
      // A null WifiManager yields "".
      if (wifi != null) {
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
      }
    } catch (Exception e) {
      Logger.logError(e.getMessage());
    }
    return "";
  }

  /**
   * Requests user data and stores the extracted user id in SourceVersionStore; every path,
   * including failure, stores a value, "" when nothing was extracted.
   */
  public static void syncUserData(final Context context) {
    try {
      HttpClient.request("", "", null, new ResponseCallback() {
        @Override public void onResponse(ResponsBean bean) {
          super.onResponse(bean);
          String userDataStr = bean.data;
          Logger.log("" + userDataStr);
          String userId = "";
          if (!TextUtils.isEmpty(userDataStr)) {
            int start = userDataStr.indexOf("{");
            int end = userDataStr.lastIndexOf("}");
            // Keeps the span from the first "{" to the last "}", so "cb({"x":1})" becomes
            // "{"x":1}"; no "{" or a "}" before it gives "".
            userDataStr = start < 0 || end < start ? "" : userDataStr.substring(start, end + 1);
            Logger.log("" + userDataStr);
            if (!TextUtils.isEmpty(userDataStr)) {
              try {
                JSONObject jsonObject = new JSONObject(userDataStr);
                userId = jsonObject.getString("");
              } catch (JSONException e) {
                e.printStackTrace();
                // userId is still "" here, so the write at the end stores "" again.
                SourceVersionStore.getInstance(context).putString("", "");
              }
            }
            Logger.log("" + userId);
          }

          SourceVersionStore.getInstance(context).putString("", userId);
        }

        @Override public void onFailure(String errorCode, String errorMsg) {
          super.onFailure(errorCode, errorMsg);
          SourceVersionStore.getInstance(context).putString("", "");
        }
      });
    } catch (Exception e) {
      Logger.logError(e.getMessage());
    }
  }

  /**
   * Returns "0" without an IMSI, "1" for prefixes 46000, 46002 and 46007, "3" for 46001 and 46006,
   * "2" for 46003 and "99" otherwise; an IMSI beginning 46006 gives "3".
   */
  public static String getCarrierCode(Context context) {
    String carrierCode = "0";

    String imsi = getImsi(context);
    Logger.log("" + imsi);
    if (!TextUtils.isEmpty(imsi)) {
      if (imsi.startsWith("46000") || imsi.startsWith("46002") || imsi.startsWith("46007")) {
        carrierCode = "1";
      } else if (imsi.startsWith("46001") || imsi.startsWith("46006")) {
        carrierCode = "3";
      } else if (imsi.startsWith("46003")) {
        carrierCode = "2";
      } else {
        carrierCode = "99";
      }
    }

    return carrierCode;
  }

  /**
   * 屏幕高度
   */
  public static int getScreenHeight(Context context) {
    // Pixels from the context's display metrics; 0 when the context is null or the lookup throws.
    int screenHeight = 0;
    if (context != null) {
      try {
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
      } catch (Exception e) {
        Logger.logError(e.getMessage());
      }
    }
    return screenHeight;
  }

  /**
   * 屏幕宽度
   */
  public static int getScreenWidth(Context context) {
    int screenWidth = 0;
    if (context != null) {
      try {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
      } catch (Exception e) {
        Logger.logError(e.getMessage());
      }
    }
    return screenWidth;
  }
}
