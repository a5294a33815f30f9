// Stand-in for AndEngine's ExpireParticleInitializer (org.andengine.entity.particle.modifier.ExpireParticleInitializer): the particle's lifetime.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.Entity;

public class ExpireParticleInitializer<T extends Entity> implements IParticleInitializer<T> {
    private final float lifeTime;

    public ExpireParticleInitializer(float lifeTime) {
        this.lifeTime = lifeTime;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.setExpireTime(lifeTime);
    }
}
