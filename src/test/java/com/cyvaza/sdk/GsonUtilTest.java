/*
 * Checks that GsonUtil writes a Date field as a bare epoch-millisecond number and reads that
 * number back to the same instant.
 */
package com.cyvaza.sdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Date;

public class GsonUtilTest {

    static class Stamp {
        Date at;
    }

    @Test
    public void datesAreWrittenAsEpochMillisecondsAndReadBackToTheSameTime() {
        Stamp stamp = new Stamp();
        // 1500 ms after the epoch must appear as the number 1500, not as a formatted date string.
        stamp.at = new Date(1500);
        String json = GsonUtil.toJson(stamp);
        assertEquals("{\"at\":1500}", json);
        assertEquals(1500, GsonUtil.fromJson(json, Stamp.class).at.getTime());
    }
}
