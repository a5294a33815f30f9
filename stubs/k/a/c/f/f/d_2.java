// Stand-in for AndEngine's BlendFunctionParticleInitializer (org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer).
package k.a.c.f.f;

import k.a.c.f.Particle;

public class d_2<T extends k.a.c.h.RectangularShape> implements IParticleInitializer<T> {
    private final int source;
    private final int destination;

    public d_2(int source, int destination) {
        this.source = source;
        this.destination = destination;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.getEntity().setBlendFunction(source, destination);
    }
}
