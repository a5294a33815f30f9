package app.wallpaper;

/**
 * Build-time switches. Nothing writes them, so the light theme is used unless isDarkMode is set
 * here.
 */
public class AppConfig {
    public static boolean isDarkMode;
    /**
     * A boxed flag that starts as FALSE, so unboxing it cannot hit null unless it is reassigned.
     */
    public static Boolean enabled = Boolean.FALSE;
}
