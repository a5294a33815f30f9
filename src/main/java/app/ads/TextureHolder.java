/*
 * Holds the texture regions, font, engine and context used by a scene, and reads the pixel size of
 * a picture asset without decoding the whole image. Other code fills in the public fields. context
 * must be set before loadImageSize is called.
 */
package app.ads;

import android.content.Context;
import android.graphics.BitmapFactory;

import app.model.IntPair;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class TextureHolder {
	// ====== holds all texture in scene============
	public ITiledTextureRegion musicButtonTexture;
	public ITiledTextureRegion buomaTexture;
	public ITiledTextureRegion buombTexture;

	public ITextureRegion redtimTexture;
	public ITextureRegion yellowFireflyTexture;
	public ITextureRegion blueFireflyTexture;
	public ITextureRegion snowTexture;
	public ITextureRegion starTexture;
	public ITextureRegion timTexture;
	public ITextureRegion orchidTexture;
	public ITextureRegion lotusTexture;
	public ITextureRegion apricotTexture;
	public ITextureRegion daisyTexture;
	public ITextureRegion sakuraTexture;
	public ITextureRegion leafTexture;
	public ITextureRegion ribbonTexture;
	public ITextureRegion candy1Texture;
	public ITextureRegion candy2Texture;
	public ITextureRegion giftTexture;
	public ITextureRegion bellTexture;

	public Font font;
	public Engine engine;
	public Context context;

	/**
	 * Opens the file under the "picture/" asset folder and reads only its header because
	 * inJustDecodeBounds is set, so no bitmap is allocated. If opening or closing the stream
	 * throws IOException, the stack trace is printed and the pair stays (0, 0). A failed close
	 * therefore also returns (0, 0) even though the bounds were already read.
	 */
	public final IntPair loadImageSize(String filePath) {
		IntPair size = new IntPair(0, 0);
		BitmapFactory.Options options = new BitmapFactory.Options();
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
