package r.p.b.a.a.e;

import android.net.Uri;

/** Stand-in for the X5 browser's WebResourceRequest (not served): its address. */
public class p {

    private final Uri url;

    public p(Uri url) {
        this.url = url;
    }

    public Uri getUrl() {
        return url;
    }
}
