/*
 * Holds an ad's mutable label and enabled flag; reset() clears both to an empty label and false.
 */
package app.ad.callback;

/**
 * AdStatus 关于广告的状态
 * <p>因为不同的广告业务需求不同
 * <p>
 * 需要动态修改他的属性
 */
public class AdStatus {
    public String label;
    public boolean enabled;

    public void reset() {
        label = "";
        enabled = false;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
