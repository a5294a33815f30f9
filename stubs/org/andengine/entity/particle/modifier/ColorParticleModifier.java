// Stand-in for AndEngine's ColorParticleModifier (org.andengine.entity.particle.modifier.ColorParticleModifier): color from start to end between two ages.
package org.andengine.entity.particle.modifier;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.Entity;

public class ColorParticleModifier<T extends Entity> implements IParticleModifier<T> {
    private final float fromTime;
    private final float toTime;
    private final float fromRed;
    private final float toRed;
    private final float fromGreen;
    private final float toGreen;
    private final float fromBlue;
    private final float toBlue;

    public ColorParticleModifier(float fromTime, float toTime, float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue,
            float toBlue) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromRed = fromRed;
        this.toRed = toRed;
        this.fromGreen = fromGreen;
        this.toGreen = toGreen;
        this.fromBlue = fromBlue;
        this.toBlue = toBlue;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        setColor(particle.getEntity(), 0);
    }

    @Override
    public void onUpdateParticle(Particle<T> particle) {
        float age = particle.getLifeTime();
        if (age > fromTime && age < toTime) {
            setColor(particle.getEntity(), (age - fromTime) / (toTime - fromTime));
        }
    }

    private void setColor(T entity, float done) {
        entity.mColor.mRed = fromRed + done * (toRed - fromRed);
        entity.mColor.mGreen = fromGreen + done * (toGreen - fromGreen);
        entity.mColor.mBlue = fromBlue + done * (toBlue - fromBlue);
        entity.onUpdateColor();
    }
}
