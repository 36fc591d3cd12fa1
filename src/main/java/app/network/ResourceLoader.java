/*
 * Fetches a remote resource config and, when its version is newer than the locally stored one,
 * downloads each listed file on a background thread. updateResources requests the config, parses
 * it with Gson into ResourceConfig, and writes the result into the static fields sourceVersion and
 * sourceFiles. ResourceLoadThread reads those same static fields, so they must be set before the
 * thread starts. The local version is advanced only when no download reports failure, so a partial
 * failure makes the next call download everything again.
 */
package app.network;

import com.bx.xmsdk.XMSdk;
import com.bx.xmsdk.bean.ResponsBean;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import app.util.Logger;
import app.util.SourceVersionStore;

import java.util.ArrayList;
import java.util.List;

public class ResourceLoader {
  /**
   * Replaced wholesale by each successful config response; ResourceLoadThread iterates it.
   */
  public static List<String> sourceFiles = new ArrayList<>();

  /**
   * Server version from the last config; copied into the local store only after a download run
   * with no failures.
   */
  public static Integer sourceVersion = 0;

  /**
   * 更新资源文件
   */
  public static void updateResources() {
    // Without storage permission no request is made and only a log line is written.
    if (StorageUtils.hasStoragePermission(XMSdk.getContext())) {
      HttpClient.request(ApiEndpoints.baseUrl, ApiEndpoints.sourceConfigPath, null, new ResponseCallback() {
        @Override public void onResponse(ResponsBean bean) {
          super.onResponse(bean);
          // Only code "0" is handled here; for other codes super.onResponse may route to
          // onFailure, which only logs.
          if ("0".equals(bean.code)) {
            try {
              String configStr = bean.data;
              Gson gson = new Gson();
              // Gson fills version and files from the JSON keys "a" and "b" named by
              // @SerializedName.
              ResourceConfig config = gson.fromJson(configStr, ResourceConfig.class);
              sourceVersion = config.getVersion();
              sourceFiles = config.getFiles();
              //请求本地版本
              int localVersion = SourceVersionStore.getInstance(XMSdk.getContext()).getInt("");
              Thread thread = null;
              // A stored value of 0 or less counts as never downloaded, so a download always
              // starts.
              if (localVersion <= 0) { //第一次下载
                Logger.logWithTag("LoadSourceManager", "");
                thread = new ResourceLoadThread();
              } else {
                //没有服务器最新,不需要下载
                if (sourceVersion <= localVersion) {
                  Logger.logWithTag("LoadSourceManager", "当前资源文件已是最新,无需下载");
                  return;
                }
                Logger.logWithTag("LoadSourceManager", "当前资源文件版本过低");
                thread = new ResourceLoadThread();
              }
              thread.start();
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }

        @Override public void onFailure(String errorCode, String errorMsg) {
          super.onFailure(errorCode, errorMsg);
        }
      });
    } else {
      Logger.log("LoadSourceManager", "无文件读写权限");
    }
  }

  /**
   * Gson target for the config JSON.
   */
  public class ResourceConfig {
    @SerializedName("a")
    public Integer version;
    @SerializedName("b")
    public List<String> files;

    public List<String> getFiles() {
      return files;
    }

    public Integer getVersion() {
      return version;
    }
  }

  /**
   * Downloads the files one after another into ApiEndpoints.sourceDir, naming each local copy with
   * StorageUtils.getFileName.
   */
  public static class ResourceLoadThread extends Thread {
    @Override public void run() {
      try {
        Logger.logWithTag("LoadSourceManager", "开始加载资源文件");
        boolean failed = false;
        for (int i = 0; i < sourceFiles.size(); i++) {
          String fileName = sourceFiles.get(i);
          ResourceDownloader downloadManager = new ResourceDownloader();
          int downResult =
              downloadManager.download(fileName, ApiEndpoints.sourceDir, StorageUtils.getFileName(fileName));
          // Only -1 counts as failure; the loop keeps going so later files are still fetched.
          if (downResult == -1) {
            Logger.logWithTag("LoadSourceManager", "" + fileName + "");
            failed = true;
          }
        }
        Logger.logWithTag("LoadSourceManager", "资源文件加载完成");
        // Skipping this write leaves the old version stored, so the next updateResources fetches
        // every file again.
        if (!failed) {
          SourceVersionStore.getInstance(XMSdk.getContext()).putInt("", sourceVersion);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }
}
