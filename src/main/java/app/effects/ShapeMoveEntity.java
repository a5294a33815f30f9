package app.effects;

import k.a.c.i.e_2;
import easing.Easing;

    /**
     * Like PositionMoveEntity, but the move follows the given easing.
     */
    public class ShapeMoveEntity extends k.a.c.e.f_2 {
        public final ParticleScene scene;
        public final e_2 sprite;

        public ShapeMoveEntity(ParticleScene scene,float duration, float fromX, float toX, float fromY, float toY, Easing easing,
                               e_2 sprite) {
            super(duration, fromX, toX, fromY, toY, easing);
            this.scene = scene;
            this.sprite = sprite;

        }

        @Override
        public void j(Object pItem) {
            super.j((k.a.c.b_2) pItem);

            scene.engine.l.a(sprite.p0_2());
            scene.removeEntity(sprite);

        }
    }
