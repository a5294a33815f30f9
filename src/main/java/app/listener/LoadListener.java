/*
 * Callback for an asynchronous load: receives the result, or a refresh request.
 */
package app.listener;

public interface LoadListener<T> {
    void onResult(T result);
    void onRefresh();
}
