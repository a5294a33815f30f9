// Stand-in for AndEngine's Entity (org.andengine.entity.Entity): a scene-tree node with position, scale, rotation, color, tag, children, update handlers and entity modifiers.
package org.andengine.entity;

import java.util.ArrayList;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.opengl.util.GLState;
import org.andengine.util.adt.list.SmartList;
import org.andengine.util.call.ParameterCallable;
import org.andengine.util.color.Color;

public class Entity implements IEntity {
    @SuppressWarnings("unchecked")
    public static final ParameterCallable<IEntity> PARAMETERCALLABLE_DETACHCHILD = new DetachChildCallable();

    public boolean mDisposed;
    public int mTag;
    /** Children, updated and drawn in list order; allocated on the first attach. */
    public SmartList<IEntity> mChildren;
    /** Color, alpha included. */
    public final Color mColor = new Color(1, 1, 1, 1);
    public float mX;
    public float mY;
    public float mScaleX = 1;
    public float mScaleY = 1;
    /** The local-to-parent and parent-to-local transformations changed. */
    public boolean mLocalToParentTransformationDirty;
    public boolean mParentToLocalTransformationDirty;
    private float rotation;
    private IEntity parent;
    private final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<>();
    private final ArrayList<IEntityModifier> entityModifiers = new ArrayList<>();

    @Override
    public float getX() {
        return mX;
    }

    @Override
    public float getY() {
        return mY;
    }

    @Override
    public void setRotation(float degrees) {
        rotation = degrees;
        mLocalToParentTransformationDirty = true;
        mParentToLocalTransformationDirty = true;
    }

    public void setPosition(float x, float y) {
        mX = x;
        mY = y;
        mLocalToParentTransformationDirty = true;
        mParentToLocalTransformationDirty = true;
    }

    public void setY(float y) {
        mY = y;
        mLocalToParentTransformationDirty = true;
        mParentToLocalTransformationDirty = true;
    }

    public void setScale(float scale) {
        mScaleX = scale;
        mScaleY = scale;
        mLocalToParentTransformationDirty = true;
        mParentToLocalTransformationDirty = true;
    }

    public void setAlpha(float alpha) {
        mColor.mAlpha = alpha;
        onUpdateColor();
    }

    public void setColor(Color color) {
        mColor.set(color);
        onUpdateColor();
    }

    /** Called after the color changed. */
    public void onUpdateColor() {
    }

    public boolean hasParent() {
        return parent != null;
    }

    public boolean detachSelf() {
        return parent != null && ((Entity) parent).detachChild(this);
    }

    public void attachChild(IEntity child) {
        assertEntityHasNoParent(child);
        if (mChildren == null) {
            mChildren = new SmartList<>(4);
        }
        mChildren.add(child);
        ((Entity) child).setParent(this);
        ((Entity) child).onAttached();
    }

    /**
     * Only the parent link is cleared here; AndEngine's detach also calls the child's onDetached,
     * which this stub lacks.
     */
    public boolean detachChild(IEntity child) {
        if (mChildren == null || !mChildren.remove(child)) {
            return false;
        }
        ((Entity) child).setParent(null);
        return true;
    }

    public void assertEntityHasNoParent(IEntity child) {
        if (((Entity) child).parent != null) {
            throw new IllegalStateException("The entity already has a parent: " + child);
        }
    }

    public void setParent(IEntity parent) {
        this.parent = parent;
    }

    /** Called after the entity was attached. */
    public void onAttached() {
    }

    /**
     * As with detachChild, AndEngine also calls onDetached on each removed child; this stub only
     * clears their parents.
     */
    public void detachChildren() {
        if (mChildren != null) {
            for (IEntity child : mChildren) {
                ((Entity) child).setParent(null);
            }
            mChildren.clear();
        }
    }

    public void dispose() {
        mDisposed = true;
    }

    public void registerEntityModifier(IEntityModifier modifier) {
        entityModifiers.add(modifier);
    }

    public void clearEntityModifiers() {
        entityModifiers.clear();
    }

    public void registerUpdateHandler(IUpdateHandler handler) {
        updateHandlers.add(handler);
    }

    public void unregisterUpdateHandler(IUpdateHandler handler) {
        updateHandlers.remove(handler);
    }

    public void clearUpdateHandlers() {
        updateHandlers.clear();
    }

    /** One update: the update handlers, then the entity modifiers (dropping finished ones), then the children. */
    public void onUpdate(float seconds) {
        // Update handlers run before entity modifiers here; AndEngine's Entity runs the entity
        // modifiers first, then the update handlers, then the children.
        for (IUpdateHandler handler : new ArrayList<>(updateHandlers)) {
            if (updateHandlers.contains(handler)) {
                handler.onUpdate(seconds);
            }
        }
        for (IEntityModifier modifier : new ArrayList<>(entityModifiers)) {
            if (entityModifiers.contains(modifier)) {
                modifier.onUpdate(seconds, this);
                if (modifier.isFinished()) {
                    entityModifiers.remove(modifier);
                }
            }
        }
        if (mChildren != null) {
            for (IEntity child : new ArrayList<>(mChildren)) {
                if (((Entity) child).parent == this) {
                    ((Entity) child).onUpdate(seconds);
                }
            }
        }
    }

    /** Draws the entity, then its children, under its own transformation. */
    public void onDraw(GLState gl, Camera camera) {
        float centerX = width() * 0.5f;
        float centerY = height() * 0.5f;
        gl.mModelViewGLMatrixStack.glPushMatrix();
        gl.mModelViewGLMatrixStack.glTranslatef(mX + centerX, mY + centerY);
        gl.mModelViewGLMatrixStack.glRotatef(rotation);
        gl.mModelViewGLMatrixStack.glScalef(mScaleX, mScaleY);
        gl.mModelViewGLMatrixStack.glTranslatef(-centerX, -centerY);
        preDraw(gl, camera);
        draw(gl, camera);
        postDraw(gl, camera);
        // Every child draws after the entity here; AndEngine draws children with a negative
        // z-index before the entity itself.
        if (mChildren != null) {
            for (IEntity child : new ArrayList<>(mChildren)) {
                ((Entity) child).onDraw(gl, camera);
            }
        }
        gl.popModelViewGLMatrix();
    }

    public void preDraw(GLState gl, Camera camera) {
    }

    protected void draw(GLState gl, Camera camera) {
    }

    protected void postDraw(GLState gl, Camera camera) {
    }

    /** Size, for the rotation and scale centre. */
    protected float width() {
        return 0;
    }

    protected float height() {
        return 0;
    }
}
