/*
 * Eases progress slowly from 0 at time 0 to 1 at duration.
 */
package easing;

public class EaseInSine implements Easing {
    public static EaseInSine instance;

    @Override
    public float ease(float time, float duration){
        return -(float)Math.cos(time/duration * 1.5707964F)+1;
    }
}
