/*
 * Read-only view of a failed request's id and name strings.
 */
package ads.core.data.model;

/**
 * A failed ad request as AdInfoFactory.fromRequest reads it: the error's code and description.
 */
public interface AdRequest {

    String getId();

    String getName();
}
