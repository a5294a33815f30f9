// Stand-in for AndEngine's GravityParticleInitializer (org.andengine.entity.particle.initializer.GravityParticleInitializer): the earth's gravity, downwards.
package k.a.c.f.f;

import android.hardware.SensorManager;

public class e_2<T extends k.a.c.a> extends a<T> {
    public e_2() {
        super(0, 0, SensorManager.GRAVITY_EARTH, SensorManager.GRAVITY_EARTH);
    }
}
