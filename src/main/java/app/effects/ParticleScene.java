package app.effects;

import android.content.Context;
import android.util.Log;

import com.quanedor.jesus.WallpaperService;
import com.quanedor.lightningstorm.R;

import app.wallpaper.AppConfig;
import app.wallpaper.WallpaperHelper;
import app.ads.TextureHolder;
import app.model.IntPair;

import k.a.c.a$a;
import k.a.c.e.d_2;
import k.a.c.i.e_2;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class ParticleScene {
    private static final String TAG = "sam debug";
    public float screenWidth;
    public float screenHeight;

    public WallpaperImage background;
    public k.a.c.f.b_2 fallingSlot1;
    public k.a.c.f.b_2 fallingSlot2;
    public k.a.c.f.b_2 fallingSlot3;
    public k.a.c.f.b_2 fallingSlot4;
    public k.a.c.i.a[] fireflies;
    public k.a.c.i.a[] sparkles;
    public List<e_2> flowers;
    public List<e_2> stars;
    public List<e_2> fireflySprites;
    public k.a.c.g.c_2 scene;
    public RippleShader entityPool;
    public Engine engine;
    public k.a.c.i.c_2 musicButton;
    public ImageReloader musicController;
    public TextureHolder textures;
    public String currentEffect;
    public boolean paused;
    public long startTime;
    public long elapsedTime;
    public k.a.c.i.c_2.b_2 buttonState;
    public float shakeTime;
    public Object host;
    public float spread;
    public k.a.c.f.f.g_2<k.a.c.i.g_2> fadeInModifier;
    public k.a.c.f.g.f_2<k.a.c.i.g_2> scaleOutModifier;
    public k.a.c.f.g.f_2<k.a.c.i.g_2> rotateRightModifier;
    public k.a.c.f.g.f_2<k.a.c.i.g_2> rotateLeftModifier;
    public k.a.c.f.g.f_2<k.a.c.i.g_2> rotateDownModifier;
    public k.a.c.f.f.g_2<k.a.c.i.g_2> fadeOutModifier;
    public k.a.c.f.g.f_2<k.a.c.i.g_2> spinLeftModifier;
    public k.a.c.f.g.f_2<k.a.c.i.g_2> spinRightModifier;
    public k.a.c.f.g.f_2<k.a.c.i.g_2> spinUpModifier;
    public k.a.c.f.g.f_2<k.a.c.i.g_2> spinDownModifier;

    public ParticleScene(
            Context context,
            k.a.c.g.c_2 scene,
            WallpaperImage image,
            Engine engine,
            Object host) {
        this.fireflies = new k.a.c.i.a[5];
        this.sparkles = new k.a.c.i.a[5];
        this.textures = new TextureHolder();
        this.currentEffect = "p1";
        this.fallingSlot1 = null;
        this.fallingSlot2 = null;
        this.fallingSlot3 = null;
        this.fallingSlot4 = null;
        this.flowers = new ArrayList<e_2>();
        this.stars = new ArrayList<e_2>();
        this.fireflySprites = new ArrayList<e_2>();
        this.paused = false;
        this.startTime = 0;
        this.elapsedTime = 0;
        this.buttonState = k.a.c.i.c_2.b_2.NORMAL;
        this.spread = 10f;
        this.fadeInModifier = new k.a.c.f.f.g_2<k.a.c.i.g_2>(0.0f, 90.0f);
        // The four rotation keyframes split the spread into quarters; with spread 10 they run
        // 0–2.5, 2.5–5, 5–7.5 and 7.5–10. They are built once from the initial spread of 10 and
        // shared by every falling sprite, so a later change to spread in createFallingSprite does
        // not move them.
        this.scaleOutModifier = new k.a.c.f.g.f_2<k.a.c.i.g_2>(0.0f, this.spread * 0.25f, 0.0f, -180.0f);
        this.rotateRightModifier = new k.a.c.f.g.f_2<k.a.c.i.g_2>(this.spread * 0.25f, this.spread * 0.5f, -180.0f, 90.0f);
        this.rotateLeftModifier = new k.a.c.f.g.f_2<k.a.c.i.g_2>(this.spread * 0.5f, this.spread * 0.75f, 90.0f, 0.0f);
        this.rotateDownModifier = new k.a.c.f.g.f_2<k.a.c.i.g_2>(this.spread * 0.75f, this.spread, 0.0f, -90.0f);
        this.fadeOutModifier = new k.a.c.f.f.g_2<k.a.c.i.g_2>(90.0f, 0.0f);
        // The second set of quarter keyframes turns 0 → 220 → 90 → 180 → 0 instead of 0 → -180 →
        // 90 → 0 → -90. createFallingSprite picks one set or the other for each sprite.
        this.spinLeftModifier = new k.a.c.f.g.f_2<k.a.c.i.g_2>(0.0f, this.spread * 0.25f, 0.0f, 220.0f);
        this.spinRightModifier = new k.a.c.f.g.f_2<k.a.c.i.g_2>(0.25f * this.spread, this.spread * 0.5f, 220.0f, 90.0f);
        this.spinUpModifier = new k.a.c.f.g.f_2<k.a.c.i.g_2>(0.5f * this.spread, this.spread * 0.75f, 90.0f, 180.0f);
        this.spinDownModifier = new k.a.c.f.g.f_2<k.a.c.i.g_2>(0.75f * this.spread, this.spread, 180.0f, 0.0f);

        this.host = host;
        this.engine = engine;
        this.entityPool = new RippleShader();
        this.background = image;
        this.screenWidth = image.baseWidth;
        this.screenHeight = image.screenHeight;
        this.scene = scene;
        this.musicController = new ImageReloader(scene, this);

        // A TextureHolder was created a few lines above, so its engine is still unset here and the
        // loading below always runs for a new scene.
        if(textures.engine!=null){
            return;
        }

        textures.context = context;
        textures.engine = engine;

        final IntPair redtimSize = textures.loadImageSize("redtim.png");
        final k.a.f.c.h.c.a redtimAtlas = new k.a.f.c.h.c.a(textures.engine.m, redtimSize.first, redtimSize.second, k.a.f.c.f_2.h);
        textures.redtimTexture = k.a.f.c.h.c.b_2.a(redtimAtlas, context, "redtim.png", 0, 0);
        textures.engine.m.a(redtimAtlas);

        final IntPair yellowFireflySize = textures.loadImageSize("yellow_firefly.png");
        final k.a.f.c.h.c.a yellowFireflyAtlas = new k.a.f.c.h.c.a(textures.engine.m, yellowFireflySize.first, yellowFireflySize.second, k.a.f.c.f_2.h);
        textures.yellowFireflyTexture = k.a.f.c.h.c.b_2.a(yellowFireflyAtlas, context, "yellow_firefly.png", 0, 0);
        textures.engine.m.a(yellowFireflyAtlas);

        final IntPair blueFireflySize = textures.loadImageSize("blue_firefly.png");
        final k.a.f.c.h.c.a blueFireflyAtlas = new k.a.f.c.h.c.a(textures.engine.m, blueFireflySize.first, blueFireflySize.second, k.a.f.c.f_2.h);
        textures.blueFireflyTexture = k.a.f.c.h.c.b_2.a(blueFireflyAtlas, context, "blue_firefly.png", 0, 0);
        textures.engine.m.a(blueFireflyAtlas);

        final IntPair buttonMusicSize = textures.loadImageSize("button_music.png");
        // The music button texture is tiled 2 by 1 and the buoma and buomb textures 3 by 1. Each
        // of these atlases has to be built before it is loaded, which is why n(...) runs first and
        // its build failure is only logged.
        final k.a.f.c.h.c.c_2 buttonMusicAtlas = new k.a.f.c.h.c.c_2(textures.engine.m,buttonMusicSize.first, buttonMusicSize.second, k.a.f.c.f_2.g);
        textures.musicButtonTexture = k.a.f.c.h.c.b_2.b(buttonMusicAtlas, context, "button_music.png", 2, 1);
        try {
            buttonMusicAtlas.n(new k.a.f.c.h.d.d.a<>(0, 0, 0));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        buttonMusicAtlas.a_5.f();

        final IntPair buomaSize = textures.loadImageSize("buoma.png");
        final k.a.f.c.h.c.c_2 buomaAtlas = new k.a.f.c.h.c.c_2(textures.engine.m, buomaSize.first,buomaSize.second, k.a.f.c.f_2.g);
        textures.buomaTexture = k.a.f.c.h.c.b_2.b(buomaAtlas, context, "buoma.png", 3, 1);
        try {
            buomaAtlas.n(new k.a.f.c.h.d.d.a<>(0, 0, 0));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        buomaAtlas.a_5.f();

        final IntPair buombSize = textures.loadImageSize("buomb.png");
        final k.a.f.c.h.c.c_2 buombAtlas = new k.a.f.c.h.c.c_2(textures.engine.m,buombSize.first, buombSize.second, k.a.f.c.f_2.g);
        textures.buombTexture = k.a.f.c.h.c.b_2.b(buombAtlas, context, "buomb.png", 3, 1);
        try {
            buombAtlas.n(new k.a.f.c.h.d.d.a<>(0, 0, 0));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        buombAtlas.a_5.f();

        final IntPair snowSize = textures.loadImageSize("snow.png");
        final k.a.f.c.h.c.a snowAtlas = new k.a.f.c.h.c.a(textures.engine.m, snowSize.first, snowSize.second, k.a.f.c.f_2.g);
        textures.snowTexture = k.a.f.c.h.c.b_2.a(snowAtlas, context, "snow.png", 0, 0);
        // The remaining atlases are loaded through the atlas's own a_5 rather than through
        // engine.m as the first three are.
        snowAtlas.a_5.a(snowAtlas);

        final IntPair starSize = textures.loadImageSize("star.png");
        final k.a.f.c.h.c.a starAtlas = new k.a.f.c.h.c.a(textures.engine.m, starSize.first, starSize.second, k.a.f.c.f_2.g);
        textures.starTexture = k.a.f.c.h.c.b_2.a(starAtlas, context, "star.png", 0, 0);
        starAtlas.a_5.a(starAtlas);

        final IntPair timSize = textures.loadImageSize("tim2.png");
        final k.a.f.c.h.c.a timAtlas = new k.a.f.c.h.c.a(textures.engine.m, timSize.first, timSize.second, k.a.f.c.f_2.g);
        textures.timTexture = k.a.f.c.h.c.b_2.a(timAtlas, context, "tim2.png", 0, 0);
        timAtlas.a_5.a(timAtlas);

        final IntPair orchidSize = textures.loadImageSize("flower_orchid.png");
        final k.a.f.c.h.c.a orchidAtlas = new k.a.f.c.h.c.a(textures.engine.m, orchidSize.first, orchidSize.second, k.a.f.c.f_2.g);
        textures.orchidTexture = k.a.f.c.h.c.b_2.a(orchidAtlas, context, "flower_orchid.png", 0, 0);
        orchidAtlas.a_5.a(orchidAtlas);

        final IntPair lotusSize = textures.loadImageSize("flower_lotus.png");
        final k.a.f.c.h.c.a lotusAtlas = new k.a.f.c.h.c.a(textures.engine.m, lotusSize.first, lotusSize.second, k.a.f.c.f_2.g);
        textures.lotusTexture = k.a.f.c.h.c.b_2.a(lotusAtlas, context, "flower_lotus.png", 0, 0);
        lotusAtlas.a_5.a(lotusAtlas);

        final IntPair apricotSize = textures.loadImageSize("flower_apricot.png");
        final k.a.f.c.h.c.a apricotAtlas = new k.a.f.c.h.c.a(textures.engine.m, apricotSize.first, apricotSize.second, k.a.f.c.f_2.g);
        textures.apricotTexture = k.a.f.c.h.c.b_2.a(apricotAtlas, context, "flower_apricot.png", 0, 0);
        apricotAtlas.a_5.a(apricotAtlas);

        final IntPair daisySize = textures.loadImageSize("flower_daisy.png");
        final k.a.f.c.h.c.a daisyAtlas = new k.a.f.c.h.c.a(textures.engine.m, daisySize.first, daisySize.second, k.a.f.c.f_2.g);
        textures.daisyTexture = k.a.f.c.h.c.b_2.a(daisyAtlas, context, "flower_daisy.png", 0, 0);
        daisyAtlas.a_5.a(daisyAtlas);

        final IntPair sakuraSize = textures.loadImageSize("flower_sakura.png");
        final k.a.f.c.h.c.a sakuraAtlas = new k.a.f.c.h.c.a(textures.engine.m, sakuraSize.first, sakuraSize.second, k.a.f.c.f_2.g);
        textures.sakuraTexture = k.a.f.c.h.c.b_2.a(sakuraAtlas, context, "flower_sakura.png", 0, 0);
        sakuraAtlas.a_5.a(sakuraAtlas);

        final IntPair leafSize = textures.loadImageSize("leaf.png");
        final k.a.f.c.h.c.a leafAtlas = new k.a.f.c.h.c.a(textures.engine.m, leafSize.first, leafSize.second, k.a.f.c.f_2.g);
        textures.leafTexture = k.a.f.c.h.c.b_2.a(leafAtlas, context, "leaf.png", 0, 0);
        leafAtlas.a_5.a(leafAtlas);

        // The font base path has to be set before the font is created, because the call below
        // reads "HelveticaNeue_Med.ttf" relative to it. The font then needs e() before it can be
        // used.
        k.a.f.a.b_2.b("fonts/");
        textures.font = k.a.f.a.b_2.a(textures.engine.n, textures.engine.m, 256, 256, k.a.f.c.f_2.g, textures.context.getAssets(), "HelveticaNeue_Med.ttf", 64.0f, true, -256);
        textures.font.e();

        final IntPair ribbonSize = textures.loadImageSize("ribbon.png");
        final k.a.f.c.h.c.a ribbonAtlas = new k.a.f.c.h.c.a(textures.engine.m, ribbonSize.first, ribbonSize.second, k.a.f.c.f_2.g);
        textures.ribbonTexture = k.a.f.c.h.c.b_2.a(ribbonAtlas, context, "ribbon.png", 0, 0);
        ribbonAtlas.a_5.a(ribbonAtlas);

        final IntPair candy1Size = textures.loadImageSize("candy_1.png");
        final k.a.f.c.h.c.a candy1Atlas = new k.a.f.c.h.c.a(textures.engine.m, candy1Size.first, candy1Size.second, k.a.f.c.f_2.g);
        textures.candy1Texture = k.a.f.c.h.c.b_2.a(candy1Atlas, context, "candy_1.png", 0, 0);
        candy1Atlas.a_5.a(candy1Atlas);

        final IntPair candy2Size = textures.loadImageSize("candy_2.png");
        final k.a.f.c.h.c.a candy2Atlas = new k.a.f.c.h.c.a(textures.engine.m, candy2Size.first, candy2Size.second, k.a.f.c.f_2.g);
        textures.candy2Texture = k.a.f.c.h.c.b_2.a(candy2Atlas, context, "candy_2.png", 0, 0);
        candy2Atlas.a_5.a(candy2Atlas);

        final IntPair giftSize = textures.loadImageSize("gift.png");
        final k.a.f.c.h.c.a giftAtlas = new k.a.f.c.h.c.a(textures.engine.m, giftSize.first, giftSize.second, k.a.f.c.f_2.g);
        textures.giftTexture = k.a.f.c.h.c.b_2.a(giftAtlas, context, "gift.png", 0, 0);
        giftAtlas.a_5.a(giftAtlas);

        final IntPair bellSize = textures.loadImageSize("bell.png");
        final k.a.f.c.h.c.a bellAtlas = new k.a.f.c.h.c.a(textures.engine.m, bellSize.first, bellSize.second, k.a.f.c.f_2.g);
        textures.bellTexture = k.a.f.c.h.c.b_2.a(bellAtlas, context, "bell.png", 0, 0);
        bellAtlas.a_5.a(bellAtlas);

    }

    public final void addSpinEffect(e_2 particle) {
        // randomInRange(4, 8) / 10 gives 0.4 to 0.8, and the two smaller values give 0.1 to 0.3.
        // Only the third value is multiplied by WallpaperHelper.scale.
        final float scaleX = (float)WallpaperHelper.randomInRange(4, 8) / 10.0f;
        final float scaleY = (float)WallpaperHelper.randomInRange(2, 3) / 10.0f;
        final float scaleZ = (float)WallpaperHelper.randomInRange(1, 2) / 10.0f;

        d_2 rotationEffect1 = new k.a.c.e.j_2(scaleX, scaleY, WallpaperHelper.scale * scaleZ);
        d_2 rotationEffect2 = new k.a.c.e.j_2(scaleX, scaleZ * WallpaperHelper.scale, scaleY);
        k.a.c.e.k_2 scaleRotation = new k.a.c.e.k_2(rotationEffect1, rotationEffect2);

        // The homing mover aims within ±400 of the particle and gets a duration of distance × 6 /
        // 170. A target 170 units away therefore takes 6 time units.
        k.a.c.e.f_2 mover = this.createHomingEffect(400, particle, 170.0f, 6.0f);
        k.a.c.e.h_2 loop = new k.a.c.e.h_2(new k.a.c.e.e_2(scaleRotation), mover);
        particle.j0(new k.a.c.e.e_2(loop));
    }

    public final void releaseEntity(final k.a.c.a entity) {
        try {
            if (entity != null) {
                // This lock is held while the entity is detached, removed from the scene and
                // disposed, so the steps cannot overlap a frame that is touching the same entity.
                // An exception thrown after lock() skips the unlock, and the lock stays held.
                final ReentrantLock reentrantLock = this.background.engine.f;
                reentrantLock.lock();
                entity.N();
                entity.O();
                this.scene.H(entity);
                entity.d();
                // i() is called only when entity.b is false, so an entity that already has that
                // flag set is not disposed a second time.
                if (!entity.b) {
                    entity.i();
                }

                reentrantLock.unlock();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void removeEntity(k.a.c.a entity) {
        // the release runs later on the engine's update thread
        Runnable releaseTask = () -> {
            if (entity != null) {
                releaseEntity(entity);
            }
        };
        // The task queue is synchronized on the handler, which lets callers on any thread queue a
        // release without racing the engine while it drains the list.
        k.a.b.c.f.a runnableHandler = this.engine.h;
        synchronized (runnableHandler) {
            runnableHandler.b.add(releaseTask);
        }
    }

    public final void spawnSparkle(float targetX, float targetY, float posX, float posY) {
        final k.a.c.i.a sparkle = new k.a.c.i.a(posX, posY, textures.buomaTexture.a(), this.engine.l);
        sparkle.z(WallpaperHelper.scale * 0.65f);
        sparkle.s0(WallpaperHelper.pollInterval);
        if (sparkle.D()) {
            sparkle.Q();
        }

        try {
            scene.K(sparkle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After 0.5 s the timer fires once (not repeating) and sends the sparkle from its spawn
        // point toward the target on the circle.
        sparkle.k0(new k.a.b.c.g.b_2(0.5f, false, timerHandler -> applyFadeMove(sparkle, targetX, targetY, posX, posY, timerHandler)));
    }

    public final void spawnFireflies(k.a.c.i.a[] sprites, k.a.f.c.j.c_2 firefly) {
        // At most minPictures sprites are created, and never more than the array length of 5.
        // Positions keep 100 px clear of the right and bottom edges.
        for (int i = 0; i < WallpaperHelper.minPictures && i < sprites.length; i++) {
            float posX = WallpaperHelper.randomInRange(0, (int) (this.screenWidth - 100.0f));
            float posY = WallpaperHelper.randomInRange(0, (int) (this.screenHeight - 100.0f));

            sprites[i] = new k.a.c.i.a(posX, posY, firefly.a(), this.engine.l);
            sprites[i].s0(WallpaperHelper.pollInterval);
            sprites[i].z(WallpaperHelper.scale * 0.65f);

            try {
                scene.K(sprites[i]);
                k.a.c.i.a sprite = sprites[i];
                BurstSpawner callback = new BurstSpawner(this, sprite);
                // The interval is randomInRange(2500, 5000) / 500, which is 5 to 10 s, and it
                // repeats.
                sprite.k0(new k.a.b.c.g.b_2(WallpaperHelper.randomInRange(2500, 5000) / 500.0f, true, callback));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void spawnCircleSprites(float centerX, float centerY) {
        float radius = WallpaperHelper.scale * 120.0f;
        int count = 0;
        float pX;
        float xEnd;

        do {
            float diameter = radius * 2.0f;
            // The x positions step across the diameter in maxItems intervals. count grows by one
            // or two for each x, so the points are not spread evenly across the width.
            float xStepSize = diameter / WallpaperHelper.maxItems;
            float xStart = centerX - radius;
            pX = (int) (count * xStepSize + xStart);
            xEnd = xStart + diameter;

            if (pX > xEnd) {
                pX = xEnd;
            }

            // solve the circle equation for y at this x: y^2 + b*y + c = 0
            float b = -2.0f * centerY;
            // The circle is (x-cx)² + (y-cy)² = r². Expanding it as a quadratic in y gives b =
            // -2cy and c = x² - 2cx·x + cx² + cy² - r². When x is outside the circle the
            // discriminant is negative and no point is spawned, but count still grows by one so x
            // moves on.
            float c = pX * pX + (centerY * centerY + centerX * centerX - radius * radius) - 2.0f * centerX * pX;
            float root = b * b - 4 * c;

            // Both roots are truncated to int. Near the left and right ends they can round to the
            // same value, and then nothing is spawned unless the discriminant is exactly 0; count
            // still grows by one.
            float yPlus = (int) ((Math.sqrt(root) + (double) -b) / 2);
            float yMinus = (int) (((double) -b - Math.sqrt(root)) / 2);

            if (yPlus != yMinus && root >= 0) {
                spawnSparkle(pX, yPlus, centerX, centerY);
                spawnSparkle(pX, yMinus, centerX, centerY);
                count += 2;
            } else if (yPlus == yMinus && root == 0) {
                spawnSparkle(pX, yMinus, centerX, centerY);
                count++;
            } else {
                count++;
            }
            WallpaperHelper.isInitialized = true;
        } while (!(pX >= xEnd));
    }

    public void updateFireflies() {
        // The loop stops at the first null firefly. It assumes sparkles[n] is filled whenever
        // fireflies[n] is, because both arrays are filled in step by spawnFireflies.
        for (int n = 0; n < this.fireflies.length && this.fireflies[n] != null; ++n) {
            if (this.fireflies[n].D()) {
                this.removeEntity(this.fireflies[n]);
            }
            if (this.sparkles[n].D()) {
                this.removeEntity(this.sparkles[n]);
            }
        }

        if (WallpaperHelper.isEnabled) {
            this.spawnFireflies(this.fireflies, this.textures.buomaTexture);
            this.spawnFireflies(this.sparkles, this.textures.buombTexture);
        }
    }

    public void refreshStars() {
        if (WallpaperHelper.consentShown) {

            for (final e_2 firefly : fireflySprites) {
                removeEntity(firefly);
            }
            fireflySprites.clear();

            // 30 yellow and 10 blue sprites are placed with a 50 px margin. spawnTimedSprite then
            // shifts each one back by 50 px.
            for (int i = 0; i < 30; i++) {
                float x = WallpaperHelper.randomInRange(50, (int) (screenWidth - 50.0f));
                float y = WallpaperHelper.randomInRange(50, (int) (screenHeight - 50.0f));
                spawnTimedSprite(x, y, this.textures.yellowFireflyTexture);
            }

            for (int m = 0; m < 10; m++) {
                float x = WallpaperHelper.randomInRange(50, (int) (screenWidth - 50.0f));
                float y = WallpaperHelper.randomInRange(50, (int) (screenHeight - 50.0f));
                spawnTimedSprite(x, y, this.textures.blueFireflyTexture);
            }
        } else {
            for (e_2 sprite : fireflySprites) {
                removeEntity(sprite);
            }
            fireflySprites.clear();
        }
    }

    public final void spawnTimedSprite(float x, float y, k.a.f.c.j.b_2 texture) {
        final e_2 sprite = new e_2(x - 50.0f, y - 50.0f, texture.a(), this.engine.l);
        fireflySprites.add(sprite);

        try {
            scene.K(sprite);
            addSpinEffect(sprite);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void spawnBubble(float startX, float startY, k.a.f.c.j.b_2 bubble) {
        final e_2 bubbleSprite = new e_2(startX, startY, bubble.a(), this.engine.l);
        this.scene.K(bubbleSprite);

        // The bubble rises over 6 to 8 time units, ends at a random x, and stops one sprite height
        // (Q) above the screen bottom.
        int bubbleDuration = WallpaperHelper.randomInRange(6, 8);
        int bubbleXShift = WallpaperHelper.randomInRange(0, (int) this.screenWidth);
        float scaleX = (float) WallpaperHelper.randomInRange(4, 8) / 10.0f;
        float scaleY = (float) WallpaperHelper.randomInRange(3, 5) / 10.0f;
        float scaleZ = (float) WallpaperHelper.randomInRange(3, 4) / 10.0f;

        d_2 bubbleModifier1 = new k.a.c.e.j_2(scaleX, scaleY, WallpaperHelper.scale * scaleZ);
        d_2 bubbleModifier2 = new k.a.c.e.j_2(scaleX, scaleZ * WallpaperHelper.scale, scaleY);

        // shared easing instance, created on first use
        if (easing.EaseInSine.instance == null) {
            easing.EaseInSine.instance = new easing.EaseInSine();
        }
        ShapeMoveEntity moveEntity = new ShapeMoveEntity(this,
                bubbleDuration, startX, bubbleXShift, startY, screenHeight - bubbleSprite.Q,
                easing.EaseInSine.instance,
                bubbleSprite
        );

        k.a.c.e.k_2 bubbleScale = new k.a.c.e.k_2(bubbleModifier1, bubbleModifier2);
        bubbleSprite.j0(
                new k.a.c.e.h_2(
                        new k.a.c.e.e_2(bubbleScale),
                        moveEntity
                )
        );
    }

    public void spawnFlower(float startX, float startY, k.a.f.c.j.b_2 flower) {
        final e_2 flowerSprite = new e_2(startX, startY, flower.a(), this.engine.l);
        // Star, snow and tim2 sprites get the special render mode. Snow is drawn at 70% of scale.
        if (flower == this.textures.starTexture || flower == this.textures.snowTexture || flower == this.textures.timTexture) {
            flowerSprite.l0(WallpaperHelper.renderMode);
        }
        if (flower == this.textures.snowTexture) {
            flowerSprite.z(WallpaperHelper.scale * 0.7f);
        } else {
            flowerSprite.z(WallpaperHelper.scale);
        }
        this.scene.K(flowerSprite);

        int flowerDuration = WallpaperHelper.randomInRange(3, 6);
        int xShift = WallpaperHelper.randomInRange(0, (int) this.screenWidth);

        k.a.c.e.i_2 flowerModifier1 = new k.a.c.e.i_2((float) flowerDuration / 2.0f, 0.0f, 360.0f);
        k.a.c.e.i_2 flowerModifier2 = new k.a.c.e.i_2((float) flowerDuration / 2.0f, 360.0f, 0.0f);
        k.a.c.e.k_2 flowerSet1 = new k.a.c.e.k_2(flowerModifier1, flowerModifier2);
        // When the duration is even, the two half-spins run in reverse order. Each half lasts
        // duration / 2, so a full spin matches the fall time.
        k.a.c.e.k_2 flowerSet = flowerDuration % 2 == 0 ? new k.a.c.e.k_2(flowerModifier2, flowerModifier1) : flowerSet1;

        PositionMoveEntity moveEntityModifier = new PositionMoveEntity(this,
                flowerDuration, startX, xShift, startY, screenHeight, flowerSprite
        );

        flowerSprite.j0(
                new k.a.c.e.h_2(
                        flowerSet,
                        moveEntityModifier
                )
        );
    }

    public void spawnSparkTrail(float startX, float startY, boolean series) {
        // The -50 offset shifts the sprite so that the given point lies nearer its middle.
        final e_2 sparkTrail = new e_2(startX - 50.0f, startY - 50.0f, this.textures.starTexture.a(), this.engine.l);
        sparkTrail.l0(WallpaperHelper.renderMode);
        sparkTrail.z(WallpaperHelper.scale);
        this.scene.K(sparkTrail);

        ChildMoveEntity moveModifier = new ChildMoveEntity(this, 2.0f,
                startY, startY + WallpaperHelper.randomInRange(0, 1), sparkTrail);

        k.a.c.e.a modifier01 = new k.a.c.e.a(1.0f, 0.0f, 1.0f);
        PositionTween modifier02 = new PositionTween(this, 1.0f, 1.0f, 0.0f, sparkTrail);
        k.a.c.e.k_2 modifier03 = new k.a.c.e.k_2(modifier01, modifier02);
        k.a.c.e.i_2 modifier04 = new k.a.c.e.i_2(2.0f, 0.0f, 360.0f);
        k.a.c.e.h_2 modifier05 = new k.a.c.e.h_2(modifier04, modifier03);
        sparkTrail.j0(new k.a.c.e.e_2(modifier05));

        if(series) {
            sparkTrail.j0(moveModifier);
        }
    }

    public void spawnBlinkers(float startX, float startY) {
        // The loop runs twice, creating one buoma blinker and one buomb blinker at the same point.
        // Each then flies to a random spot that can be up to 100 px past the screen edges.
        for (float t = 0.0f; t < 2.0f; t++) {
            k.a.c.i.a blinker = null;

            if (t == 0.0f) {
                blinker = new k.a.c.i.a(startX, startY, this.textures.buomaTexture.a(), this.engine.l);
            }
            if (t == 1.0f) {
                blinker = new k.a.c.i.a(startX, startY, this.textures.buombTexture.a(), this.engine.l);
            }

            if (blinker != null) {
                blinker.s0(WallpaperHelper.pollInterval);
                blinker.z(WallpaperHelper.scale * 0.65f);

                try {
                    scene.K(blinker);
                    int deltaX = WallpaperHelper.randomInRange(0, (int)(this.screenWidth + 100.0f));
                    int deltaY = WallpaperHelper.randomInRange(0, (int)(this.screenHeight + 100.0f));
                    RotatingMoveEntity moveEntity = new RotatingMoveEntity(this, 1.5f, blinker.p, deltaX, blinker.q, deltaY, blinker);

                    blinker.j0(moveEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void toggleShake() {
        if (WallpaperHelper.isWaterEffect) {
            // The same repeating 0.08 s handler is registered three times, so its callback runs
            // three times per tick. shakeTime therefore grows three times as fast.
            k.a.b.c.g.b_2 timerHandler = new k.a.b.c.g.b_2(0.08f, true, new k.a.b.c.g.a()
            {
                public int limit = WallpaperHelper.randomInRange(3, 8);

                @Override
                public void a(final k.a.b.c.g.b_2 pTimerHandler) {
                    final ParticleScene particleScene = ParticleScene.this;
                    final float amplitude = particleScene.shakeTime;
                    int i = limit;
                    // shakeTime grows by limit / 300 on each call and resets once it passes limit
                    // / 5. With limit 5 that takes about 60 calls, and then the background shift
                    // is randomized.
                    particleScene.shakeTime = amplitude + i / 300.0f;
                    if (ParticleScene.this.shakeTime > i / (float)5) {
                        final int baseWidth = (int) ParticleScene.this.screenWidth;
                        final int baseHeight = (int)ParticleScene.this.screenHeight;
                        WallpaperImage bg = ParticleScene.this.background;
                        bg.shiftX = WallpaperHelper.randomInRange(100, baseWidth - 100);
                        bg.shiftY = WallpaperHelper.randomInRange(100, baseHeight - 100);
                        i = 0;
                        ParticleScene.this.shakeTime = i;
                    }
                }
            });

            this.scene.k0(timerHandler);
            this.scene.k0(timerHandler);
            this.scene.k0(timerHandler);
        } else {
            // Turning shake off clears every update handler on the scene. That also removes the
            // music timer, so when loading is active the timer is registered again through the
            // service scene.
            this.scene.O();
            if (WallpaperService.instance!=null && WallpaperHelper.isLoading) {
                WallpaperService.instance.scene.updateMusic();
            }
        }
    }

    public void updateMusic() {
        if (WallpaperHelper.isLoading) {
            // The reload timer repeats every rows × 60 s; the one it replaces is dropped.
            this.musicController.resources.unregisterUpdateHandler(musicController.pendingSprite);
            musicController.pendingSprite = new k.a.b.c.g.b_2(WallpaperHelper.rows * 60.0f, true, musicController::finishReload);
            this.musicController.resources.k0(musicController.pendingSprite);
        } else {
            if (musicController.pendingSprite != null) {
                musicController.resources.O();
                if(WallpaperService.instance!=null && WallpaperHelper.isWaterEffect) {
                    WallpaperService.instance.scene.toggleShake();
                }
            }
        }
    }

    public final k.a.c.e.f_2 createHomingEffect(int size, e_2 particle, float distance, float multiplier) {
        int minX = (int) particle.p - size;
        int maxX = (int) particle.p + size;
        float randomX = (float) WallpaperHelper.randomInRange(minX, maxX);
        // A target that falls off screen is moved back by size, not clamped to the edge. On a
        // screen narrower than size this can still leave the target outside.
        if (randomX < 0.0f) {
            randomX = size;
        }
        if (randomX > this.screenWidth) {
            randomX = (int) this.screenWidth - size;
        }

        int minY = (int) particle.q - size;
        int maxY = (int) particle.q + size;
        float randomY = (float) WallpaperHelper.randomInRange(minY, maxY);
        if (randomY < 0.0f) {
            randomY = size;
        }
        if (randomY > this.screenHeight) {
            randomY = (int) this.screenHeight - size;
        }

        final float distance2 = (float) Math.sqrt((randomY - particle.q) * (randomY - particle.q) + (randomX - particle.p) * (randomX - particle.p));
        final k.a.c.e.f_2 mover = new k.a.c.e.f_2(distance2 * multiplier / distance, particle.p, randomX, particle.q, randomY) {
            @Override
            public void j(final Object pItem) {
                // On each finish a new random target is picked around the particle's current
                // position and the mover restarts. The mover therefore never ends.
                super.j((k.a.c.b_2)pItem);

                // The lower and upper bounds are both taken from x (p) here, and dY is only used
                // as the upper x bound.
                int dX = (int) particle.p - size;
                int dY = (int) particle.p + size;

                float deltaX = (float)WallpaperHelper.randomInRange(dX, dY);
                if (deltaX < 0.0f) {
                    deltaX = size;
                }
                if (deltaX > screenWidth) {
                    deltaX = (int) screenWidth - size;
                }

                int lY = (int) particle.q - size;
                int rY = (int) particle.q + size;

                float deltaY = (float)WallpaperHelper.randomInRange(lY, rY);
                if (deltaY < 0.0f) {
                    deltaY = size;
                }
                if (deltaY > screenHeight) {
                    deltaY = (int) screenHeight - size;
                }

                final float newDistance = (float) Math.sqrt((deltaY - particle.q) * (deltaY - particle.q) + (deltaX - particle.p) * (deltaX - particle.p));
                this.r(multiplier * newDistance / distance, particle.p, deltaX, particle.q, deltaY);
            }
        };

        return mover;
    }

    public void onEffectChanged(String effectName) {
        WallpaperHelper.isInitialized = false;

        this.currentEffect = effectName;
        Log.w(TAG, "oncalleffect");

        this.paused = false;
        try {
            // Children are removed from the end back to the start, so the remaining indices stay
            // valid. Each removed child is returned to the shared pool.
            ArrayList children = scene.l;
            if (children != null) {
                k.a.h.e.b_2<k.a.c.b_2> pool = k.a.c.a.K;
                int size = children.size();
                while (--size >= 0) {
                    Object child = children.remove(size);
                    ((a$a) pool).a(child);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.w(TAG, (this.scene.l != null ? this.scene.l.size() : 0) + "");
        // Handlers and modifiers are cleared before updateMusic and the spawn calls below register
        // new ones. Reversing that order would wipe the new effect.
        this.scene.O();
        this.scene.N();
        this.updateMusic();

        // An empty name keeps the current background sprite instead of loading a new image.
        if (!effectName.equals("")) {
            this.background.loadImage(this.currentEffect);
        } else {
            this.scene.K(this.background.sprite);
        }

        this.refreshFalling();
        this.updateFireflies();
        this.toggleShake();
        this.spawnFlowers();
        this.spawnStarSprites();

        AppConfig.enabled.booleanValue();

        if (this.host instanceof WallpaperService) {
            if (!WallpaperHelper.notificationText.equals("") && WallpaperHelper.isAdLoaded) {
                if (this.musicButton != null) {
                    // An existing button is unregistered from touch (scene.N) and detached before
                    // it is added again. This keeps repeated effect changes from stacking touch
                    // areas.
                    this.scene.N.remove(this.musicButton);
                    this.musicButton.Q();
                }

                if (this.musicButton == null) {
                    this.musicButton = new k.a.c.i.c_2(0.0f, 0.0f, textures.musicButtonTexture, this.engine.l, this::onButtonClick);
                }

                this.musicButton.i = 10;

                this.musicButton.z(WallpaperHelper.scale);

                if (WallpaperHelper.scale <= 1.0f) {
                    this.musicButton.E(0.0f, this.musicButton.Q / 2.0f);
                } else {
                    this.musicButton.E(this.musicButton.P * this.musicButton.u_2 / 3.0f, this.musicButton.Q * this.musicButton.v / 2.0f);
                }

                this.scene.K(this.musicButton);
                this.scene.N.add(this.musicButton);
                Log.d(TAG, "EFFECTER add music control success ");

            } else {
                try {
                    if (this.musicButton != null) {
                        this.removeEntity(this.musicButton);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            Log.d(TAG, "checkAndAddMusicButton");
        }

        this.refreshStars();
    }

    /**
     * An unknown drawable id falls back to the star texture.
     */
    public final k.a.c.f.b_2 createFallingByDrawable(int drawableId, float position) {
        Log.d(TAG, "CreateFalling with: " + drawableId);
        k.a.c.f.b_2 falling;
        switch (drawableId) {
            case R.drawable.redtim:
                falling = this.createFallingSprite(position, this.textures.redtimTexture);
                break;
            case R.drawable.flower_orchid:
                falling = this.createFallingSprite(position, this.textures.orchidTexture);
                break;
            case R.drawable.flower_lotus:
                falling = this.createFallingSprite(position, this.textures.lotusTexture);
                break;
            case R.drawable.flower_apricot:
                falling = this.createFallingSprite(position, this.textures.apricotTexture);
                break;
            case R.drawable.flower_daisy:
                falling = this.createFallingSprite(position, this.textures.daisyTexture);
                break;
            case R.drawable.flower_sakura:
                falling = this.createFallingSprite(position, this.textures.sakuraTexture);
                break;
            case R.drawable.snow:
                falling = this.createFallingSprite(position, this.textures.snowTexture);
                break;
            case R.drawable.leaf:
                falling = this.createFallingSprite(position, this.textures.leafTexture);
                break;
            case R.drawable.bell:
                falling = this.createFallingSprite(position, this.textures.bellTexture);
                break;
            case R.drawable.tim2:
                falling = this.createFallingSprite(position, this.textures.timTexture);
                break;
            default:
                falling = this.createFallingSprite(position, this.textures.starTexture);
                break;
        }

        return falling;
    }

    public void refreshFalling() {
        if (WallpaperHelper.adsEnabled) {
            this.refreshFallingSlot1();
            this.refreshFallingSlot2();
            this.refreshFallingSlot3();
            this.refreshFallingSlot4();
        } else {
            this.releaseEntity(this.fallingSlot1);
            this.releaseEntity(this.fallingSlot2);
            this.releaseEntity(this.fallingSlot3);
            this.releaseEntity(this.fallingSlot4);
        }
    }

    public void refreshFallingSlot1() {
        if (WallpaperHelper.adsEnabled) {
            this.releaseEntity(this.fallingSlot1);
            // The four slots emit from fixed fractions of the screen width: 0.2, 0.4, 0.6 and 0.8.
            // createFallingSprite matches these exact products to choose the tint, so the factors
            // must stay in sync.
            this.fallingSlot1 = this.createFallingByDrawable(WallpaperHelper.particleMode.image1, this.screenWidth * 0.2f);
            this.scene.K(this.fallingSlot1);
        }
    }

    public void refreshFallingSlot2() {
        if (WallpaperHelper.adsEnabled) {
            this.releaseEntity(this.fallingSlot2);
            this.fallingSlot2 = this.createFallingByDrawable(WallpaperHelper.particleMode.image2, this.screenWidth * 0.4f);
            this.scene.K(this.fallingSlot2);
        }
    }

    public void refreshFallingSlot3() {
        if (WallpaperHelper.adsEnabled) {
            this.releaseEntity(this.fallingSlot3);
            this.fallingSlot3 = this.createFallingByDrawable(WallpaperHelper.particleMode.image3, this.screenWidth * 0.6f);
            this.scene.K(this.fallingSlot3);
        }
    }

    public void refreshFallingSlot4() {
        if (WallpaperHelper.adsEnabled) {
            this.releaseEntity(this.fallingSlot4);
            this.fallingSlot4 = this.createFallingByDrawable(WallpaperHelper.particleMode.image4, this.screenWidth * 0.8f);
            this.scene.K(this.fallingSlot4);
        }
    }

    public void spawnFlowers() {
        for (final e_2 flower : this.flowers) {
            this.removeEntity(flower);
        }
        this.flowers.clear();
        // The same maxPictures count drives both the homing tim2 sprites and the stars.
        if (WallpaperHelper.isDownloading) {
            for (int i = 0; i < WallpaperHelper.maxPictures; i++) {
                float x = WallpaperHelper.randomInRange(50, (int) (this.screenWidth - 50.0f));
                float y = WallpaperHelper.randomInRange(50, (int) (this.screenHeight - 50.0f));
                final e_2 sprite = new e_2(x - 50.0f, y - 50.0f, this.textures.timTexture.a(), this.engine.l);
                this.flowers.add(sprite);
                try {
                    scene.K(sprite);
                    k.a.c.e.f_2 pathModifier = this.createHomingEffect(300, sprite, 150.0f, 4.0f);
                    sprite.j0(new k.a.c.e.e_2(new k.a.c.e.h_2(pathModifier)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void spawnStarSprites() {
        for (final e_2 sprite : this.stars) {
            this.removeEntity(sprite);
        }
        this.stars.clear();
        if (WallpaperHelper.isDownloading) {
            for (int i = 0; i < WallpaperHelper.maxPictures; i++) {
                float x = WallpaperHelper.randomInRange(50, (int) (this.screenWidth - 50.0f));
                float y = WallpaperHelper.randomInRange(50, (int) (this.screenHeight - 50.0f));
                final e_2 star = new e_2(x - 50.0f, y - 50.0f, this.textures.starTexture.a(), this.engine.l);
                star.z(this.scene.u_2 * 0.3f * WallpaperHelper.scale);
                this.stars.add(star);
                this.scene.K(star);
                star.j0(this.createHomingEffect(300, star, 160.0f, 4.0f));
            }
        }
    }

    public void applyFadeMove(
            k.a.c.i.a entity,
            float targetX,
            float targetY,
            float finalPosX,
            float finalPosY,
            k.a.b.c.g.b_2 timerHandler) {

        MoveModifier fadeModifier = new MoveModifier(this, 2.0f, entity.p, targetX, entity.q, targetY, new SequenceStepListener(
                this,
                entity, finalPosX,
                finalPosY)
        );

        entity.j0(fadeModifier);
    }

    public void onButtonClick(k.a.c.i.c_2 button, float localX, float localY) {
        Log.d(TAG, "click button " + button.Z);
        buttonState = button.Z;
    }

    public final k.a.c.f.b_2 createFallingSprite(float posX, k.a.f.c.j.b_2 texture) {
        // The lifetime is 180 to 220. spread = screenHeight / duration, so for example 1920 / 200
        // = 9.6, and the per-sprite tint range uses that value.
        int duration = WallpaperHelper.randomInRange(180, 220);

        this.spread = this.screenHeight / (float) duration;
        k.a.c.f.b_2 fallingSprite = new k.a.c.f.b_2(
                new k.a.c.f.e.b_2(posX, -15.0f),
                1.0f,
                2.0f,
                WallpaperHelper.maxRetries,
                texture,
                this.engine.l);

        if (texture == this.textures.snowTexture) {
            fallingSprite.O.add(new k.a.c.f.f.h_2<k.a.c.i.g_2>(WallpaperHelper.scale * 0.7f));
        } else {
            fallingSprite.O.add(new k.a.c.f.f.h_2<k.a.c.i.g_2>(WallpaperHelper.scale));
        }

        // 770 and 1 are passed to d_2 as they stand.
        fallingSprite.O.add(new k.a.c.f.f.d_2<k.a.c.i.g_2>(770, 1));
        fallingSprite.O.add(new k.a.c.f.f.i_2<k.a.c.i.g_2>(-10.0f, 10.0f, 100.0f, (float) duration));
        fallingSprite.O.add(new k.a.c.f.f.e_2<k.a.c.i.g_2>());
        fallingSprite.O.add(new k.a.c.f.f.a<k.a.c.i.g_2>(-20.0f, 20.0f, -20.0f, 20.0f));
        if (texture.equals(this.textures.timTexture) || texture.equals(this.textures.starTexture) || texture.equals(this.textures.snowTexture)) {
            k.a.h.f.a endColor;
            // The tint is picked by exact float equality against the slot positions. Any other x
            // uses white (0xFFFFFF).
            if (posX == 0.2f * this.screenWidth) {
                endColor = WallpaperHelper.colorFromInt(WallpaperHelper.lastPictureIndex);
            } else if (posX == 0.4f * this.screenWidth) {
                endColor = WallpaperHelper.colorFromInt(WallpaperHelper.lastDropIndex);
            } else if (posX == 0.6f * this.screenWidth) {
                endColor = WallpaperHelper.colorFromInt(WallpaperHelper.currentIndex);
            } else if (posX == this.screenWidth * 0.8f) {
                endColor = WallpaperHelper.colorFromInt(WallpaperHelper.pendingIndex);
            } else {
                endColor = WallpaperHelper.colorFromInt(16777215);
            }

            fallingSprite.P.add(new k.a.c.f.g.c_2<k.a.c.i.g_2>(
                    0.0f,
                    this.spread,
                    endColor.a_5,
                    endColor.a_5,
                    endColor.b, endColor.b,
                    endColor.c,
                    endColor.c));
        }

        fallingSprite.O.add(new k.a.c.f.g.d_2<k.a.c.i.g_2>(this.spread));

        // randomInRange(1, 2) picks one of the two shared keyframe sets with roughly equal odds.
        // Those modifier instances are shared across all falling sprites.
        int fadeStrategy = WallpaperHelper.randomInRange(1, 2);
        if (fadeStrategy % 2 == 0) {
            fallingSprite.O.add(this.fadeInModifier);
            fallingSprite.P.add(this.scaleOutModifier);
            fallingSprite.P.add(this.rotateRightModifier);
            fallingSprite.P.add(this.rotateLeftModifier);
            fallingSprite.P.add(this.rotateDownModifier);
        } else {
            fallingSprite.O.add(this.fadeOutModifier);
            fallingSprite.P.add(this.spinLeftModifier);
            fallingSprite.P.add(this.spinRightModifier);
            fallingSprite.P.add(this.spinUpModifier);
            fallingSprite.P.add(this.spinDownModifier);
        }

        return fallingSprite;
    }
}
