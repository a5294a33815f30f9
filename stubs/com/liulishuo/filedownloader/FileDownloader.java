// Stand-in for FileDownloader's entry point (com.liulishuo.filedownloader.FileDownloader).
package com.liulishuo.filedownloader;

public class FileDownloader {
    private static final FileDownloader instance = new FileDownloader();

    public static FileDownloader getImpl() {
        return instance;
    }

    public BaseDownloadTask create(String url) {
        return new DownloadTask(url);
    }
}
