// Stand-in for AndEngine's ITiledTextureRegion (org.andengine.opengl.texture.region.ITiledTextureRegion): a region split into equal tiles; width and height are a tile's.
package k.a.f.c.j;

public interface c_2 extends b_2 {
    @Override
    c_2 a();
}
