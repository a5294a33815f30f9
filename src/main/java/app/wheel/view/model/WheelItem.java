package app.wheel.view.model;

/**
 * One entry of a wheel: a drawable and the label shown under it.
 */
public class WheelItem {
    /**
     * WheelAdapter passes this id straight to setImageResource.
     */
    public int iconResId;
    public String label;
}
