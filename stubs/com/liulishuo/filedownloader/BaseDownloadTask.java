// Stand-in for FileDownloader's BaseDownloadTask (com.liulishuo.filedownloader.BaseDownloadTask).
package com.liulishuo.filedownloader;

public interface BaseDownloadTask {
    BaseDownloadTask setPath(String path);

    BaseDownloadTask setListener(FileDownloadListener listener);

    /** Starts the download on a worker thread; returns the task id. */
    int start();

    interface IRunningTask {
        boolean is(int id);

        BaseDownloadTask getOrigin();
    }
}
