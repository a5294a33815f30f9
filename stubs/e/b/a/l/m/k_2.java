// Stand-in for Glide's DiskCacheStrategy (com.bumptech.glide.load.engine.DiskCacheStrategy).
package e.b.a.l.m;

public class k_2 {
    /** ALL */
    public static final k_2 a_5 = new k_2();
}
