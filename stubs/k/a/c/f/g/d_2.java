// Stand-in for AndEngine's ExpireParticleInitializer (org.andengine.entity.particle.modifier.ExpireParticleInitializer): the particle's lifetime.
package k.a.c.f.g;

import k.a.c.f.Particle;
import k.a.c.f.f.IParticleInitializer;

public class d_2<T extends k.a.c.a> implements IParticleInitializer<T> {
    private final float lifeTime;

    public d_2(float lifeTime) {
        this.lifeTime = lifeTime;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.setExpireTime(lifeTime);
    }
}
