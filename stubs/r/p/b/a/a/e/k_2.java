package r.p.b.a.a.e;

import android.webkit.JsResult;

/** Stand-in for the X5 browser's JsResult (not served): a confirms. */
public class k_2 {

    private final JsResult result;

    public k_2(JsResult result) {
        this.result = result;
    }

    public void a() {
        result.confirm();
    }
}
