// Stand-in for AndEngine's PointParticleEmitter (org.andengine.entity.particle.emitter.PointParticleEmitter): particles start at one point.
package org.andengine.entity.particle.emitter;

public class PointParticleEmitter {
    private final float mCenterX;
    private final float mCenterY;

    public PointParticleEmitter(float x, float y) {
        this.mCenterX = x;
        this.mCenterY = y;
    }

    public void getPositionOffset(float[] position) {
        position[0] = mCenterX;
        position[1] = mCenterY;
    }
}
