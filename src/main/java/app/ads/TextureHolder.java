package app.ads;

import android.content.Context;
import android.graphics.BitmapFactory;

import app.model.IntPair;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.Engine;

/**
 * Holds scene textures plus the engine and context used to load them.
 */
public class TextureHolder {
	// ====== holds all texture in scene============
	public k.a.f.c.j.c_2 musicButtonTexture;
	public k.a.f.c.j.c_2 buomaTexture;
	public k.a.f.c.j.c_2 buombTexture;

	public k.a.f.c.j.b_2 redtimTexture;
	public k.a.f.c.j.b_2 yellowFireflyTexture;
	public k.a.f.c.j.b_2 blueFireflyTexture;
	public k.a.f.c.j.b_2 snowTexture;
	public k.a.f.c.j.b_2 starTexture;
	public k.a.f.c.j.b_2 timTexture;
	public k.a.f.c.j.b_2 orchidTexture;
	public k.a.f.c.j.b_2 lotusTexture;
	public k.a.f.c.j.b_2 apricotTexture;
	public k.a.f.c.j.b_2 daisyTexture;
	public k.a.f.c.j.b_2 sakuraTexture;
	public k.a.f.c.j.b_2 leafTexture;
	public k.a.f.c.j.b_2 ribbonTexture;
	public k.a.f.c.j.b_2 candy1Texture;
	public k.a.f.c.j.b_2 candy2Texture;
	public k.a.f.c.j.b_2 giftTexture;
	public k.a.f.c.j.b_2 bellTexture;

	public k.a.f.a.a font;
	public Engine engine;
	public Context context;

	/**
	 * Reads only the image header from assets/picture/ to get width and height, without allocating
	 * pixels. An IOException leaves the size at 0x0. Undecodable data makes BitmapFactory report
	 * -1 for both values.
	 */
	public final IntPair loadImageSize(String filePath) {
		IntPair size = new IntPair(0, 0);
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This makes decodeStream fill in only outWidth and outHeight and return null instead of a
		// bitmap.
		options.inJustDecodeBounds = true;
		try {
			InputStream stream = context.getAssets().open("picture/" + filePath);
			BitmapFactory.decodeStream(stream, null, options);
			stream.close();
			size.first = options.outWidth;
			size.second = options.outHeight;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return size;
	}
}
