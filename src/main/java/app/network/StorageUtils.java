/*
 * Checks the storage write permission and takes file names from URLs.
 */
package app.network;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class StorageUtils {

  public static boolean hasStoragePermission(Context context) {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
  }

  /**
   * The last path segment of a file's URL.
   */
  public static String getFileName(String url) {
    // Keeps everything after the last slash, or the whole string when there is none:
    // "a/b/c.zip?v=2" gives "c.zip?v=2".
    return url.substring(url.lastIndexOf('/') + 1);
  }
}
