// Stand-in for AndEngine's Entity PARAMETERCALLABLE_DETACHCHILD (the anonymous ParameterCallable in org.andengine.entity.Entity): clears the parent of a child taken out of a children list.
package k.a.c;

@SuppressWarnings("rawtypes")
public class a$a implements k.a.h.e.b_2 {
    public void a(Object child) {
        ((a) child).e0(null);
    }
}
