package h5.game.service;

/**
 * Makes text safe inside a JavaScript string literal in either quotes, also when it travels in a
 * {@code javascript:} URL (so % is escaped too): the page needs no decoding.
 */
public class JsEncoder {

    public static String encode(String text) {
        StringBuilder out = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '\\': out.append("\\\\"); break;
                case '"': out.append("\\\""); break;
                case '\'': out.append("\\'"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\u2028': out.append("\\u2028"); break;
                case '\u2029': out.append("\\u2029"); break;
                case '%': out.append("\\u0025"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
