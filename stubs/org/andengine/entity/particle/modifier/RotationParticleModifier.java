// Stand-in for AndEngine's RotationParticleModifier (org.andengine.entity.particle.modifier.RotationParticleModifier): rotation from start to end between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.Entity;

public class RotationParticleModifier<T extends Entity> implements IParticleModifier<T> {
    private final float fromTime;
    private final float toTime;
    private final float fromRotation;
    private final float toRotation;

    public RotationParticleModifier(float fromTime, float toTime, float fromRotation, float toRotation) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromRotation = fromRotation;
        this.toRotation = toRotation;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.getEntity().setRotation(fromRotation);
    }

    @Override
    public void onUpdateParticle(Particle<T> particle) {
        float age = particle.getLifeTime();
        if (age > fromTime && age < toTime) {
            particle.getEntity().setRotation(fromRotation + (age - fromTime) / (toTime - fromTime) * (toRotation - fromRotation));
        }
    }
}
