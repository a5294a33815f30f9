/*
 * Contract mapping elapsed time within a duration to an eased progress value.
 */
package easing;

public interface Easing {
    float ease(float time,float duration);
}
