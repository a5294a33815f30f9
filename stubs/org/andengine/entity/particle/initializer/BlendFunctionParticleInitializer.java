// Stand-in for AndEngine's BlendFunctionParticleInitializer (org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.shape.RectangularShape;

public class BlendFunctionParticleInitializer<T extends RectangularShape> implements IParticleInitializer<T> {
    private final int source;
    private final int destination;

    public BlendFunctionParticleInitializer(int source, int destination) {
        this.source = source;
        this.destination = destination;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.getEntity().setBlendFunction(source, destination);
    }
}
