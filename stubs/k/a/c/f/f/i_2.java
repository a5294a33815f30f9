// Stand-in for AndEngine's VelocityParticleInitializer (org.andengine.entity.particle.initializer.VelocityParticleInitializer): a random velocity.
package k.a.c.f.f;

import k.a.c.f.Particle;

public class i_2<T extends k.a.c.a> implements IParticleInitializer<T> {
    private final float minX;
    private final float maxX;
    private final float minY;
    private final float maxY;

    public i_2(float minX, float maxX, float minY, float maxY) {
        this.minX = minX;
        this.maxX = maxX;
        this.minY = minY;
        this.maxY = maxY;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.setVelocity(minX + (float) Math.random() * (maxX - minX), minY + (float) Math.random() * (maxY - minY));
    }
}
