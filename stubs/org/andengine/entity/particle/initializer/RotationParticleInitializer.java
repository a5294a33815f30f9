// Stand-in for AndEngine's RotationParticleInitializer (org.andengine.entity.particle.initializer.RotationParticleInitializer): a random rotation.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.Entity;

public class RotationParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float min;
    private final float max;

    public RotationParticleInitializer(float minRotation, float maxRotation) {
        min = minRotation;
        max = maxRotation;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.getEntity().setRotation(min + (float) Math.random() * (max - min));
    }
}
