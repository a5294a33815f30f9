// Stand-in for AndEngine's IParticleModifier (org.andengine.entity.particle.modifier.IParticleModifier): changes a particle on every update.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.Entity;

public interface IParticleModifier<T extends Entity> extends IParticleInitializer<T> {
    void onUpdateParticle(Particle<T> particle);
}
