// Stand-in for AndEngine's IParticleModifier (org.andengine.entity.particle.modifier.IParticleModifier): changes a particle on every update.
package k.a.c.f.g;

import k.a.c.f.Particle;
import k.a.c.f.f.IParticleInitializer;

public interface IParticleModifier<T extends k.a.c.a> extends IParticleInitializer<T> {
    void onUpdateParticle(Particle<T> particle);
}
