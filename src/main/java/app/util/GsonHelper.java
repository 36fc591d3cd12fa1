/*
 * Shares one Gson instance through getInstance, with thin fromJson and toJson wrappers; Holder's
 * static field is created when Holder is first used.
 */
package app.util;

import com.google.gson.Gson;

public class GsonHelper {
  public Gson gson = new Gson();

  public static class Holder {
    public static GsonHelper instance = new GsonHelper();

    public static GsonHelper getInstance() {
      return instance;
    }
  }

  public static GsonHelper getInstance() {
    return Holder.getInstance();
  }

  public <T> T fromJson(String json, Class<T> classOfT) {
    return gson.fromJson(json, classOfT);
  }

  public String toJson(Object object) {
    return gson.toJson(object);
  }
}
