// Stand-in for AndEngine's ScaleParticleInitializer (org.andengine.entity.particle.initializer.ScaleParticleInitializer).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.Entity;

public class ScaleParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float scale;

    public ScaleParticleInitializer(float scale) {
        this.scale = scale;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.getEntity().setScale(scale);
    }
}
