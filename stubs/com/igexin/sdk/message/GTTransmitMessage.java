package com.igexin.sdk.message;

/**
 * Stand-in for Getui's pass-through message (the SDK is not served): the payload it carries.
 */
public class GTTransmitMessage {

    /**
     * Getui's class gives the payload through getPayload(), while this stub has a public field.
     */
    public final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }
}
