// Stand-in for FileDownloader's FileDownloadServiceProxy (com.liulishuo.filedownloader.FileDownloadServiceProxy).
package e.d.a;

public class l {
    /** the service handler (the proxy itself here: downloads run in this process) */
    public final l a = this;

    /** pause(id) of a task that is not running here: nothing to pause. */
    public boolean o0(int id) {
        return false;
    }

    /** HolderClass */
    public static class b_2 {
        public static final l a = new l();
    }
}
