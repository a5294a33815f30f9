// Stand-in for AndEngine's BatchedSpriteParticleSystem (org.andengine.entity.particle.BatchedSpriteParticleSystem): spawns, ages and draws sprite particles.
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class BatchedSpriteParticleSystem extends Entity {
    public final ArrayList<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<>();
    public final ArrayList<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<>();
    private final PointParticleEmitter emitter;
    private final float rateMinimum;
    private final float rateMaximum;
    private final int particlesMaximum;
    private final ITextureRegion region;
    private final VertexBufferObjectManager vertexBufferObjectManager;
    private final ArrayList<Particle<UncoloredSprite>> particles = new ArrayList<>();
    private float particlesDue;

    public BatchedSpriteParticleSystem(PointParticleEmitter emitter, float rateMinimum, float rateMaximum, int particlesMaximum, ITextureRegion region,
            VertexBufferObjectManager vertexBufferObjectManager) {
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
            // Each spawn allocates a new particle and sprite; AndEngine reuses the particles that
            // have expired.
            Particle<UncoloredSprite> particle = new Particle<>(new UncoloredSprite(position[0], position[1], region, vertexBufferObjectManager));
            for (IParticleInitializer<UncoloredSprite> initializer : mParticleInitializers) {
                initializer.onInitializeParticle(particle);
            }
            for (IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
                modifier.onInitializeParticle(particle);
            }
            particles.add(particle);
        }
        for (int n = particles.size() - 1; n >= 0; n--) {
            Particle<UncoloredSprite> particle = particles.get(n);
            for (IParticleModifier<UncoloredSprite> modifier : mParticleModifiers) {
                modifier.onUpdateParticle(particle);
            }
            particle.onUpdate(seconds);
            if (particle.isExpired()) {
                particles.remove(n);
            }
        }
    }

    @Override
    protected void draw(GLState gl, Camera camera) {
        // Each particle sprite is drawn on its own through onDraw; AndEngine's batched system
        // gathers them into one sprite batch draw.
        for (Particle<UncoloredSprite> particle : particles) {
            particle.getEntity().onDraw(gl, camera);
        }
    }
}
