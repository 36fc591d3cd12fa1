/*
 * Holds one scanned file for the deep-clean pickers. Path, name, size and type are fixed at
 * construction; only the check flag changes as the user ticks rows.
 */
package com.valmelor.android.wifiassit.bean;

/**
 * One file found on storage for the deep-clean pickers: where it is, how big, what kind, and
 * whether the user ticked it.
 */
public class FileTypeBean {

    /**
     * Type codes that DeepCleanDetailActivity.fileTypeOf derives from the extension; TYPE_OTHER
     * covers every unrecognised one.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_MUSIC = 3;
    public static final int TYPE_OTHER = 4;
    public static final int TYPE_APK = 5;

    private final String filePath;
    private final String fileName;
    /**
     * Size in bytes, as File.length reported it during the scan.
     */
    private final long fileSize;
    private final int fileType;
    /**
     * Starts false; DeepCleanDetailActivity counts ticked files and deletes only those.
     */
    private boolean check;

    public FileTypeBean(String filePath, String fileName, long fileSize, int fileType) {
        this.filePath = filePath;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getFileName() {
        return fileName;
    }

    public long getFileSize() {
        return fileSize;
    }

    public int getFileType() {
        return fileType;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
