/*
 * Base callback that turns a ResponsBean into one hook call: a non-empty responsStr goes to
 * onRawResponse, otherwise code "0" goes to onData and any other non-empty code to onFailure. A
 * null bean or empty code calls nothing.
 */
package app.network;

import android.text.TextUtils;

import com.bx.xmsdk.bean.ResponsBean;

import app.util.Logger;

public class ResponseCallback {
  public void onResponse(ResponsBean bean) {
    if (bean != null) {
      if (!TextUtils.isEmpty(bean.responsStr)) {
        onRawResponse(bean.responsStr);
      } else {
        String code = bean.code;
        String desc = bean.desc;
        String data = bean.data;
        if (!TextUtils.isEmpty(code)) {
          if ("0".equals(code)) {
            onData(data);
          } else {
            onFailure(code, desc);
          }
        }
      }
    }
  }

  public void onData(String data) {
  }

  public void onRawResponse(String responseStr) {
  }

  /**
   * Default failure handling only logs.
   */
  public void onFailure(String errorCode, String errorMsg) {
    Logger.logError("ResponsCallback--" + errorCode + "---" + errorMsg);
  }
}
