// Stand-in for AndEngine's ScaleParticleInitializer (org.andengine.entity.particle.initializer.ScaleParticleInitializer).
package k.a.c.f.f;

import k.a.c.f.Particle;

public class h_2<T extends k.a.c.a> implements IParticleInitializer<T> {
    private final float scale;

    public h_2(float scale) {
        this.scale = scale;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.getEntity().z(scale);
    }
}
