package app.ads;

import android.content.Context;
import android.graphics.BitmapFactory;

import app.model.IntPair;

import java.io.IOException;
import java.io.InputStream;

import k.a.f.a.d_2;

import org.andengine.engine.Engine;

/**
 * Holds scene textures plus the engine and context used to load them.
 */
public class TextureHolder {
	// ====== holds all texture in scene============
	public k.a.f.c.j.c_2 texture1;
	public k.a.f.c.j.c_2 texture2;
	public k.a.f.c.j.c_2 texture3;

	public k.a.f.c.j.b_2 texture4;
	public k.a.f.c.j.b_2 texture5;
	public k.a.f.c.j.b_2 texture6;
	public k.a.f.c.j.b_2 texture7;
	public k.a.f.c.j.b_2 texture8;
	public k.a.f.c.j.b_2 texture9;
	public k.a.f.c.j.b_2 texture10;
	public k.a.f.c.j.b_2 texture11;
	public k.a.f.c.j.b_2 texture12;
	public k.a.f.c.j.b_2 texture13;
	public k.a.f.c.j.b_2 texture14;
	public k.a.f.c.j.b_2 texture15;
	public k.a.f.c.j.b_2 texture16;
	public k.a.f.c.j.b_2 texture17;
	public k.a.f.c.j.b_2 texture18;
	public k.a.f.c.j.b_2 texture19;
	public k.a.f.c.j.b_2 texture20;

	public d_2 textureSource;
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
			size.first = options.outWidth;
			size.second = options.outHeight;
		} catch (IOException e) {
			e.printStackTrace();
		}
		return size;
	}
}
