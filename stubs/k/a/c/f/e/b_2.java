// Stand-in for AndEngine's PointParticleEmitter (org.andengine.entity.particle.emitter.PointParticleEmitter): particles start at one point.
package k.a.c.f.e;

public class b_2 {
    private final float x;
    private final float y;

    public b_2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void getPositionOffset(float[] position) {
        position[0] = x;
        position[1] = y;
    }
}
