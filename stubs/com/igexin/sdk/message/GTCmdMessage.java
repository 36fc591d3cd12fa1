package com.igexin.sdk.message;

/**
 * Stand-in for Getui's GTCmdMessage (the SDK is not served): the app reads none of its members.
 */
public class GTCmdMessage {
}
