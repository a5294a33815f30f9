package app.effects;

/**
 * Moves a shape and turns it to face its direction of travel, then removes it when the move ends.
 */
public class RotatingMoveEntity extends k.a.c.e.f_2 {
    public final ParticleScene scene;
    public final k.a.c.i.a shape;

    public RotatingMoveEntity(ParticleScene scene,float duration, float fromX, float toX, float fromY, float toY,
                              k.a.c.i.a shape) {
        super(duration, fromX, toX, fromY, toY);
        this.scene = scene;
        this.shape = shape;
    }

    @Override
    public void j(Object pItem) {
        super.j((k.a.c.b_2) pItem);

        scene.engine.l.a((k.a.c.i.i.e_2) shape.S);
        scene.removeEntity(shape);

    }

    @Override
    public void l(float pSecondsElapsed, Object pItem) {
        k.a.c.b_2 entity = (k.a.c.b_2)pItem;
        float fromX = entity.X();
        float fromY = entity.f0();
        super.l(pSecondsElapsed, entity);
        float toX = entity.X();
        float toY = entity.f0();

        // Uses 3.14 rather than pi, and the 270 offset assumes the art points in one fixed
        // direction, so headings are near but not exact.
        float angle = (float) Math.atan2(toY - fromY, toX - fromX);
        double angleInDegrees = angle * 180;
        float t = (float) (angleInDegrees / 3.14 - 270);
        entity.p(t);
    }
}
