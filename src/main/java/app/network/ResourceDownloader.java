/*
 * Fetches a URL and copies its body into a file, returning the byte count or -1.
 */
package app.network;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file into a directory.
 */
public class ResourceDownloader {

  /**
   * @return the number of bytes written, or -1 on failure
   */
  public int download(String url, String dir, String fileName) {
    try {
      HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
      // Only a 200 proceeds; any other status returns -1 before the directory is touched.
      if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
        return -1;
      }
      new File(dir).mkdirs();
      int total = 0;
      try (InputStream in = connection.getInputStream();
           OutputStream out = new FileOutputStream(new File(dir, fileName))) {
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; total += n) {
          out.write(buffer, 0, n);
        }
      }
      return total;
    } catch (Exception e) {
      return -1;
    }
  }
}
