package r.p.b.a.a.e;

import java.io.InputStream;

/** Stand-in for the X5 browser's WebResourceResponse (not served): the system's. */
public class q_2 extends android.webkit.WebResourceResponse {

    public q_2(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
