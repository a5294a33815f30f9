package app.listener;

/**
 * Marks the screen that receives the remote config results (the splash screen).
 */
public interface ConfigCallback {
}
