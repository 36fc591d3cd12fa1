package shared.game.service;

import com.google.gson.JsonElement;

/** Reads a reply field (a JSON element or a parsed map value) as a number or text, with a default. */
public class ResponseUtil {

    public static int toInt(Object value, int defaultValue) {
        String text = toStr(value, null);
        try {
            return text == null ? defaultValue : (int) Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static String toStr(Object value, String defaultValue) {
        if (value instanceof JsonElement) {
            JsonElement element = (JsonElement) value;
            if (element.isJsonNull()) return defaultValue;
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        return value == null ? defaultValue : String.valueOf(value);
    }
}
