/*
 * A mutable holder of four optional strings, filled through setters; toString prints all four,
 * including the ones never set.
 */
package app.sdk.report;

/**
 * What an ad report carries about the ad; AdEventReporter logs it with the event.
 */
public class AdInfo {

    private String label;
    private String id;
    private String name;
    private String detail;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public String toString() {
        // String concatenation renders unset fields as null, so an info with only a label gives
        // {label=x, id=null, name=null, detail=null}.
        return "{label=" + label + ", id=" + id + ", name=" + name + ", detail=" + detail + "}";
    }
}
