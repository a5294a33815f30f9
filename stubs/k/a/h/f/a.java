// Stand-in for AndEngine's Color (org.andengine.util.color.Color): red, green, blue and alpha from 0 to 1.
package k.a.h.f;

public class a {
    public static final a g = new a(1, 1, 1, 1);
    public static final a o = new a(0, 0, 0, 0);

    public float a_5;
    public float b;
    public float c;
    public float d;

    public a(float red, float green, float blue, float alpha) {
        a_5 = red;
        b = green;
        c = blue;
        d = alpha;
    }

    public void c(a other) {
        a_5 = other.a_5;
        b = other.b;
        c = other.c;
        d = other.d;
    }
}
