package r.c.d.c;

import ads.core.data.model.AdRequest;

/**
 * Stand-in for the ad mediation SDK's load error (the SDK is not served): a code and a
 * description. The stand-in's loads all end in noFill().
 */
public class n implements AdRequest {

    private final String code;
    private final String desc;

    public n(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public static n noFill() {
        return new n("no_fill", "no ad filled this request");
    }

    /** The full error text. */
    public String b() {
        return "code:" + code + ", desc:" + desc;
    }

    @Override
    public String getId() {
        return code;
    }

    @Override
    public String getName() {
        return desc;
    }

    @Override
    public String toString() {
        return b();
    }
}
