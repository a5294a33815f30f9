// Stand-in for ObjectWrapper (com.google.android.gms.dynamic.ObjectWrapper).
package e.c.b.c.d;

public class b_2<T> {
    public b_2(T object) {
    }
}
