// Stand-in for FileDownloader's FileDownloadListener (com.liulishuo.filedownloader.FileDownloadListener).
package com.liulishuo.filedownloader;

/**
 * Every callback is abstract here; in FileDownloader, started, connected, blockComplete and retry
 * have empty default bodies and need no override.
 */
public abstract class FileDownloadListener {
    /** blockComplete (on the download thread) */
    public abstract void blockComplete(BaseDownloadTask task);

    public abstract void completed(BaseDownloadTask task);

    public abstract void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes);

    public abstract void error(BaseDownloadTask task, Throwable e);

    public abstract void paused(BaseDownloadTask task, int soFarBytes, int totalBytes);

    public abstract void pending(BaseDownloadTask task, int soFarBytes, int totalBytes);

    public abstract void progress(BaseDownloadTask task, int soFarBytes, int totalBytes);

    public abstract void retry(BaseDownloadTask task, Throwable e, int retryingTimes, int soFarBytes);

    public abstract void started(BaseDownloadTask task);

    public abstract void warn(BaseDownloadTask task);
}
