// Stand-in for FileDownloader's FileDownloadList (com.liulishuo.filedownloader.FileDownloadList): the running tasks.
package e.d.a;

import java.util.ArrayList;

public class h_2 {
    public final ArrayList<a.a_2> a = new ArrayList<>();

    /** HolderClass */
    public static class b_2 {
        public static final h_2 a = new h_2();
    }
}
