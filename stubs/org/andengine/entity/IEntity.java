// Stand-in for AndEngine's IEntity (org.andengine.entity.IEntity): the members the app calls through the interface.
package org.andengine.entity;

public interface IEntity {
    float getX();

    float getY();

    void setRotation(float degrees);
}
