// Stand-in for AndEngine's ParameterCallable (org.andengine.util.call.ParameterCallable): a call taking one argument.
package k.a.h.e;

public interface b_2<T> {
}
