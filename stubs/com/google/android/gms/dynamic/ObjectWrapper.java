// Stand-in for ObjectWrapper (com.google.android.gms.dynamic.ObjectWrapper).
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    /**
     * The object is dropped; the real wrapper keeps it.
     */
    public ObjectWrapper(T object) {
    }
}
