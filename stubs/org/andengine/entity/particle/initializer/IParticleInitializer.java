// Stand-in for AndEngine's IParticleInitializer (org.andengine.entity.particle.initializer.IParticleInitializer): sets up a spawned particle.
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.Entity;

public interface IParticleInitializer<T extends Entity> {
    void onInitializeParticle(Particle<T> particle);
}
