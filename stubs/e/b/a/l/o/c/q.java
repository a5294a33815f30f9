// Stand-in for Glide's FitCenter transformation (com.bumptech.glide.load.resource.bitmap.FitCenter).
package e.b.a.l.o.c;

public class q {
}
