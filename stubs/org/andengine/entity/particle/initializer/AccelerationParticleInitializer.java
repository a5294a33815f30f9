// Stand-in for AndEngine's AccelerationParticleInitializer (org.andengine.entity.particle.initializer.AccelerationParticleInitializer): a random acceleration.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.Entity;

public class AccelerationParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float minX;
    private final float maxX;
    private final float minY;
    private final float maxY;

    public AccelerationParticleInitializer(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.accelerate(minX + (float) Math.random() * (maxX - minX), minY + (float) Math.random() * (maxY - minY));
    }
}
