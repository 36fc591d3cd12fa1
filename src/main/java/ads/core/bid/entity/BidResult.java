/*
 * A plain holder for a winning ad's label, read field by field.
 */
package ads.core.bid.entity;

/**
 * An ad object that won its load (the interstitial), as AdInfoFactory.fromBidResult reads it.
 */
public class BidResult {

    public String label;
}
