/*
 * Hashes a string's UTF-8 bytes with MessageDigest and renders the digest as text, two HEX_DIGITS
 * entries per byte. byteToHex shifts a signed byte into 0..255 and splits it into high and low
 * indices. digestString returns "" when any step throws.
 */
package app.util;

import java.security.MessageDigest;

public class HashUtils {
  public static String[] HEX_DIGITS =
      { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "", "", "", "", "", "", "",
          "", "", "", "", "", "" };

  public static String byteToHex(byte b) {
    int ret = b;
    if (ret < 0) {
      ret += 256; // 这里处理后，ret大于127
    }
    // Byte -1 becomes 255, giving indices 15 and 15; byte 26 gives 1 and 10, so both indices stay
    // within 0..15.
    int high = ret / 16; // 这里ret不能小于0
    int low = ret % 16;
    return HEX_DIGITS[high] + HEX_DIGITS[low];
  }

  public static String digestString(String source) {
    String result = "";
    try {
      MessageDigest digest = MessageDigest.getInstance("");
      byte[] bytes = source.getBytes("UTF8"); // 注意编码，不然结果会不一样
      digest.update(bytes, 0, bytes.length); // 也可以一次处理
      result = bytesToHex(digest.digest()); // 输出哈希结果
    } catch (Exception ex) {
    }
    return result;
  }

  public static String bytesToHex(byte[] bytes) {
    StringBuilder buf = new StringBuilder();
    for (byte b : bytes) {
      buf.append(byteToHex(b));
    }
    return buf.toString();
  }
}
