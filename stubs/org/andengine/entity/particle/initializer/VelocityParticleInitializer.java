// Stand-in for AndEngine's VelocityParticleInitializer (org.andengine.entity.particle.initializer.VelocityParticleInitializer): a random velocity.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.Entity;

public class VelocityParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float minX;
    private final float maxX;
    private final float minY;
    private final float maxY;

    public VelocityParticleInitializer(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.setVelocity(minX + (float) Math.random() * (maxX - minX), minY + (float) Math.random() * (maxY - minY));
    }
}
