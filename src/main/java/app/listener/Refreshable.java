/*
 * Contract for objects that can reload their content on demand.
 */
package app.listener;

public interface Refreshable {
    void refresh();
}
