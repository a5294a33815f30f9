// Stand-in for AndEngine's RotationParticleInitializer (org.andengine.entity.particle.initializer.RotationParticleInitializer): a random rotation.
package k.a.c.f.f;

import k.a.c.f.Particle;

public class g_2<T extends k.a.c.a> implements IParticleInitializer<T> {
    private final float min;
    private final float max;

    public g_2(float minRotation, float maxRotation) {
        min = minRotation;
        max = maxRotation;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.getEntity().p(min + (float) Math.random() * (max - min));
    }
}
