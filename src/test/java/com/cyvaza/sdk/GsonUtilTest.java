package com.cyvaza.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

import java.util.Date;

import shared.game.service.ApiResponse;

public class GsonUtilTest {

    static class Stamp {
        Date at;
    }

    @Test
    public void datesRoundTripAsEpochMillisAndRepliesReadAsApiResponse() {
        Stamp stamp = new Stamp();
        stamp.at = new Date(1500);
        String json = GsonUtil.toJson(stamp);
        assertEquals("{\"at\":1500}", json);
        assertEquals(1500, GsonUtil.fromJson(json, Stamp.class).at.getTime());

        ApiResponse reply = GsonUtil.fromJson("{\"code\":3,\"msg\":\"denied\"}", ApiResponse.class);
        assertEquals(3, reply.code);
        assertEquals("denied", reply.msg);
        ApiResponse empty = GsonUtil.fromJson("{}", ApiResponse.class);
        assertEquals(0, empty.code);
        assertNull(empty.msg);
    }
}
