package app.ads;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class AdManagerTest {

    @Test
    public void unknownPlacementIsADisabledDefault() {
        AdManager manager = new AdManager();
        assertFalse(manager.getPlacement("ad_unknown").enable);
    }
}
