// Stand-in for AndEngine's IParticleInitializer (org.andengine.entity.particle.initializer.IParticleInitializer): sets up a spawned particle.
package k.a.c.f.f;

import k.a.c.f.Particle;

public interface IParticleInitializer<T extends k.a.c.a> {
    void onInitializeParticle(Particle<T> particle);
}
