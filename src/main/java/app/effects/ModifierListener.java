package app.effects;

import app.wallpaper.WallpaperHelper;
import k.a.c.b_2;
import k.a.c.e.d_2;
import k.a.c.i.i.e_2;

import org.andengine.util.modifier.IModifier;

/**
 * Last step of the spin chain: when the return move ends, the sprite is removed and the helper
 * flag is cleared.
 */
public class ModifierListener implements d_2.a {
    public final ChainFinishListener holder;

    public ModifierListener(ChainFinishListener holder) {
        this.holder = holder;
    }


    @Override
    public void a(IModifier pEntityModifier, Object pItem) {
        b_2 entity = (b_2)pItem;
        holder.holder.scene.engine.l.a((e_2) holder.holder.sprite.S);
        holder.holder.scene.removeEntity(holder.holder.sprite);
        WallpaperHelper.isInitialized = false;
    }



    @Override
    public void f(IModifier pModifier, Object pItem) {
        b_2 entity = (b_2)pItem;

    }



}
