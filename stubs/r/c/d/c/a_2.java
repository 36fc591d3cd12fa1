package r.c.d.c;

import ads.core.data.model.AdData;

/**
 * Stand-in for the ad mediation SDK's ad info (the SDK is not served). The stand-in fills no ad,
 * so none is ever made; it is here for the listeners' signatures.
 */
public class a_2 implements AdData {

    private final String label;
    private final String detail;

    public a_2(String label, String detail) {
        this.label = label;
        this.detail = detail;
    }

    /** The ad's label. */
    public String f() {
        return label;
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Override
    public String getDetail() {
        return detail;
    }
}
