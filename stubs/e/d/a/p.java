// Stand-in for FileDownloader's entry point (com.liulishuo.filedownloader.FileDownloader).
package e.d.a;

public class p {
    private static final p instance = new p();

    /** getImpl() */
    public static p b() {
        return instance;
    }

    /** create(url) */
    public a a(String url) {
        return new c_2(url);
    }
}
