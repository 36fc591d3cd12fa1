package h5.game.service;

public class Preconditions {

    public static void checkNotNull(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void checkNotEmpty(String value, String message) {
        if (StringUtil.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
