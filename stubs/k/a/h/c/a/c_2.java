// Stand-in for AndEngine's SmartList (org.andengine.util.adt.list.SmartList): an ArrayList with a capacity constructor.
package k.a.h.c.a;

import java.util.ArrayList;

public class c_2<E> extends ArrayList<E> {
    public c_2(int capacity) {
        super(capacity);
    }
}
