// Stand-in for AndEngine's GravityParticleInitializer (org.andengine.entity.particle.initializer.GravityParticleInitializer): the earth's gravity, downwards.
package org.andengine.entity.particle.initializer;

import android.hardware.SensorManager;
import org.andengine.entity.Entity;

public class GravityParticleInitializer<T extends Entity> extends AccelerationParticleInitializer<T> {
    public GravityParticleInitializer() {
        super(0, 0, SensorManager.GRAVITY_EARTH, SensorManager.GRAVITY_EARTH);
    }
}
