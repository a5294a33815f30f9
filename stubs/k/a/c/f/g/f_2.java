// Stand-in for AndEngine's RotationParticleModifier (org.andengine.entity.particle.modifier.RotationParticleModifier): rotation from start to end between two ages.
package k.a.c.f.g;

import k.a.c.f.Particle;

public class f_2<T extends k.a.c.a> implements IParticleModifier<T> {
    private final float fromTime;
    private final float toTime;
    private final float fromRotation;
    private final float toRotation;

    public f_2(float fromTime, float toTime, float fromRotation, float toRotation) {
        this.fromTime = fromTime;
        this.toTime = toTime;
        this.fromRotation = fromRotation;
        this.toRotation = toRotation;
    }

    @Override
    public void onInitializeParticle(Particle<T> particle) {
        particle.getEntity().p(fromRotation);
    }

    @Override
    public void onUpdateParticle(Particle<T> particle) {
        float age = particle.getLifeTime();
        if (age > fromTime && age < toTime) {
            particle.getEntity().p(fromRotation + (age - fromTime) / (toTime - fromTime) * (toRotation - fromRotation));
        }
    }
}
