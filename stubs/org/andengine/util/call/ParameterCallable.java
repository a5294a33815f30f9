// Stand-in for AndEngine's ParameterCallable (org.andengine.util.call.ParameterCallable): a call taking one argument.
package org.andengine.util.call;

/**
 * Declares no call method here, unlike AndEngine's call(T).
 */
public interface ParameterCallable<T> {
}
