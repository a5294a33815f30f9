// Stand-in for FileDownloader's FileDownloadList (com.liulishuo.filedownloader.FileDownloadList): the running tasks.
package com.liulishuo.filedownloader;

import java.util.ArrayList;

public class FileDownloadList {
    public final ArrayList<BaseDownloadTask.IRunningTask> mList = new ArrayList<>();

    public static class HolderClass {
        public static final FileDownloadList INSTANCE = new FileDownloadList();
    }
}
