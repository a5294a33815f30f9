// Stand-in for AndEngine's SmartList (org.andengine.util.adt.list.SmartList): an ArrayList with a capacity constructor.
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<E> extends ArrayList<E> {
    public SmartList(int capacity) {
        super(capacity);
    }
}
