// Stand-in for FileDownloader's BaseDownloadTask (com.liulishuo.filedownloader.BaseDownloadTask).
package e.d.a;

public interface a {
    a setPath(String path);

    a setListener(i_2 listener);

    /** Starts the download on a worker thread; returns the task id. */
    int start();

    /** IRunningTask */
    interface a_2 {
        /** is(id) */
        boolean a(int id);

        /** getOrigin() */
        a j();
    }
}
