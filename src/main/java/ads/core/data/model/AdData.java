/*
 * Read-only view of an ad event's label and detail text.
 */
package ads.core.data.model;

/**
 * A shown, clicked or closed ad as AdInfoFactory.fromAdData reads it.
 */
public interface AdData {

    String getLabel();

    String getDetail();
}
