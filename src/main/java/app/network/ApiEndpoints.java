/*
 * Derives every backend URL from one base by plain concatenation; the base comes from a system
 * property at class load.
 */
package app.network;

import android.os.Environment;

/**
 * The addresses of the app's game and campaign backend. They all hang off one base address, the
 * setting {@code app.server} (a system property, e.g. {@code http://127.0.0.1:18080} for the
 * stand-in server); {@link #setBaseUrl} points them elsewhere at run time.
 */
public class ApiEndpoints {

  public static String baseUrl;
  public static String adInfoUrl;
  public static String userGameDataUrl;
  public static String saveGameDataUrl;
  public static String adEventUrl;
  public static String gameStatusUrl;
  /** A game's page is this plus its game id. */
  public static String gameUrl;
  /**
   * setBaseUrl does not rebuild this; it stays a bare path.
   */
  public static String sourceConfigPath = "/api/source/config";
  public static String sourceDir = Environment.getExternalStorageDirectory().getPath() + "/xmsdk/source/";
  /** Sent with the ad and game reports. */
  public static String cookie = "";

  private static String userAgent;

  static {
    // With the property unset the base is empty, and every URL is just its path, such as
    // "/api/ad/info".
    setBaseUrl(System.getProperty("app.server", ""));
  }

  /**
   * Rebuilds all derived URLs; assigning baseUrl directly would leave them stale. A base ending in
   * "/" yields doubled slashes such as "//api/game/status".
   */
  public static void setBaseUrl(String url) {
    baseUrl = url;
    adInfoUrl = url + "/api/ad/info";
    userGameDataUrl = url + "/api/game/data";
    saveGameDataUrl = url + "/api/game/data/save";
    adEventUrl = url + "/api/ad/event";
    gameStatusUrl = url + "/api/game/status";
    gameUrl = url + "/game/";
  }

  public static String getUserAgent() {
    return userAgent;
  }

  public static void setUserAgent(String agent) {
    userAgent = agent;
  }
}
