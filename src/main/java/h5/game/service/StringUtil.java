package h5.game.service;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /** Fills each {} slot with the next argument, in order. */
    public static String format(String format, Object... args) {
        StringBuilder out = new StringBuilder();
        int from = 0;
        int index = 0;
        for (int slot; args != null && index < args.length && (slot = format.indexOf("{}", from)) >= 0; index++) {
            out.append(format, from, slot).append(args[index]);
            from = slot + 2;
        }
        return out.append(format.substring(from)).toString();
    }
}
