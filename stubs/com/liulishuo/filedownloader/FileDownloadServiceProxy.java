// Stand-in for FileDownloader's FileDownloadServiceProxy (com.liulishuo.filedownloader.FileDownloadServiceProxy).
package com.liulishuo.filedownloader;

public class FileDownloadServiceProxy {
    /** the service handler (the proxy itself here: downloads run in this process) */
    public final FileDownloadServiceProxy proxyHandler = this;

    /** Status of a task that is not running here: none is known (0, invalid). */
    public byte getStatus(int id) {
        return 0;
    }

    public static class HolderClass {
        public static final FileDownloadServiceProxy INSTANCE = new FileDownloadServiceProxy();
    }
}
