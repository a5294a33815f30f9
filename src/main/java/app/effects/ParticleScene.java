/*
 * Drives the animated layers of an AndEngine scene behind a wallpaper image: falling particle
 * systems, tiled animated sprites, wandering star and flower sprites, fireflies, a ripple timer
 * and an optional music button. The constructor stores the scene, engine and image size and fills
 * a TextureHolder with atlases and a font. onEffectChanged then detaches every scene child and
 * rebuilds each layer in turn from the static switches and counts in WallpaperHelper. Sprites that
 * a later refresh replaces are kept in the butterfly arrays, the three sprite lists, the four
 * falling slots and musicButton. removeEntity queues their teardown on the engine's update thread,
 * where releaseEntity does it under the engine lock, and updateAutoChangeTimer and
 * toggleWaterEffect re-register each other's timer after a full handler clear.
 */
package app.effects;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import com.quanedor.jesus.WallpaperService;
import com.quanedor.lightningstorm.R;

import app.wallpaper.AppConfig;
import app.wallpaper.WallpaperHelper;
import app.ads.TextureHolder;
import app.model.IntPair;

import org.andengine.entity.DetachChildCallable;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.sprite.Sprite;

import org.andengine.engine.Engine;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import org.andengine.engine.handler.runnable.RunnableHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.GravityParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.particle.modifier.RotationParticleModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.call.ParameterCallable;
import org.andengine.util.color.Color;

/**
 * One instance owns one scene and its effect layers; its public fields are read and written by
 * helper modifiers and callbacks such as ImageReloader, BurstSpawner and the move classes, which
 * receive this instance.
 */
public class ParticleScene {
    private static final String TAG = "sam debug";
    /**
     * Set once in the constructor from the background image (width from baseWidth, height from
     * screenHeight) and used for every random placement, for the falling emitters' x fractions and
     * as clamping bounds in createHomingEffect.
     */
    public float screenWidth;
    public float screenHeight;

    public WallpaperImage background;
    /**
     * Each slot is null until its refreshFallingSlot method runs; after that it holds the particle
     * system currently attached, and the next refresh releases it before building a replacement.
     */
    public BatchedSpriteParticleSystem fallingSlot1;
    public BatchedSpriteParticleSystem fallingSlot2;
    public BatchedSpriteParticleSystem fallingSlot3;
    public BatchedSpriteParticleSystem fallingSlot4;
    /**
     * Both arrays have five slots, filled in step by spawnButterflies, so at most five sprites of
     * each texture exist at once.
     */
    public AnimatedSprite[] butterfliesA;
    public AnimatedSprite[] butterfliesB;
    /**
     * The three lists record sprites from spawnFlowers, spawnStarSprites and spawnTimedSprite so
     * the next refresh can queue their removal before spawning new ones; sprites from spawnBubble,
     * spawnFlower, spawnSparkTrail and spawnBlinkers are not listed here.
     */
    public List<Sprite> flowers;
    public List<Sprite> stars;
    public List<Sprite> fireflySprites;
    public Scene scene;
    public RippleShader rippleShader;
    public Engine engine;
    public ButtonSprite musicButton;
    public ImageReloader imageReloader;
    public TextureHolder textures;
    /**
     * Starts as "p1" and is replaced by onEffectChanged, which passes a non-empty value to
     * background.loadImage.
     */
    public String currentEffect;
    public boolean renderTargetReady;
    public long lastShakeCheckTime;
    public long lastSpawnTime;
    /**
     * Holds the last state reported by the music button through onButtonClick; it starts as
     * NORMAL.
     */
    public ButtonSprite.State buttonState;
    /**
     * Accumulator advanced by the repeating timer in toggleWaterEffect and reset to zero each time
     * it passes its threshold.
     */
    public float rippleTime;
    public Object host;
    /**
     * Starts at 10 so the constructor's rotation modifiers get windows of 0–2.5, 2.5–5, 5–7.5 and
     * 7.5–10 s. createFallingSprite later overwrites it with screenHeight / duration, which
     * changes the expire time and colour span of new systems but not the windows already built
     * into these shared modifiers.
     */
    public float spread;
    /**
     * Despite its name this is an initializer that gives each new particle a random starting
     * rotation between 0 and 90 degrees.
     */
    public RotationParticleInitializer<UncoloredSprite> fadeInModifier;
    /**
     * These four modifiers turn a particle through 0 → -180 → 90 → 0 → -90 degrees over
     * consecutive quarter windows of its life; the same instances are shared by every falling
     * system that picks this set.
     */
    public RotationParticleModifier<UncoloredSprite> scaleOutModifier;
    public RotationParticleModifier<UncoloredSprite> rotateRightModifier;
    public RotationParticleModifier<UncoloredSprite> rotateLeftModifier;
    public RotationParticleModifier<UncoloredSprite> rotateDownModifier;
    /**
     * Initializer that gives each particle a random starting rotation between 90 and 0 degrees,
     * used with the spin set below.
     */
    public RotationParticleInitializer<UncoloredSprite> fadeOutModifier;
    /**
     * The spin set turns a particle 0 → 220 → 90 → 180 → 0 degrees over the same four quarter
     * windows; the instances are shared across falling systems.
     */
    public RotationParticleModifier<UncoloredSprite> spinLeftModifier;
    public RotationParticleModifier<UncoloredSprite> spinRightModifier;
    public RotationParticleModifier<UncoloredSprite> spinUpModifier;
    public RotationParticleModifier<UncoloredSprite> spinDownModifier;

    /**
     * Besides storing references, the constructor fills the texture holder with every region the
     * spawn methods use, so it must run on a thread where AndEngine texture loading is allowed
     * before any spawn call.
     */
    public ParticleScene(
            Context context,
            Scene scene,
            WallpaperImage image,
            Engine engine,
            Object host) {
        this.butterfliesA = new AnimatedSprite[5];
        this.butterfliesB = new AnimatedSprite[5];
        this.textures = new TextureHolder();
        this.currentEffect = "p1";
        this.fallingSlot1 = null;
        this.fallingSlot2 = null;
        this.fallingSlot3 = null;
        this.fallingSlot4 = null;
        this.flowers = new ArrayList<Sprite>();
        this.stars = new ArrayList<Sprite>();
        this.fireflySprites = new ArrayList<Sprite>();
        this.renderTargetReady = false;
        this.lastShakeCheckTime = 0;
        this.lastSpawnTime = 0;
        this.buttonState = ButtonSprite.State.NORMAL;
        this.spread = 10f;
        this.fadeInModifier = new RotationParticleInitializer<UncoloredSprite>(0.0f, 90.0f);
        // With spread still 10, the from and to times here are 0 and 2.5 s; the later windows
        // follow as 2.5–5, 5–7.5 and 7.5–10 s.
        this.scaleOutModifier = new RotationParticleModifier<UncoloredSprite>(0.0f, this.spread * 0.25f, 0.0f, -180.0f);
        this.rotateRightModifier = new RotationParticleModifier<UncoloredSprite>(this.spread * 0.25f, this.spread * 0.5f, -180.0f, 90.0f);
        this.rotateLeftModifier = new RotationParticleModifier<UncoloredSprite>(this.spread * 0.5f, this.spread * 0.75f, 90.0f, 0.0f);
        this.rotateDownModifier = new RotationParticleModifier<UncoloredSprite>(this.spread * 0.75f, this.spread, 0.0f, -90.0f);
        this.fadeOutModifier = new RotationParticleInitializer<UncoloredSprite>(90.0f, 0.0f);
        this.spinLeftModifier = new RotationParticleModifier<UncoloredSprite>(0.0f, this.spread * 0.25f, 0.0f, 220.0f);
        this.spinRightModifier = new RotationParticleModifier<UncoloredSprite>(0.25f * this.spread, this.spread * 0.5f, 220.0f, 90.0f);
        this.spinUpModifier = new RotationParticleModifier<UncoloredSprite>(0.5f * this.spread, this.spread * 0.75f, 90.0f, 180.0f);
        this.spinDownModifier = new RotationParticleModifier<UncoloredSprite>(0.75f * this.spread, this.spread, 180.0f, 0.0f);

        this.host = host;
        this.engine = engine;
        this.rippleShader = new RippleShader();
        this.background = image;
        // Both sizes are copied from the image once; a later size change on the image is not seen
        // here.
        this.screenWidth = image.baseWidth;
        this.screenHeight = image.screenHeight;
        this.scene = scene;
        // The reloader gets both the scene and this instance; its timerScene and autoChangeTimer
        // fields are what updateAutoChangeTimer registers and clears.
        this.imageReloader = new ImageReloader(scene, this);

        // When the holder already has an engine, the constructor returns here and no texture or
        // font is loaded again.
        if(textures.engine!=null){
            return;
        }

        // The context and engine must be on the holder before loading, because every step below
        // reaches the texture and font managers through textures.engine.
        textures.context = context;
        textures.engine = engine;

        // Each atlas is sized from loadImageSize, so it is exactly as large as its image and the
        // region is placed at 0,0 with nothing else sharing the atlas.
        final IntPair redtimSize = textures.loadImageSize("redtim.png");
        final BitmapTextureAtlas redtimAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, redtimSize.first, redtimSize.second, TextureOptions.REPEATING_NEAREST);
        textures.redtimTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(redtimAtlas, context, "redtim.png", 0, 0);
        textures.engine.mTextureManager.loadTexture(redtimAtlas);

        final IntPair yellowFireflySize = textures.loadImageSize("yellow_firefly.png");
        final BitmapTextureAtlas yellowFireflyAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, yellowFireflySize.first, yellowFireflySize.second, TextureOptions.REPEATING_NEAREST);
        textures.yellowFireflyTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(yellowFireflyAtlas, context, "yellow_firefly.png", 0, 0);
        textures.engine.mTextureManager.loadTexture(yellowFireflyAtlas);

        final IntPair blueFireflySize = textures.loadImageSize("blue_firefly.png");
        final BitmapTextureAtlas blueFireflyAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, blueFireflySize.first, blueFireflySize.second, TextureOptions.REPEATING_NEAREST);
        textures.blueFireflyTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(blueFireflyAtlas, context, "blue_firefly.png", 0, 0);
        textures.engine.mTextureManager.loadTexture(blueFireflyAtlas);

        final IntPair buttonMusicSize = textures.loadImageSize("button_music.png");
        // Tiled images go into buildable atlases: the region is cut into 2 columns and 1 row here,
        // and build must run before load so the region has its place in the atlas.
        final BuildableBitmapTextureAtlas buttonMusicAtlas = new BuildableBitmapTextureAtlas(textures.engine.mTextureManager,buttonMusicSize.first, buttonMusicSize.second, TextureOptions.BILINEAR);
        textures.musicButtonTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buttonMusicAtlas, context, "button_music.png", 2, 1);
        try {
            // A build failure is only printed; the atlas is still loaded on the next line.
            buttonMusicAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        buttonMusicAtlas.mTextureAtlas.load();

        final IntPair buomaSize = textures.loadImageSize("buoma.png");
        final BuildableBitmapTextureAtlas buomaAtlas = new BuildableBitmapTextureAtlas(textures.engine.mTextureManager, buomaSize.first,buomaSize.second, TextureOptions.BILINEAR);
        // Three columns by one row gives the three frames that AnimatedSprite.animate cycles
        // through for these sprites; buomb.png is cut the same way.
        textures.buomaTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buomaAtlas, context, "buoma.png", 3, 1);
        try {
            buomaAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        buomaAtlas.mTextureAtlas.load();

        final IntPair buombSize = textures.loadImageSize("buomb.png");
        final BuildableBitmapTextureAtlas buombAtlas = new BuildableBitmapTextureAtlas(textures.engine.mTextureManager,buombSize.first, buombSize.second, TextureOptions.BILINEAR);
        textures.buombTexture = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(buombAtlas, context, "buomb.png", 3, 1);
        try {
            buombAtlas.build(new BlackPawnTextureAtlasBuilder<>(0, 0, 0));
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            e.printStackTrace();
        }
        buombAtlas.mTextureAtlas.load();

        final IntPair snowSize = textures.loadImageSize("snow.png");
        // From here on the atlases use BILINEAR filtering, unlike the three REPEATING_NEAREST
        // atlases above.
        final BitmapTextureAtlas snowAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, snowSize.first, snowSize.second, TextureOptions.BILINEAR);
        textures.snowTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(snowAtlas, context, "snow.png", 0, 0);
        // The remaining atlases are loaded through the atlas's own texture manager rather than through
        // engine.mTextureManager as the first three are.
        snowAtlas.mTextureManager.loadTexture(snowAtlas);

        final IntPair starSize = textures.loadImageSize("star.png");
        final BitmapTextureAtlas starAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, starSize.first, starSize.second, TextureOptions.BILINEAR);
        textures.starTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(starAtlas, context, "star.png", 0, 0);
        starAtlas.mTextureManager.loadTexture(starAtlas);

        final IntPair timSize = textures.loadImageSize("tim2.png");
        final BitmapTextureAtlas timAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, timSize.first, timSize.second, TextureOptions.BILINEAR);
        textures.timTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(timAtlas, context, "tim2.png", 0, 0);
        timAtlas.mTextureManager.loadTexture(timAtlas);

        final IntPair orchidSize = textures.loadImageSize("flower_orchid.png");
        final BitmapTextureAtlas orchidAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, orchidSize.first, orchidSize.second, TextureOptions.BILINEAR);
        textures.orchidTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(orchidAtlas, context, "flower_orchid.png", 0, 0);
        orchidAtlas.mTextureManager.loadTexture(orchidAtlas);

        final IntPair lotusSize = textures.loadImageSize("flower_lotus.png");
        final BitmapTextureAtlas lotusAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, lotusSize.first, lotusSize.second, TextureOptions.BILINEAR);
        textures.lotusTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(lotusAtlas, context, "flower_lotus.png", 0, 0);
        lotusAtlas.mTextureManager.loadTexture(lotusAtlas);

        final IntPair apricotSize = textures.loadImageSize("flower_apricot.png");
        final BitmapTextureAtlas apricotAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, apricotSize.first, apricotSize.second, TextureOptions.BILINEAR);
        textures.apricotTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(apricotAtlas, context, "flower_apricot.png", 0, 0);
        apricotAtlas.mTextureManager.loadTexture(apricotAtlas);

        final IntPair daisySize = textures.loadImageSize("flower_daisy.png");
        final BitmapTextureAtlas daisyAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, daisySize.first, daisySize.second, TextureOptions.BILINEAR);
        textures.daisyTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(daisyAtlas, context, "flower_daisy.png", 0, 0);
        daisyAtlas.mTextureManager.loadTexture(daisyAtlas);

        final IntPair sakuraSize = textures.loadImageSize("flower_sakura.png");
        final BitmapTextureAtlas sakuraAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, sakuraSize.first, sakuraSize.second, TextureOptions.BILINEAR);
        textures.sakuraTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(sakuraAtlas, context, "flower_sakura.png", 0, 0);
        sakuraAtlas.mTextureManager.loadTexture(sakuraAtlas);

        final IntPair leafSize = textures.loadImageSize("leaf.png");
        final BitmapTextureAtlas leafAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, leafSize.first, leafSize.second, TextureOptions.BILINEAR);
        textures.leafTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(leafAtlas, context, "leaf.png", 0, 0);
        leafAtlas.mTextureManager.loadTexture(leafAtlas);

        // The font base path has to be set before the font is created, because the call below
        // reads "HelveticaNeue_Med.ttf" relative to it. The font then needs load() before it can be
        // used.
        FontFactory.setAssetBasePath("fonts/");
        // The font is rasterised at 64 px with antialiasing into its own 256 by 256 atlas.
        textures.font = FontFactory.createFromAsset(textures.engine.mFontManager, textures.engine.mTextureManager, 256, 256, TextureOptions.BILINEAR, textures.context.getAssets(), "HelveticaNeue_Med.ttf", 64.0f, true, -256);
        textures.font.load();

        final IntPair ribbonSize = textures.loadImageSize("ribbon.png");
        final BitmapTextureAtlas ribbonAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, ribbonSize.first, ribbonSize.second, TextureOptions.BILINEAR);
        textures.ribbonTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(ribbonAtlas, context, "ribbon.png", 0, 0);
        ribbonAtlas.mTextureManager.loadTexture(ribbonAtlas);

        final IntPair candy1Size = textures.loadImageSize("candy_1.png");
        final BitmapTextureAtlas candy1Atlas = new BitmapTextureAtlas(textures.engine.mTextureManager, candy1Size.first, candy1Size.second, TextureOptions.BILINEAR);
        textures.candy1Texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(candy1Atlas, context, "candy_1.png", 0, 0);
        candy1Atlas.mTextureManager.loadTexture(candy1Atlas);

        final IntPair candy2Size = textures.loadImageSize("candy_2.png");
        final BitmapTextureAtlas candy2Atlas = new BitmapTextureAtlas(textures.engine.mTextureManager, candy2Size.first, candy2Size.second, TextureOptions.BILINEAR);
        textures.candy2Texture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(candy2Atlas, context, "candy_2.png", 0, 0);
        candy2Atlas.mTextureManager.loadTexture(candy2Atlas);

        final IntPair giftSize = textures.loadImageSize("gift.png");
        final BitmapTextureAtlas giftAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, giftSize.first, giftSize.second, TextureOptions.BILINEAR);
        textures.giftTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(giftAtlas, context, "gift.png", 0, 0);
        giftAtlas.mTextureManager.loadTexture(giftAtlas);

        final IntPair bellSize = textures.loadImageSize("bell.png");
        final BitmapTextureAtlas bellAtlas = new BitmapTextureAtlas(textures.engine.mTextureManager, bellSize.first, bellSize.second, TextureOptions.BILINEAR);
        textures.bellTexture = BitmapTextureAtlasTextureRegionFactory.createFromAsset(bellAtlas, context, "bell.png", 0, 0);
        bellAtlas.mTextureManager.loadTexture(bellAtlas);

    }

    /**
     * Gives a firefly sprite an endless pulse plus a random wander. The two ScaleModifiers take
     * scaleX as their duration: for example scaleX 0.6, scaleY 0.2, scaleZ 0.1 and
     * WallpaperHelper.scale 1.5 shrink the sprite from 0.2 to 0.15 over 0.6 s and grow it back
     * over another 0.6 s.
     */
    public final void addSpinEffect(Sprite particle) {
        // randomInRange returns an int, so dividing by 10 gives tenths, for example 4..8 becoming
        // 0.4..0.8.
        final float scaleX = (float)WallpaperHelper.randomInRange(4, 8) / 10.0f;
        final float scaleY = (float)WallpaperHelper.randomInRange(2, 3) / 10.0f;
        final float scaleZ = (float)WallpaperHelper.randomInRange(1, 2) / 10.0f;

        IEntityModifier rotationEffect1 = new ScaleModifier(scaleX, scaleY, WallpaperHelper.scale * scaleZ);
        IEntityModifier rotationEffect2 = new ScaleModifier(scaleX, scaleZ * WallpaperHelper.scale, scaleY);
        SequenceEntityModifier scaleRotation = new SequenceEntityModifier(rotationEffect1, rotationEffect2);

        // Wander target within 400 px per axis; the duration is travel × 6 / 170, so a 170 px hop
        // takes 6 s, about 28 px/s.
        org.andengine.entity.modifier.MoveModifier mover = this.createHomingEffect(400, particle, 170.0f, 6.0f);
        // The looping pulse and the mover run side by side, and the whole pair is looped again so
        // the pulse keeps going after the mover's current leg.
        ParallelEntityModifier loop = new ParallelEntityModifier(new LoopEntityModifier(scaleRotation), mover);
        particle.registerEntityModifier(new LoopEntityModifier(loop));
    }

    /**
     * Tears an entity down at once on the calling thread; a null entity does nothing. removeEntity
     * is the queued form used from other code.
     */
    public final void releaseEntity(final Entity entity) {
        try {
            if (entity != null) {
                // The engine lock is taken from the background image's engine, so the teardown
                // does not overlap an engine update or draw that holds the same lock.
                final ReentrantLock reentrantLock = this.background.engine.mEngineLock;
                reentrantLock.lock();
                // Modifiers and update handlers are cleared before detaching so no looping
                // modifier or timer keeps running on the removed entity.
                entity.clearEntityModifiers();
                entity.clearUpdateHandlers();
                this.scene.detachChild(entity);
                entity.detachChildren();
                // dispose() is called only when entity.mDisposed is false, so an entity that already has that
                // flag set is not disposed a second time.
                if (!entity.mDisposed) {
                    entity.dispose();
                }

                reentrantLock.unlock();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A null entity is accepted; the queued task simply does nothing.
     */
    public final void removeEntity(Entity entity) {
        // the release runs later on the engine's update thread
        Runnable releaseTask = () -> {
            if (entity != null) {
                releaseEntity(entity);
            }
        };
        // mRunnables is read by the update thread, so the add is done while holding the handler's
        // monitor.
        RunnableHandler runnableHandler = this.engine.mUpdateThreadRunnableHandler;
        synchronized (runnableHandler) {
            runnableHandler.mRunnables.add(releaseTask);
        }
    }

    /**
     * Creates a tiled sprite at posX, posY and, after a 0.5 s one-shot timer, sends it toward
     * targetX, targetY via applyFadeMove. spawnCircleSprites passes the circle's centre as posX,
     * posY, so each sparkle appears at the centre and flies out to its point on the circle.
     */
    public final void spawnSparkle(float targetX, float targetY, float posX, float posY) {
        // deepCopy gives every sparkle its own copy of the tiled region rather than sharing the
        // holder's instance.
        final AnimatedSprite sparkle = new AnimatedSprite(posX, posY, textures.buomaTexture.deepCopy(), this.engine.mVertexBufferObjectManager);
        sparkle.setScale(WallpaperHelper.scale * 0.65f);
        sparkle.animate(WallpaperHelper.pollInterval);
        if (sparkle.hasParent()) {
            sparkle.detachSelf();
        }

        try {
            scene.attachChild(sparkle);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The false flag makes the timer fire once; the lambda captures the sprite and both point
        // pairs for applyFadeMove.
        sparkle.registerUpdateHandler(new TimerHandler(0.5f, false, timerHandler -> applyFadeMove(sparkle, targetX, targetY, posX, posY, timerHandler)));
    }

    /**
     * Fills sprites from index 0 with new animated sprites of one tiled texture, attaches each and
     * gives each its own repeating BurstSpawner timer; entries past the count keep their old
     * values.
     */
    public final void spawnButterflies(AnimatedSprite[] sprites, ITiledTextureRegion butterfly) {
        // At most butterflyCount sprites are created, and never more than the array length of 5.
        // Positions keep 100 px clear of the right and bottom edges.
        for (int i = 0; i < WallpaperHelper.butterflyCount && i < sprites.length; i++) {
            float posX = WallpaperHelper.randomInRange(0, (int) (this.screenWidth - 100.0f));
            float posY = WallpaperHelper.randomInRange(0, (int) (this.screenHeight - 100.0f));

            sprites[i] = new AnimatedSprite(posX, posY, butterfly.deepCopy(), this.engine.mVertexBufferObjectManager);
            sprites[i].animate(WallpaperHelper.pollInterval);
            sprites[i].setScale(WallpaperHelper.scale * 0.65f);

            try {
                scene.attachChild(sprites[i]);
                AnimatedSprite sprite = sprites[i];
                BurstSpawner callback = new BurstSpawner(this, sprite);
                // The interval is randomInRange(2500, 5000) / 500, so 5 to 10 s; for example 3750
                // gives a 7.5 s repeat.
                sprite.registerUpdateHandler(new TimerHandler(WallpaperHelper.randomInRange(2500, 5000) / 500.0f, true, callback));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Spawns sparkles that fly from the centre to points on a circle of radius 120 ×
     * WallpaperHelper.scale, sweeping x from the left edge to the right edge. Worked example with
     * scale 1, centre 300, 500 and maxItems 10: radius 120, step 24, xStart 180, xEnd 420.
     */
    public void spawnCircleSprites(float centerX, float centerY) {
        float radius = WallpaperHelper.scale * 120.0f;
        int count = 0;
        float pX;
        float xEnd;

        do {
            float diameter = radius * 2.0f;
            // x is count × step from the left edge; because count grows by the number of points
            // spawned, a column that yields two sparkles moves x on two steps.
            float xStepSize = diameter / WallpaperHelper.maxItems;
            float xStart = centerX - radius;
            // Worked example, count 0: pX 180, c = 32400 + 325600 − 108000 = 250000, root =
            // 1000000 − 1000000 = 0, both roots 500, so one sparkle and count 1. Count 1: pX 204,
            // root 20736, sqrt 144, roots 572 and 428, so two sparkles and count 3.
            pX = (int) (count * xStepSize + xStart);
            xEnd = xStart + diameter;

            // The clamp makes the last column land exactly on xEnd, so the loop's pX >= xEnd test
            // ends it even when the int-truncated steps do not reach xEnd exactly.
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

            // A negative discriminant gives NaN roots, which fail both equality tests and fall to
            // the last branch.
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
            // Set on every pass; onEffectChanged is where it is cleared again.
            WallpaperHelper.isCircleActive = true;
        } while (!(pX >= xEnd));
    }

    /**
     * Queues removal of the current butterflies and, when butterflies are enabled, spawns a fresh
     * set of each texture into the same arrays.
     */
    public void updateButterflies() {
        // The loop stops at the first null butterfly. It assumes butterfliesB[n] is filled whenever
        // butterfliesA[n] is, because both arrays are filled in step by spawnButterflies.
        for (int n = 0; n < this.butterfliesA.length && this.butterfliesA[n] != null; ++n) {
            if (this.butterfliesA[n].hasParent()) {
                // The queued task holds its own reference, so spawnButterflies can overwrite this
                // array slot before the release has run. A butterfly already released has no
                // parent and is skipped on the next call.
                this.removeEntity(this.butterfliesA[n]);
            }
            if (this.butterfliesB[n].hasParent()) {
                this.removeEntity(this.butterfliesB[n]);
            }
        }

        if (WallpaperHelper.isUseButterfly) {
            this.spawnButterflies(this.butterfliesA, this.textures.buomaTexture);
            this.spawnButterflies(this.butterfliesB, this.textures.buombTexture);
        }
    }

    /**
     * When fireflies are on, replaces the firefly sprites with 30 yellow and 10 blue ones at
     * random points at least 50 px from each edge; when off, only removes them.
     */
    public void refreshFireflies() {
        if (WallpaperHelper.isShowFireflies) {

            for (final Sprite firefly : fireflySprites) {
                removeEntity(firefly);
            }
            // The list is cleared right after queuing, since the queued tasks keep their own
            // references and the list must hold only the sprites spawned next.
            fireflySprites.clear();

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
            for (Sprite sprite : fireflySprites) {
                removeEntity(sprite);
            }
            fireflySprites.clear();
        }
    }

    /**
     * Places the sprite's corner 50 px up and left of x, y, so the random points 50..width−50 put
     * corners in 0..width−100.
     */
    public final void spawnTimedSprite(float x, float y, ITextureRegion texture) {
        final Sprite sprite = new Sprite(x - 50.0f, y - 50.0f, texture.deepCopy(), this.engine.mVertexBufferObjectManager);
        // The sprite is listed before it is attached, so the next refresh queues its removal even
        // if attaching or the spin setup throws.
        fireflySprites.add(sprite);

        try {
            scene.attachChild(sprite);
            addSpinEffect(sprite);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Attaches a bubble sprite that pulses in scale while a ShapeMoveEntity moves it with
     * ease-in-sine timing. The move gets a whole-second duration of randomInRange(6, 8), the start
     * x, a random x in 0..screenWidth, the start y, and screenHeight minus the sprite height.
     */
    public void spawnBubble(float startX, float startY, ITextureRegion bubble) {
        final Sprite bubbleSprite = new Sprite(startX, startY, bubble.deepCopy(), this.engine.mVertexBufferObjectManager);
        this.scene.attachChild(bubbleSprite);

        int bubbleDuration = WallpaperHelper.randomInRange(6, 8);
        int bubbleXShift = WallpaperHelper.randomInRange(0, (int) this.screenWidth);
        float scaleX = (float) WallpaperHelper.randomInRange(4, 8) / 10.0f;
        float scaleY = (float) WallpaperHelper.randomInRange(3, 5) / 10.0f;
        float scaleZ = (float) WallpaperHelper.randomInRange(3, 4) / 10.0f;

        // As in addSpinEffect, scaleX is the duration of each half of the pulse, and scaleZ is
        // multiplied by WallpaperHelper.scale at the turning point.
        IEntityModifier bubbleModifier1 = new ScaleModifier(scaleX, scaleY, WallpaperHelper.scale * scaleZ);
        IEntityModifier bubbleModifier2 = new ScaleModifier(scaleX, scaleZ * WallpaperHelper.scale, scaleY);

        // shared easing instance, created on first use
        if (easing.EaseInSine.instance == null) {
            easing.EaseInSine.instance = new easing.EaseInSine();
        }
        ShapeMoveEntity moveEntity = new ShapeMoveEntity(this,
                bubbleDuration, startX, bubbleXShift, startY, screenHeight - bubbleSprite.mHeight,
                easing.EaseInSine.instance,
                bubbleSprite
        );

        SequenceEntityModifier bubbleScale = new SequenceEntityModifier(bubbleModifier1, bubbleModifier2);
        bubbleSprite.registerEntityModifier(
                new ParallelEntityModifier(
                        new LoopEntityModifier(bubbleScale),
                        moveEntity
                )
        );
    }

    /**
     * Attaches one sprite that rocks a full turn and back while a PositionMoveEntity moves it from
     * its start toward a random x and screenHeight. The texture checks use identity, which works
     * because callers pass the holder's own region instances.
     */
    public void spawnFlower(float startX, float startY, ITextureRegion flower) {
        final Sprite flowerSprite = new Sprite(startX, startY, flower.deepCopy(), this.engine.mVertexBufferObjectManager);
        // Star, snow and tim sprites take the touch colour; snow is also drawn at 0.7 of the
        // common scale.
        if (flower == this.textures.starTexture || flower == this.textures.snowTexture || flower == this.textures.timTexture) {
            flowerSprite.setColor(WallpaperHelper.touchColor);
        }
        if (flower == this.textures.snowTexture) {
            flowerSprite.setScale(WallpaperHelper.scale * 0.7f);
        } else {
            flowerSprite.setScale(WallpaperHelper.scale);
        }
        this.scene.attachChild(flowerSprite);

        // Duration is a whole number of seconds; each rotation half takes half of it, so 3 s gives
        // two 1.5 s halves.
        int flowerDuration = WallpaperHelper.randomInRange(3, 6);
        int xShift = WallpaperHelper.randomInRange(0, (int) this.screenWidth);

        RotationModifier flowerModifier1 = new RotationModifier((float) flowerDuration / 2.0f, 0.0f, 360.0f);
        RotationModifier flowerModifier2 = new RotationModifier((float) flowerDuration / 2.0f, 360.0f, 0.0f);
        SequenceEntityModifier flowerSet1 = new SequenceEntityModifier(flowerModifier1, flowerModifier2);
        // Even durations reverse the order: with 4 s the sprite turns 360 → 0 over 2 s and then 0
        // → 360 over 2 s; odd durations use 0 → 360 → 0.
        SequenceEntityModifier flowerSet = flowerDuration % 2 == 0 ? new SequenceEntityModifier(flowerModifier2, flowerModifier1) : flowerSet1;

        PositionMoveEntity moveEntityModifier = new PositionMoveEntity(this,
                flowerDuration, startX, xShift, startY, screenHeight, flowerSprite
        );

        flowerSprite.registerEntityModifier(
                new ParallelEntityModifier(
                        flowerSet,
                        moveEntityModifier
                )
        );
    }

    /**
     * Attaches a tinted star whose corner sits 50 px up and left of the touch point, looping a 2 s
     * full turn while it fades 1 → 0 over 1 s and then runs a 1 s PositionTween. The
     * ChildMoveEntity is registered only when series is true.
     */
    public void spawnSparkTrail(float startX, float startY, boolean series) {
        final Sprite sparkTrail = new Sprite(startX - 50.0f, startY - 50.0f, this.textures.starTexture.deepCopy(), this.engine.mVertexBufferObjectManager);
        sparkTrail.setColor(WallpaperHelper.touchColor);
        sparkTrail.setScale(WallpaperHelper.scale);
        this.scene.attachChild(sparkTrail);

        // The 2 s move runs from startY to startY plus randomInRange(0, 1).
        ChildMoveEntity moveModifier = new ChildMoveEntity(this, 2.0f,
                startY, startY + WallpaperHelper.randomInRange(0, 1), sparkTrail);

        AlphaModifier modifier01 = new AlphaModifier(1.0f, 0.0f, 1.0f);
        PositionTween modifier02 = new PositionTween(this, 1.0f, 1.0f, 0.0f, sparkTrail);
        SequenceEntityModifier modifier03 = new SequenceEntityModifier(modifier01, modifier02);
        RotationModifier modifier04 = new RotationModifier(2.0f, 0.0f, 360.0f);
        ParallelEntityModifier modifier05 = new ParallelEntityModifier(modifier04, modifier03);
        sparkTrail.registerEntityModifier(new LoopEntityModifier(modifier05));

        if(series) {
            sparkTrail.registerEntityModifier(moveModifier);
        }
    }

    /**
     * The float loop runs for t = 0 and t = 1 only, making one buoma sprite and one buomb sprite
     * at the same start point.
     */
    public void spawnBlinkers(float startX, float startY) {
        for (float t = 0.0f; t < 2.0f; t++) {
            AnimatedSprite blinker = null;

            if (t == 0.0f) {
                blinker = new AnimatedSprite(startX, startY, this.textures.buomaTexture.deepCopy(), this.engine.mVertexBufferObjectManager);
            }
            if (t == 1.0f) {
                blinker = new AnimatedSprite(startX, startY, this.textures.buombTexture.deepCopy(), this.engine.mVertexBufferObjectManager);
            }

            if (blinker != null) {
                blinker.animate(WallpaperHelper.pollInterval);
                blinker.setScale(WallpaperHelper.scale * 0.65f);

                try {
                    scene.attachChild(blinker);
                    // Random values reach up to 100 px beyond the screen size, and the
                    // RotatingMoveEntity gets 1.5 s, the sprite's current position and these
                    // values.
                    int deltaX = WallpaperHelper.randomInRange(0, (int)(this.screenWidth + 100.0f));
                    int deltaY = WallpaperHelper.randomInRange(0, (int)(this.screenHeight + 100.0f));
                    RotatingMoveEntity moveEntity = new RotatingMoveEntity(this, 1.5f, blinker.mX, deltaX, blinker.mY, deltaY, blinker);

                    blinker.registerEntityModifier(moveEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * When the water effect is on, registers a repeating ripple timer on the scene; when off,
     * clears every scene update handler and lets the reload timer be set up again.
     */
    public void toggleWaterEffect() {
        if (WallpaperHelper.isWaterEffect) {
            // The same repeating 0.08 s handler is registered three times, so its callback runs
            // three times per tick. rippleTime therefore grows three times as fast.
            TimerHandler timerHandler = new TimerHandler(0.08f, true, new ITimerCallback()
            {
                // limit is drawn once per callback instance, so all three registrations below
                // share the same value until toggleWaterEffect builds a new callback.
                public int limit = WallpaperHelper.randomInRange(3, 8);

                @Override
                public void onTimePassed(final TimerHandler pTimerHandler) {
                    final ParticleScene particleScene = ParticleScene.this;
                    final float amplitude = particleScene.rippleTime;
                    int i = limit;
                    // rippleTime grows by limit / 300 on each call and resets once it passes limit
                    // / 5. With limit 5 that takes about 60 calls, and then the background shift
                    // is randomized.
                    particleScene.rippleTime = amplitude + i / 300.0f;
                    if (ParticleScene.this.rippleTime > i / 5f) {
                        final int baseWidth = (int) ParticleScene.this.screenWidth;
                        final int baseHeight = (int)ParticleScene.this.screenHeight;
                        WallpaperImage bg = ParticleScene.this.background;
                        // The new ripple centre keeps 100 px from every edge of the screen size.
                        bg.rippleCenterX = WallpaperHelper.randomInRange(100, baseWidth - 100);
                        bg.rippleCenterY = WallpaperHelper.randomInRange(100, baseHeight - 100);
                        i = 0;
                        ParticleScene.this.rippleTime = i;
                    }
                }
            });

            this.scene.registerUpdateHandler(timerHandler);
            this.scene.registerUpdateHandler(timerHandler);
            this.scene.registerUpdateHandler(timerHandler);
        } else {
            // This removes every update handler on the scene, not only the ripple timer, which is
            // why the reload timer is re-registered next.
            this.scene.clearUpdateHandlers();
            // updateAutoChangeTimer calls back into toggleWaterEffect only when loading is off,
            // and this call happens only when loading is on, so the two methods do not recurse
            // into each other.
            if (WallpaperService.instance!=null && WallpaperHelper.isLoading) {
                WallpaperService.instance.scene.updateAutoChangeTimer();
            }
        }
    }

    /**
     * When loading is on, replaces the reload timer with a fresh repeating one; when off, clears
     * timerScene's handlers once a timer has existed and restores the ripple timer if the water
     * effect is on.
     */
    public void updateAutoChangeTimer() {
        if (WallpaperHelper.isLoading) {
            // The reload timer repeats every autoChangeMinutes × 60 s; the one it replaces is dropped.
            this.imageReloader.timerScene.unregisterUpdateHandler(imageReloader.autoChangeTimer);
            // For example autoChangeMinutes 5 gives a 300 s repeat, and each firing calls
            // finishReload on the reloader.
            imageReloader.autoChangeTimer = new TimerHandler(WallpaperHelper.autoChangeMinutes * 60.0f, true, imageReloader::finishReload);
            this.imageReloader.timerScene.registerUpdateHandler(imageReloader.autoChangeTimer);
        } else {
            // clearUpdateHandlers removes every handler on timerScene, so the ripple timer is
            // rebuilt through toggleWaterEffect when the water effect is on.
            if (imageReloader.autoChangeTimer != null) {
                imageReloader.timerScene.clearUpdateHandlers();
                if(WallpaperService.instance!=null && WallpaperHelper.isWaterEffect) {
                    WallpaperService.instance.scene.toggleWaterEffect();
                }
            }
        }
    }

    /**
     * Builds a move from the particle's position to a random point within size px per axis,
     * clamped to the screen. Its duration is travel × multiplier / distance, so the speed is
     * distance / multiplier px/s; for example size 300, distance 150, multiplier 4 gives 37.5 px/s
     * and a 150 px leg takes 4 s.
     */
    public final org.andengine.entity.modifier.MoveModifier createHomingEffect(int size, Sprite particle, float distance, float multiplier) {
        int minX = (int) particle.mX - size;
        int maxX = (int) particle.mX + size;
        float randomX = (float) WallpaperHelper.randomInRange(minX, maxX);
        // A target below zero is set to size and one past the screen edge to the screen size minus
        // size, for example x −40 becoming 300 with size 300.
        if (randomX < 0.0f) {
            randomX = size;
        }
        if (randomX > this.screenWidth) {
            randomX = (int) this.screenWidth - size;
        }

        int minY = (int) particle.mY - size;
        int maxY = (int) particle.mY + size;
        float randomY = (float) WallpaperHelper.randomInRange(minY, maxY);
        if (randomY < 0.0f) {
            randomY = size;
        }
        if (randomY > this.screenHeight) {
            randomY = (int) this.screenHeight - size;
        }

        // The straight-line length of this leg, used only to scale the duration so each leg moves
        // at the same speed.
        final float distance2 = (float) Math.sqrt((randomY - particle.mY) * (randomY - particle.mY) + (randomX - particle.mX) * (randomX - particle.mX));
        // On each finish the modifier picks a fresh target from the particle's new position with
        // the same clamping and resets itself, so one modifier instance keeps the particle
        // wandering.
        final org.andengine.entity.modifier.MoveModifier mover = new org.andengine.entity.modifier.MoveModifier(distance2 * multiplier / distance, particle.mX, randomX, particle.mY, randomY) {
            @Override
            public void onModifierFinished(final Object pItem) {
                super.onModifierFinished((IEntity)pItem);

                int dX = (int) particle.mX - size;
                int dY = (int) particle.mX + size;

                float deltaX = (float)WallpaperHelper.randomInRange(dX, dY);
                if (deltaX < 0.0f) {
                    deltaX = size;
                }
                if (deltaX > screenWidth) {
                    deltaX = (int) screenWidth - size;
                }

                int lY = (int) particle.mY - size;
                int rY = (int) particle.mY + size;

                float deltaY = (float)WallpaperHelper.randomInRange(lY, rY);
                if (deltaY < 0.0f) {
                    deltaY = size;
                }
                if (deltaY > screenHeight) {
                    deltaY = (int) screenHeight - size;
                }

                final float newDistance = (float) Math.sqrt((deltaY - particle.mY) * (deltaY - particle.mY) + (deltaX - particle.mX) * (deltaX - particle.mX));
                // reset gives this same modifier the new duration and endpoints in place, which is
                // what keeps the wander going without registering a new modifier.
                this.reset(multiplier * newDistance / distance, particle.mX, deltaX, particle.mY, deltaY);
            }
        };

        return mover;
    }

    /**
     * Switches to the named effect: detaches every scene child, clears the scene's handlers and
     * modifiers, reloads or re-attaches the background and rebuilds each layer in a fixed order.
     * The sprites still sit in the tracking lists, so the refresh calls below queue their release.
     */
    public void onEffectChanged(String effectName) {
        WallpaperHelper.isCircleActive = false;

        this.currentEffect = effectName;
        Log.w(TAG, "oncalleffect");

        this.renderTargetReady = false;
        try {
            // Children are removed from the end of the list backwards so each index stays valid,
            // and the engine's detach callable is run on each one.
            ArrayList children = scene.mChildren;
            if (children != null) {
                ParameterCallable<IEntity> pool = Entity.PARAMETERCALLABLE_DETACHCHILD;
                int size = children.size();
                while (--size >= 0) {
                    Object child = children.remove(size);
                    ((DetachChildCallable) pool).call(child);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.w(TAG, (this.scene.mChildren != null ? this.scene.mChildren.size() : 0) + "");
        // Handlers and modifiers are cleared before updateAutoChangeTimer and the spawn calls below register
        // new ones. Reversing that order would wipe the new effect.
        this.scene.clearUpdateHandlers();
        this.scene.clearEntityModifiers();
        this.updateAutoChangeTimer();

        // A non-empty name goes to loadImage; an empty name re-attaches the background sprite
        // already held.
        if (!effectName.equals("")) {
            this.background.loadImage(this.currentEffect);
        } else {
            this.scene.attachChild(this.background.sprite);
        }

        // The background is set up first, and AndEngine draws children in attach order, so each
        // layer added next is drawn above the background.
        this.refreshFalling();
        this.updateButterflies();
        this.toggleWaterEffect();
        this.spawnFlowers();
        this.spawnStarSprites();

        AppConfig.enabled.booleanValue();

        // The music button is shown only when the host is the wallpaper service, notification text
        // is non-empty and an ad is loaded; otherwise any existing button is queued for removal.
        if (this.host instanceof WallpaperService) {
            if (!WallpaperHelper.notificationText.equals("") && WallpaperHelper.isAdLoaded) {
                // Dropping the button from touch areas and the scene first keeps the re-attach
                // below from adding it twice.
                if (this.musicButton != null) {
                    this.scene.mTouchAreas.remove(this.musicButton);
                    this.musicButton.detachSelf();
                }

                // The button is created once and reused on later effect changes; clicks go to
                // onButtonClick.
                if (this.musicButton == null) {
                    this.musicButton = new ButtonSprite(0.0f, 0.0f, textures.musicButtonTexture, this.engine.mVertexBufferObjectManager, this::onButtonClick);
                }

                this.musicButton.mTag = 10;

                this.musicButton.setScale(WallpaperHelper.scale);

                // With scale above 1 the button is offset by a third of its scaled width and half
                // its scaled height; for example width 80, height 60 and scale 2 give about 53.3,
                // 60.
                if (WallpaperHelper.scale <= 1.0f) {
                    this.musicButton.setPosition(0.0f, this.musicButton.mHeight / 2.0f);
                } else {
                    this.musicButton.setPosition(this.musicButton.mWidth * this.musicButton.mScaleX / 3.0f, this.musicButton.mHeight * this.musicButton.mScaleY / 2.0f);
                }

                this.scene.attachChild(this.musicButton);
                this.scene.mTouchAreas.add(this.musicButton);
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

        // Fireflies are rebuilt last, after the music button.
        this.refreshFireflies();
    }

    /**
     * Maps a drawable id from the particle mode to the matching texture region and builds a
     * falling system at the given x. For example R.drawable.snow gives the snow region, which
     * createFallingSprite draws at 0.7 scale.
     */
    public final BatchedSpriteParticleSystem createFallingByDrawable(int drawableId, float position) {
        Log.d(TAG, "CreateFalling with: " + drawableId);
        BatchedSpriteParticleSystem falling;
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
            // Any id not listed, including the ribbon, candy and gift drawables, falls back to the
            // star region.
            default:
                falling = this.createFallingSprite(position, this.textures.starTexture);
                break;
        }

        return falling;
    }

    /**
     * With particles on, rebuilds all four slots; with them off, releases each slot at once on the
     * calling thread, where a null slot is ignored by releaseEntity.
     */
    public void refreshFalling() {
        if (WallpaperHelper.isUseParticle) {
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

    /**
     * Each slot sits at a fixed fraction of the width: 0.2, 0.4, 0.6 and 0.8. createFallingSprite
     * compares its x against exactly these products to pick the slot's colour, so a change here
     * must be matched there.
     */
    public void refreshFallingSlot1() {
        if (WallpaperHelper.isUseParticle) {
            this.releaseEntity(this.fallingSlot1);
            // The old system is released before the new one is attached, so a slot never holds two
            // attached systems.
            this.fallingSlot1 = this.createFallingByDrawable(WallpaperHelper.particleMode.image1, this.screenWidth * 0.2f);
            this.scene.attachChild(this.fallingSlot1);
        }
    }

    public void refreshFallingSlot2() {
        if (WallpaperHelper.isUseParticle) {
            this.releaseEntity(this.fallingSlot2);
            this.fallingSlot2 = this.createFallingByDrawable(WallpaperHelper.particleMode.image2, this.screenWidth * 0.4f);
            this.scene.attachChild(this.fallingSlot2);
        }
    }

    public void refreshFallingSlot3() {
        if (WallpaperHelper.isUseParticle) {
            this.releaseEntity(this.fallingSlot3);
            this.fallingSlot3 = this.createFallingByDrawable(WallpaperHelper.particleMode.image3, this.screenWidth * 0.6f);
            this.scene.attachChild(this.fallingSlot3);
        }
    }

    public void refreshFallingSlot4() {
        if (WallpaperHelper.isUseParticle) {
            this.releaseEntity(this.fallingSlot4);
            this.fallingSlot4 = this.createFallingByDrawable(WallpaperHelper.particleMode.image4, this.screenWidth * 0.8f);
            this.scene.attachChild(this.fallingSlot4);
        }
    }

    /**
     * Queues removal of the previous tim sprites, then, when stars are enabled, places maxPictures
     * of them at random points 50 px inside each edge and sets each wandering.
     */
    public void spawnFlowers() {
        for (final Sprite flower : this.flowers) {
            this.removeEntity(flower);
        }
        this.flowers.clear();
        if (WallpaperHelper.isShowStar) {
            for (int i = 0; i < WallpaperHelper.maxPictures; i++) {
                float x = WallpaperHelper.randomInRange(50, (int) (this.screenWidth - 50.0f));
                float y = WallpaperHelper.randomInRange(50, (int) (this.screenHeight - 50.0f));
                final Sprite sprite = new Sprite(x - 50.0f, y - 50.0f, this.textures.timTexture.deepCopy(), this.engine.mVertexBufferObjectManager);
                this.flowers.add(sprite);
                try {
                    scene.attachChild(sprite);
                    // Wander at 150 / 4 = 37.5 px/s within 300 px per leg; the self-resetting
                    // mover keeps choosing new legs.
                    org.andengine.entity.modifier.MoveModifier pathModifier = this.createHomingEffect(300, sprite, 150.0f, 4.0f);
                    sprite.registerEntityModifier(new LoopEntityModifier(new ParallelEntityModifier(pathModifier)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Same pattern as spawnFlowers, using the star region and its own list, with scaled-down
     * sprites.
     */
    public void spawnStarSprites() {
        for (final Sprite sprite : this.stars) {
            this.removeEntity(sprite);
        }
        this.stars.clear();
        if (WallpaperHelper.isShowStar) {
            for (int i = 0; i < WallpaperHelper.maxPictures; i++) {
                float x = WallpaperHelper.randomInRange(50, (int) (this.screenWidth - 50.0f));
                float y = WallpaperHelper.randomInRange(50, (int) (this.screenHeight - 50.0f));
                final Sprite star = new Sprite(x - 50.0f, y - 50.0f, this.textures.starTexture.deepCopy(), this.engine.mVertexBufferObjectManager);
                // Scale is scene scale × 0.3 × WallpaperHelper.scale; for example 1 × 0.3 × 2 =
                // 0.6.
                star.setScale(this.scene.mScaleX * 0.3f * WallpaperHelper.scale);
                this.stars.add(star);
                this.scene.attachChild(star);
                // Wander at 160 / 4 = 40 px/s within 300 px per leg.
                star.registerEntityModifier(this.createHomingEffect(300, star, 160.0f, 4.0f));
            }
        }
    }

    /**
     * Moves the sprite over 2 s from its current position to the target and hands the final
     * position to a SequenceStepListener; the timer handler argument is not read.
     */
    public void applyFadeMove(
            AnimatedSprite entity,
            float targetX,
            float targetY,
            float finalPosX,
            float finalPosY,
            TimerHandler timerHandler) {

        MoveModifier fadeModifier = new MoveModifier(this, 2.0f, entity.mX, targetX, entity.mY, targetY, new SequenceStepListener(
                this,
                entity, finalPosX,
                finalPosY)
        );

        entity.registerEntityModifier(fadeModifier);
    }

    /**
     * Records the button's state at click time in buttonState.
     */
    public void onButtonClick(ButtonSprite button, float localX, float localY) {
        Log.d(TAG, "click button " + button.mState);
        buttonState = button.mState;
    }

    /**
     * Builds a falling particle system at posX just above the top edge, spawning 1 to 2 particles
     * per second up to particleCount, each with the chosen texture, speeds, gravity, random
     * acceleration and one of the two shared rotation sets.
     */
    public final BatchedSpriteParticleSystem createFallingSprite(float posX, ITextureRegion texture) {
        int duration = WallpaperHelper.randomInRange(180, 220);

        // spread is the particle life in seconds: screenHeight / duration. For example 1920 / 200
        // = 9.6 s, and a particle at the top y speed of 200 px/s covers 1920 px in that time,
        // before gravity and acceleration.
        this.spread = this.screenHeight / (float) duration;
        // The point emitter sits at y −15, so particles start just above the visible area.
        BatchedSpriteParticleSystem fallingSprite = new BatchedSpriteParticleSystem(
                new PointParticleEmitter(posX, -15.0f),
                1.0f,
                2.0f,
                WallpaperHelper.particleCount,
                texture,
                this.engine.mVertexBufferObjectManager);

        if (texture == this.textures.snowTexture) {
            fallingSprite.mParticleInitializers.add(new ScaleParticleInitializer<UncoloredSprite>(WallpaperHelper.scale * 0.7f));
        } else {
            fallingSprite.mParticleInitializers.add(new ScaleParticleInitializer<UncoloredSprite>(WallpaperHelper.scale));
        }

        // SRC_ALPHA with ONE adds each particle's colour onto what is below it.
        fallingSprite.mParticleInitializers.add(new BlendFunctionParticleInitializer<UncoloredSprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
        // Horizontal speed is −10..10 and vertical speed 100..duration, so the fastest particles
        // match the speed used for spread.
        fallingSprite.mParticleInitializers.add(new VelocityParticleInitializer<UncoloredSprite>(-10.0f, 10.0f, 100.0f, (float) duration));
        fallingSprite.mParticleInitializers.add(new GravityParticleInitializer<UncoloredSprite>());
        fallingSprite.mParticleInitializers.add(new AccelerationParticleInitializer<UncoloredSprite>(-20.0f, 20.0f, -20.0f, 20.0f));
        // Only tim, star and snow particles are tinted, each slot by its own colour.
        if (texture.equals(this.textures.timTexture) || texture.equals(this.textures.starTexture) || texture.equals(this.textures.snowTexture)) {
            Color endColor;
            // The exact float products match those computed in refreshFallingSlot1 to 4 from the
            // same screenWidth, so each slot finds its own colour; any other x gets the fixed
            // default value.
            if (posX == 0.2f * this.screenWidth) {
                endColor = WallpaperHelper.colorFromInt(WallpaperHelper.particleColor1);
            } else if (posX == 0.4f * this.screenWidth) {
                endColor = WallpaperHelper.colorFromInt(WallpaperHelper.particleColor2);
            } else if (posX == 0.6f * this.screenWidth) {
                endColor = WallpaperHelper.colorFromInt(WallpaperHelper.particleColor3);
            } else if (posX == this.screenWidth * 0.8f) {
                endColor = WallpaperHelper.colorFromInt(WallpaperHelper.particleColor4);
            } else {
                endColor = WallpaperHelper.colorFromInt(16777215);
            }

            // From and to values are equal for each channel, so the particle holds one constant
            // tint over its whole life rather than fading between colours.
            fallingSprite.mParticleModifiers.add(new ColorParticleModifier<UncoloredSprite>(
                    0.0f,
                    this.spread,
                    endColor.mRed,
                    endColor.mRed,
                    endColor.mGreen, endColor.mGreen,
                    endColor.mBlue,
                    endColor.mBlue));
        }

        // Particles expire after spread seconds; with spread 9.6 the shared rotation windows built
        // for 10 s stop at 9.6, partway through the last window.
        fallingSprite.mParticleInitializers.add(new ExpireParticleInitializer<UncoloredSprite>(this.spread));

        // An even draw picks the turn set and an odd draw the spin set, each with its own
        // starting-rotation initializer.
        int fadeStrategy = WallpaperHelper.randomInRange(1, 2);
        if (fadeStrategy % 2 == 0) {
            fallingSprite.mParticleInitializers.add(this.fadeInModifier);
            fallingSprite.mParticleModifiers.add(this.scaleOutModifier);
            fallingSprite.mParticleModifiers.add(this.rotateRightModifier);
            fallingSprite.mParticleModifiers.add(this.rotateLeftModifier);
            fallingSprite.mParticleModifiers.add(this.rotateDownModifier);
        } else {
            fallingSprite.mParticleInitializers.add(this.fadeOutModifier);
            fallingSprite.mParticleModifiers.add(this.spinLeftModifier);
            fallingSprite.mParticleModifiers.add(this.spinRightModifier);
            fallingSprite.mParticleModifiers.add(this.spinUpModifier);
            fallingSprite.mParticleModifiers.add(this.spinDownModifier);
        }

        return fallingSprite;
    }
}
