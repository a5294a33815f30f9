// Stand-in for Glide's DownsampleStrategy (com.bumptech.glide.load.resource.bitmap.DownsampleStrategy).
package e.b.a.l.o.c;

public class l {
    /** FIT_CENTER */
    public static final l a = new l();
}
