package r.p.b.a.a.e;

import android.webkit.ConsoleMessage;

/** Stand-in for the X5 browser's console message (not served): a message, b source, c line. */
public class b {

    private final ConsoleMessage message;

    public b(ConsoleMessage message) {
        this.message = message;
    }

    public String a() {
        return message.message();
    }

    public String b() {
        return message.sourceId();
    }

    public int c() {
        return message.lineNumber();
    }
}
