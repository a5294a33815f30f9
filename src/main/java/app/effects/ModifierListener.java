/*
 * Last link of the spin-and-return chain: when the return move finishes, the sprite is unloaded,
 * removed from the scene, and WallpaperHelper.isCircleActive is cleared.
 */
package app.effects;

import app.wallpaper.WallpaperHelper;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;

import org.andengine.util.modifier.IModifier;

public class ModifierListener implements IEntityModifier.IEntityModifierListener {
    public final ChainFinishListener holder;

    public ModifierListener(ChainFinishListener holder) {
        this.holder = holder;
    }


    @Override
    public void onModifierFinished(IModifier pEntityModifier, Object pItem) {
        IEntity entity = (IEntity)pItem;
        // holder.holder is the SequenceStepListener that holds the sprite and scene; the vertex
        // buffer is released before the sprite is removed.
        holder.holder.scene.engine.mVertexBufferObjectManager.onUnloadVertexBufferObject(holder.holder.sprite.mSpriteVertexBufferObject);
        holder.holder.scene.removeEntity(holder.holder.sprite);
        // However this flag was set, it is cleared only here at the final step.
        WallpaperHelper.isCircleActive = false;
    }



    @Override
    public void onModifierStarted(IModifier pModifier, Object pItem) {
        IEntity entity = (IEntity)pItem;

    }



}
