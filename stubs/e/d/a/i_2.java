// Stand-in for FileDownloader's FileDownloadListener (com.liulishuo.filedownloader.FileDownloadListener).
package e.d.a;

public abstract class i_2 {
    /** blockComplete (on the download thread) */
    public abstract void a(a task);

    /** completed */
    public abstract void b(a task);

    /** connected */
    public abstract void c(a task, String etag, boolean isContinue, int soFarBytes, int totalBytes);

    /** error */
    public abstract void d(a task, Throwable e);

    /** paused */
    public abstract void e(a task, int soFarBytes, int totalBytes);

    /** pending */
    public abstract void f(a task, int soFarBytes, int totalBytes);

    /** progress */
    public abstract void g(a task, int soFarBytes, int totalBytes);

    /** retry */
    public abstract void h(a task, Throwable e, int retryingTimes, int soFarBytes);

    /** started */
    public abstract void i(a task);

    /** warn */
    public abstract void j(a task);
}
