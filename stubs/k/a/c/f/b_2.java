// Stand-in for AndEngine's BatchedSpriteParticleSystem (org.andengine.entity.particle.BatchedSpriteParticleSystem): spawns, ages and draws sprite particles.
package k.a.c.f;

import java.util.ArrayList;

import k.a.c.f.f.IParticleInitializer;
import k.a.c.f.g.IParticleModifier;
import k.a.c.i.g_2;

public class b_2 extends k.a.c.a {
    public final ArrayList<IParticleInitializer<g_2>> O = new ArrayList<>();
    public final ArrayList<IParticleModifier<g_2>> P = new ArrayList<>();
    private final k.a.c.f.e.b_2 emitter;
    private final float rateMinimum;
    private final float rateMaximum;
    private final int particlesMaximum;
    private final k.a.f.c.j.b_2 region;
    private final k.a.f.e.e_2 vertexBufferObjectManager;
    private final ArrayList<Particle<g_2>> particles = new ArrayList<>();
    private float particlesDue;

    public b_2(k.a.c.f.e.b_2 emitter, float rateMinimum, float rateMaximum, int particlesMaximum, k.a.f.c.j.b_2 region,
            k.a.f.e.e_2 vertexBufferObjectManager) {
        this.emitter = emitter;
        this.rateMinimum = rateMinimum;
        this.rateMaximum = rateMaximum;
        this.particlesMaximum = particlesMaximum;
        this.region = region;
        this.vertexBufferObjectManager = vertexBufferObjectManager;
    }

    /** Spawns rateMinimum..rateMaximum particles a second, then updates the live ones and drops the expired. */
    @Override
    public void onUpdate(float seconds) {
        super.onUpdate(seconds);
        particlesDue += (rateMinimum + (float) Math.random() * (rateMaximum - rateMinimum)) * seconds;
        int count = Math.max(0, Math.min(particlesMaximum - particles.size(), (int) particlesDue));
        particlesDue -= count;
        float[] position = new float[2];
        for (int n = 0; n < count; n++) {
            emitter.getPositionOffset(position);
            Particle<g_2> particle = new Particle<>(new g_2(position[0], position[1], region, vertexBufferObjectManager));
            for (IParticleInitializer<g_2> initializer : O) {
                initializer.onInitializeParticle(particle);
            }
            for (IParticleModifier<g_2> modifier : P) {
                modifier.onInitializeParticle(particle);
            }
            particles.add(particle);
        }
        for (int n = particles.size() - 1; n >= 0; n--) {
            Particle<g_2> particle = particles.get(n);
            for (IParticleModifier<g_2> modifier : P) {
                modifier.onUpdateParticle(particle);
            }
            particle.onUpdate(seconds);
            if (particle.isExpired()) {
                particles.remove(n);
            }
        }
    }

    @Override
    protected void draw(k.a.f.d.a gl, k.a.b.b.a camera) {
        for (Particle<g_2> particle : particles) {
            particle.getEntity().l(gl, camera);
        }
    }
}
