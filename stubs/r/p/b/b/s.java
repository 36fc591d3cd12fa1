package r.p.b.b;

import android.webkit.WebSettings;

/**
 * Stand-in for the X5 browser's WebSettings (not served), over the system's: a JavaScript,
 * b DOM storage, c file access, e database, d media needs a user gesture.
 */
public class s {

    private final WebSettings settings;

    public s(WebSettings settings) {
        this.settings = settings;
    }

    public void a(boolean on) {
        settings.setJavaScriptEnabled(on);
    }

    public void b(boolean on) {
        settings.setDomStorageEnabled(on);
    }

    public void c(boolean on) {
        settings.setAllowFileAccess(on);
    }

    public void d(boolean on) {
        settings.setMediaPlaybackRequiresUserGesture(on);
    }

    public void e(boolean on) {
        settings.setDatabaseEnabled(on);
    }
}
