// Stand-in for Glide's RequestOptions (com.bumptech.glide.request.RequestOptions).
package e.b.a.p;

public class e_2 extends a {
}
