// Stand-in for AndEngine's Particle (org.andengine.entity.particle.Particle): an entity with a lifetime, a velocity and an acceleration.
package org.andengine.entity.particle;

import org.andengine.entity.Entity;

public class Particle<T extends Entity> {
    private final T entity;
    private float lifeTime;
    private float expireTime = -1;
    private float velocityX;
    private float velocityY;
    private float accelerationX;
    private float accelerationY;

    public Particle(T entity) {
        this.entity = entity;
    }

    public T getEntity() {
        return entity;
    }

    /** Seconds since the particle was spawned. */
    public float getLifeTime() {
        return lifeTime;
    }

    public void setExpireTime(float seconds) {
        expireTime = seconds;
    }

    public void setVelocity(float x, float y) {
        velocityX = x;
        velocityY = y;
    }

    public void accelerate(float x, float y) {
        accelerationX += x;
        accelerationY += y;
    }

    public boolean isExpired() {
        return expireTime >= 0 && lifeTime >= expireTime;
    }

    public void onUpdate(float seconds) {
        lifeTime += seconds;
        velocityX += accelerationX * seconds;
        velocityY += accelerationY * seconds;
        entity.setPosition(entity.mX + velocityX * seconds, entity.mY + velocityY * seconds);
        entity.onUpdate(seconds);
    }
}
