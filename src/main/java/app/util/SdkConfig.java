/*
 * Two public static strings with getters that return whatever was last assigned to the fields.
 */
package app.util;

/**
 * The campaign SDK's credentials that the game reports carry. None are given in the app:
 * they stay empty unless set.
 */
public class SdkConfig {

  public static String appKey = "";
  public static String consumerId = "";

  public static String getAppKey() {
    return appKey;
  }

  public static String getConsumerId() {
    return consumerId;
  }
}
