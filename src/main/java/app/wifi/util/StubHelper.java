/*
 * Holds one static method with an empty body; calling it does nothing.
 */
package app.wifi.util;

public class StubHelper {
    public static void noOp(){

    }
}
