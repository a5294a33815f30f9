package app.effects;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;

import app.wallpaper.WallpaperHelper;
import app.settings.PreferenceHelper;
import com.quanedor.jesus.WallpaperService;

import java.io.File;
import java.util.concurrent.locks.ReentrantLock;

import k.a.c.g.c_2;
import k.a.c.i.e_2;
import k.a.f.c.h.c.a;
import k.a.f.c.j.d_2;

import org.andengine.engine.Engine;

/**
 * Holds one background sprite built from an image file, sized to the screen and kept as the first
 * child of the scene so it draws behind everything else.
 */
public class WallpaperImage {

	public e_2 sprite = null;
	public Engine engine;
	public a texture = null;
	public String imageName = "p1";
	public int layoutMode;
	public boolean dragged;
	public float baseWidth;
	 public float scrollOffset = 0;
	 public int imageWidth, imageHeight;
	public float screenHeight;
   public float shiftX = 100;
   public float shiftY = 100 ;
	public float scale;
	 public final c_2 scene;
	public Context context;
	
	public WallpaperImage(Context context,c_2 scene, Engine engine) {
		this.context = context;
		this.scene = scene;
		this.engine = engine;
	}
	/**
	 * Reads only the file's bounds first; a size change sets WallpaperHelper.initialized so a new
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
			WallpaperHelper.initialized = true;
		}
		
		 // The old sprite is detached on the engine's update thread, not here, so it is never
		 // removed while a frame is being updated.
		 if(sprite !=null){
			engine.l.a(sprite.p0_2());
			 if(texture != null){
				  texture.i.clear();
                texture.e = true;
			 }
			 k.a.c.a temp = sprite;
			 Engine tempengine = engine;
			 // Detach and reset the old sprite on the engine's update thread
			 Runnable mMakeAvailableTask = new Runnable()
		      {
		          public void run() {
		         
				 if (temp != null) {
						refreshEntity(temp);
					
				}	
		          }
		      };

		      k.a.b.c.f.a tasks = tempengine.h;
				 synchronized (tasks) {
					 tasks.b.add(mMakeAvailableTask);
	  	      	  }
		 }
		 try{
		 if (texture != null) {
             texture.i.clear();
             texture.e = true;
		 }		 
		 d_2 region = null; 	
			String imageFile = "/data/data/com.quanedor.lightningstorm/files/data/" + image;
			 File targetFile = new File(imageFile);
			// A file that is missing or fails to decode reports 0 or -1 for its size; fall back to
			// 1280 by 800 so the texture is never created with zero or negative size.
			if(imageHeight <= 0) imageHeight = 800;
			 if(imageWidth <= 0) imageWidth = 1280;
			 Log.d("Lena debug"," read from file " );
			if (texture == null || WallpaperHelper.initialized) {
				texture = new a(engine.m,imageWidth,imageHeight, k.a.f.c.f_2.g);
				WallpaperHelper.initialized = false;
			}	
			
			 engine.m.a(texture);
			
			 // A missing file falls back to the bundled p1 asset. An OutOfMemoryError there leaves
			 // region null.
			 if (!targetFile.exists())
				{
					Log.d("Lena debug","/data/data/com.quanedor.lightningstorm/files/data/"+image+"not existed reload p1");
					try {
						
						k.a.f.c.h.c.d.a cs = k.a.f.c.h.c.d.a.h(context.getAssets(), "picture/p1");
						region = e.c.b.d.d0.d_2.A(texture, cs, 0, 0, false);
						
					} catch (OutOfMemoryError e) {
						e.printStackTrace();
						System.gc();
					} 
				}
				else
				{
					k.a.f.c.h.c.d.c_2 cs = k.a.f.c.h.c.d.c_2.h(targetFile);
					region = e.c.b.d.d0.d_2.A(texture, cs, 0, 0, false);
				}
				float width = 0;
				float virtualHeight = screenHeight;
				// Every mode except 2 makes the sprite 1.5 times the base width, for example 720
				// gives 1080, leaving 360 to scroll over.
				if (layoutMode != 2) {
					// Make the image 1.5 times the base width so it can scroll
					width = baseWidth * 1.5f;
				}
				else
					width = baseWidth	;

				sprite = new e_2(0, 0,
						width,

						virtualHeight, region, engine.l,
						 k.a.f.e.a.STATIC);
				// A portrait image in mode 2 is widened to the screen height, so it is wider than
				// the screen.
				if(layoutMode == 2 && imageWidth < imageHeight){
					sprite.P = screenHeight;
					sprite.S.B(sprite);
					sprite.Q = screenHeight;	
					sprite.n0();
				}
				
		    } catch (Exception e) {
			e.printStackTrace();
		}
		 // Inserting at index 0 of the child list keeps the background drawn first, under the
		 // effects.
		 if(sprite != null)
		 {
			 if(sprite.D())
				 sprite.Q();
			 k.a.c.a parent = scene;
			 parent.F(sprite);
			 if (parent.l == null)
				 parent.l = new k.a.h.c.a.c_2<>(4);
			 parent.l.add(0, sprite);
			 sprite.e0(parent);
			 sprite.k();
			 if(WallpaperService.instance !=null)
					 sprite.E(WallpaperService.instance.touchOffsetX ,WallpaperService.instance.touchOffsetY);
		}
	}
	 /**
	  * Scrolling is ignored until one move exceeds a third of baseWidth; after that dragged stays
	  * set. The sprite x stays between 0 and -(width - baseWidth).
	  */
	 public void onScroll(float offset){
         if (sprite == null) return;

         if (offset >= scrollOffset){
         float w = offset - scrollOffset;
             if (w > baseWidth /3.0f){
                 dragged = true;
             }
             if (dragged){
                     if (sprite.p+ w <= 0) {
                         sprite.E(sprite.p+ w, sprite.q);
                         scrollOffset = offset;
                     }
             }

         }else if (offset < scrollOffset ){
             float w = -offset + scrollOffset;
             if (w > baseWidth /3.0f){
                 dragged = true;
             }
             if (dragged){
                     if (sprite.p-  w > -(sprite.P-baseWidth )){
                         sprite.E(sprite.p- w, sprite.q);
                        scrollOffset = offset;
                     }
             }
         }
    	 // Mode 1 stores the scroll position under the image name.
    	 if(layoutMode == 1)
    		 PreferenceHelper.getInstance().putInt(imageName, (int)sprite.p);  
   }
	    /**
	     * Runs with the engine lock held so detaching cannot overlap a frame. An exception skips
	     * the unlock.
	     */
	    public final void refreshEntity(k.a.c.a entity) {
	        try {
	            ReentrantLock lock = engine.f;
	            lock.lock();
	            entity.N();
	            entity.O();
	            scene.H(entity);
	            entity.d();
	            entity.i();
	            
	          lock.unlock();
	          
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
}
