// Stand-in for AndEngine's AccelerationParticleInitializer (org.andengine.entity.particle.initializer.AccelerationParticleInitializer): a random acceleration.
package k.a.c.f.f;

import k.a.c.f.Particle;

public class a<T extends k.a.c.a> implements IParticleInitializer<T> {
    private final float minX;
    private final float maxX;
    private final float minY;
    private final float maxY;

    public a(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.accelerate(minX + (float) Math.random() * (maxX - minX), minY + (float) Math.random() * (maxY - minY));
    }
}
