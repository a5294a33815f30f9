/*
 * Holds the wallpaper background. loadImage decodes a picture from the app's files directory, or
 * from a bundled asset if the file is missing, into a texture sized to the picture. It builds a
 * sprite from that texture, inserts it as the scene's first child, and queues the previous sprite
 * for removal on the update thread. onScroll then slides the sprite sideways within its extra
 * width. removeEntity detaches an entity under the engine lock. orientation, baseWidth and
 * screenHeight fix the sprite's size, so they must be set before loadImage.
 */
package app.effects;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;
import com.quanedor.jesus.WallpaperService;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.TextureRegion;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.runnable.RunnableHandler;
import org.andengine.entity.Entity;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.source.AssetBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.bitmap.source.FileBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegionFactory;
import org.andengine.opengl.vbo.DrawType;
import org.andengine.util.adt.list.SmartList;

public class WallpaperImage {

	/**
	 * Stays null until loadImage builds a sprite.
	 */
	public Sprite sprite = null;
	public Engine engine;
	/**
	 * Reused from one load to the next unless the image size changes.
	 */
	public BitmapTextureAtlas texture = null;
	public String imageName = "p1";
	/**
	 * A value of 2 keeps the sprite at baseWidth; any other value makes it 1.5 times wider.
	 * onScroll saves the position only when this is 1.
	 */
	public int orientation;
	/**
	 * Becomes true once a single scroll step is more than a third of baseWidth; until then
	 * scrolling never moves the sprite. Nothing here sets it back to false.
	 */
	public boolean dragged;
	public float baseWidth;
	 /**
	  * The last offset that actually moved the sprite.
	  */
	 public float scrollOffset = 0;
	 public int imageWidth, imageHeight;
	public float screenHeight;
   public float rippleCenterX = 100;
   public float rippleCenterY = 100 ;
	public float touchDownY;
	 public final Scene scene;
	public Context context;
	
	public WallpaperImage(Context context,Scene scene, Engine engine) {
		this.context = context;
		this.scene = scene;
		this.engine = engine;
	}
	/**
	 * Reads only the file's bounds first; a size change sets WallpaperHelper.imageSizeChanged so a new
	 * texture of the new size is built below.
	 */
	public void loadImage(String image)
	{
		Log.w("lena debug", "onload image" + image);
		imageName = image;
		 BitmapFactory.Options options = new BitmapFactory.Options();
		 options.inJustDecodeBounds = true;
		 BitmapFactory.decodeFile("/data/data/com.quanedor.lightningstorm/files/data/" + image, options);
		if(imageHeight != options.outHeight || imageWidth != options.outWidth ){
			imageHeight = options.outHeight;
			imageWidth = options.outWidth;
			WallpaperHelper.imageSizeChanged = true;
		}
		
		 // For a previous sprite, the vertex buffer is released and the texture sources are
		 // cleared right away. The detach itself is queued to the update thread so it happens
		 // between frames.
		 if(sprite !=null){
			engine.mVertexBufferObjectManager.onUnloadVertexBufferObject(sprite.getVertexBufferObject());
			 if(texture != null){
				  texture.mTextureAtlasSources.clear();
                texture.mUpdateOnHardwareNeeded = true;
			 }
			 Entity temp = sprite;
			 Engine tempengine = engine;
			 // Detach and reset the old sprite on the engine's update thread
			 Runnable mMakeAvailableTask = new Runnable()
		      {
		          public void run() {
		         
				 if (temp != null) {
						removeEntity(temp);
					
				}	
		          }
		      };

		      RunnableHandler tasks = tempengine.mUpdateThreadRunnableHandler;
				 // The update thread also uses this list, so the task is appended while holding
				 // the handler's own monitor.
				 synchronized (tasks) {
					 tasks.mRunnables.add(mMakeAvailableTask);
	  	      	  }
		 }
		 try{
		 if (texture != null) {
             texture.mTextureAtlasSources.clear();
             texture.mUpdateOnHardwareNeeded = true;
		 }		 
		 TextureRegion region = null; 	
			String imageFile = "/data/data/com.quanedor.lightningstorm/files/data/" + image;
			 File targetFile = new File(imageFile);
			// A file that is missing or fails to decode reports 0 or -1 for its size; fall back to
			// 1280 by 800 so the texture is never created with zero or negative size.
			if(imageHeight <= 0) imageHeight = 800;
			 if(imageWidth <= 0) imageWidth = 1280;
			 Log.d("Lena debug"," read from file " );
			// A new atlas is made only on the first load or after a size change. Otherwise the old
			// one is reused with its sources cleared above.
			if (texture == null || WallpaperHelper.imageSizeChanged) {
				texture = new BitmapTextureAtlas(engine.mTextureManager,imageWidth,imageHeight, TextureOptions.BILINEAR);
				WallpaperHelper.imageSizeChanged = false;
			}	
			
			 engine.mTextureManager.loadTexture(texture);
			
			 // If the file is missing, the bundled asset picture/p1 is used instead. If that runs
			 // out of memory, region stays null.
			 if (!targetFile.exists())
				{
					Log.d("Lena debug","/data/data/com.quanedor.lightningstorm/files/data/"+image+"not existed reload p1");
					try {
						
						AssetBitmapTextureAtlasSource cs = AssetBitmapTextureAtlasSource.create(context.getAssets(), "picture/p1");
						region = TextureRegionFactory.createFromSource(texture, cs, 0, 0, false);
						
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						System.gc();
					} 
				}
				else
				{
					FileBitmapTextureAtlasSource cs = FileBitmapTextureAtlasSource.create(targetFile);
					region = TextureRegionFactory.createFromSource(texture, cs, 0, 0, false);
				}
				// For example, with baseWidth 720 and orientation 0 or 1, the sprite is 1080 wide,
				// leaving 360 pixels to scroll. The height is always screenHeight.
				float width = 0;
				float virtualHeight = screenHeight;
				if (orientation != 2) {
					// Make the image 1.5 times the base width so it can scroll
					width = baseWidth * 1.5f;
				}
				else
					width = baseWidth	;

				sprite = new Sprite(0, 0,
						width,

						virtualHeight, region, engine.mVertexBufferObjectManager,
						 DrawType.STATIC);
				// In orientation 2, a portrait picture is drawn square with screenHeight on each
				// side, and its vertices are refreshed after the resize.
				if(orientation == 2 && imageWidth < imageHeight){
					sprite.mWidth = screenHeight;
					sprite.mSpriteVertexBufferObject.onUpdateVertices(sprite);
					sprite.mHeight = screenHeight;	
					sprite.onUpdateVertices();
				}
				
		    } catch (Exception e) {
			e.printStackTrace();
		}
		 // The sprite is inserted at index 0 by hand instead of through attachChild, so it draws
		 // behind every other child of the scene. The child list is created first if the scene has
		 // none.
		 if(sprite != null)
		 {
			 if(sprite.hasParent())
				 sprite.detachSelf();
			 Entity parent = scene;
			 parent.assertEntityHasNoParent(sprite);
			 if (parent.mChildren == null)
				 parent.mChildren = new SmartList<>(4);
			 parent.mChildren.add(0, sprite);
			 sprite.setParent(parent);
			 sprite.onAttached();
			 // When the wallpaper service is running, the new sprite starts at the service's touch
			 // offsets instead of at 0,0.
			 if(WallpaperService.instance !=null)
					 sprite.setPosition(WallpaperService.instance.touchOffsetX ,WallpaperService.instance.touchOffsetY);
		}
	}
	 public void onScroll(float offset){
         if (sprite == null) return;

         // A rightward step is taken only while the sprite's left edge stays at or left of 0. For
         // example, with baseWidth 720, scrollOffset 0 and offset 300, w is 300, which is above
         // 240, so dragged turns true and the sprite moves if mX + 300 <= 0.
         if (offset >= scrollOffset){
         float w = offset - scrollOffset;
             if (w > baseWidth /3.0f){
                 dragged = true;
             }
             if (dragged){
                     if (sprite.mX+ w <= 0) {
                         sprite.setPosition(sprite.mX+ w, sprite.mY);
                         scrollOffset = offset;
                     }
             }

         }else if (offset < scrollOffset ){
             float w = -offset + scrollOffset;
             if (w > baseWidth /3.0f){
                 dragged = true;
             }
             if (dragged){
                     // A leftward step stops before the right edge comes onto the screen: with
                     // mWidth 1080 and baseWidth 720, mX must stay above -360. A rejected step
                     // leaves scrollOffset as it was, so the next delta is measured from the last
                     // accepted offset.
                     if (sprite.mX-  w > -(sprite.mWidth-baseWidth )){
                         sprite.setPosition(sprite.mX- w, sprite.mY);
                        scrollOffset = offset;
                     }
             }
         }
    	 // Only orientation 1 saves the position, stored as an int under the image's name.
    	 if(orientation == 1)
    		 PreferenceHelper.getInstance().putInt(imageName, (int)sprite.mX);  
   }
	    public final void removeEntity(Entity entity) {
	        try {
	            // Holding the engine lock keeps the detach and dispose from overlapping other code
	            // that holds the same lock.
	            ReentrantLock lock = engine.mEngineLock;
	            lock.lock();
	            // Modifiers and handlers are cleared first so nothing updates the entity once it
	            // leaves the scene; dispose comes last, after the entity and its children are
	            // detached.
	            entity.clearEntityModifiers();
	            entity.clearUpdateHandlers();
	            scene.detachChild(entity);
	            entity.detachChildren();
	            entity.dispose();
	            
	          lock.unlock();
	          
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
}
