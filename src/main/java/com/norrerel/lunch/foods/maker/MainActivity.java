/*
 * Runs the game's single AndEngine activity. It sets up an 800x480 landscape camera with a HUD,
 * loads the shared dialog, splash, music and sound assets, shows the splash scene first, and
 * builds every cooking scene's resources in the background so scenes can fetch each other through
 * the getters here. A static instance lets other classes reach the activity and its helpers. The
 * "soundInfo" preference decides whether the theme music starts on resume. The activity also sends
 * the back key to the dialog of whichever scene is current, turns percentage coordinates into
 * pixels for the sprite factories, and drives the banner and interstitial ads on the UI thread.
 */
package com.norrerel.lunch.foods.maker;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.norrerel.lunch.foods.maker.bgwork.AsyncTaskLoader;
import com.norrerel.lunch.foods.maker.interfaces.IAsyncCallback;
import com.norrerel.lunch.foods.maker.manager.ResourcesManager;
import com.norrerel.lunch.foods.maker.manager.SceneManager;
import com.norrerel.lunch.foods.maker.scene.MacroniDecorationScene;
import com.norrerel.lunch.foods.maker.scene.Macroniinplate;
import com.norrerel.lunch.foods.maker.scene.MacronimakeScene;
import com.norrerel.lunch.foods.maker.scene.MacronimakeScene2;
import com.norrerel.lunch.foods.maker.scene.Macroniovan;
import com.norrerel.lunch.foods.maker.scene.Macronirolling;
import com.norrerel.lunch.foods.maker.scene.Macronisauce;
import com.norrerel.lunch.foods.maker.scene.MenuScene;
import com.norrerel.lunch.foods.maker.scene.MixingScene;
import com.norrerel.lunch.foods.maker.scene.SaladMakingScene;
import com.norrerel.lunch.foods.maker.scene.SaladMakingScene2;
import com.norrerel.lunch.foods.maker.scene.SaladWashingScene;
import com.norrerel.lunch.foods.maker.scene.SelectScene;
import com.norrerel.lunch.foods.maker.scene.SplashScene;
import com.norrerel.lunch.foods.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.lunch.foods.maker.spritetouch.GameSprite;
import com.startapp.android.publish.StartAppAd;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class MainActivity extends SimpleLayoutGameActivity {

	/**
	 * Attached to the camera in setEngineAndCamera and emptied by clearHud, so entities added here
	 * stay on screen across scene changes.
	 */
	private HUD hud;
	public ZoomCamera m_Camera;
	/**
	 * Set only in initliazeVariable; getSize and the camera both read these, so they must be set
	 * before either runs.
	 */
	private static int screenWidth;
	private static int screenHeight;

	/**
	 * Created on the UI thread, so it posts to the main looper; it stays null until that runnable
	 * has run.
	 */
	protected Handler handler;
	private TextureRegion[] splashResourceRegion;
	private TiledTextureRegion dialogRegion;
	private PointParticleEmitter particleEmitter;
	private TextureRegion particleRegion;
	private TextureRegion particleRegion2;

	/**
	 * Assigned in onCreateEngineOptions; getInstance returns null before the engine asks for its
	 * options.
	 */
	private static MainActivity instance;

	/**
	 * Each scene field stays null until the timer scheduled by loadGameAsset fires, so the scene
	 * getters return null before then.
	 */
	private SaladMakingScene makingScene;
	private SaladMakingScene2 makingScene2;
	private SaladWashingScene washingScene;
	private SelectScene selectScene;
	private MixingScene mixingScene;
	private MacronimakeScene macronimakeScene;
	private MacronimakeScene2 macronimakeScene2;
	private Macronirolling macronirolling;
	private Macroniovan macroniovan;
	private Macronisauce macronisauce;
	private Macroniinplate macroniinplate;
	private MacroniDecorationScene decorationScene;
	private MenuScene menuScreen;
	/**
	 * Both are set in saveData and shared with other classes through getSharedPreferences and
	 * getEditor.
	 */
	private SharedPreferences.Editor editData;
	private SharedPreferences saveData;
	public ImageView viewForEat;
    /**
     * Replaced by a new instance in getRenderSurfaceViewID, and back-key handling uses whichever
     * instance is current.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
	/**
	 * From the arrays in onCreateResources: music[0] is the theme, sound[0] is the click and
	 * sound[1] is the eat sound.
	 */
	private Music music[];
	private Sound sound[];

	public static MainActivity getInstance() {
		return instance;
	}
	@Override
	public EngineOptions onCreateEngineOptions() {
		 StartAppAd.init(MainActivity.this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		// Stored before anything else so code running during resource loading can already reach
		// the activity through getInstance.
		instance = this;		
		// Must run before setEngineAndCamera, because the camera and resolution policy read
		// screenWidth and screenHeight.
		initliazeVariable();
		return setEngineAndCamera();

	}

	private void initliazeVariable() {
			// Fixed design resolution; RatioResolutionPolicy keeps this 5:3 ratio on any device,
			// and all percentage sizes are measured against it.
			screenHeight = 480;
			screenWidth = 800;
		hud = new HUD();
		// Handler's no-argument constructor binds to the calling thread's looper, so it is built
		// inside a UI-thread runnable.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				handler = new Handler();
			}
		});
	}

	public Handler getGameHandler() {
		return this.handler;
	}

	private EngineOptions setEngineAndCamera() {
		m_Camera = new ZoomCamera(0, 0, screenWidth, screenHeight);

		m_Camera.setHUD(hud);
		m_Camera.setBoundsEnabled(true);
		// The first argument asks for fullscreen; the camera passed here is the same one that
		// carries the HUD.
		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(
						screenWidth, screenHeight), m_Camera);
		// Both flags must be on, or the music and sound loading in onCreateResources has no
		// manager to load into.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}

	@Override
	public void onCreateResources() {

		// Must come first, because every getResourceManager call below and each scene's
		// createResource rely on the prepared manager.
		ResourcesManager.prepareManager(mEngine, this, m_Camera,
				getVertexBufferObjectManager());
		// Only schedules the scene loading and returns at once; the scene fields are filled in
		// later.
		loadGameAsset(0.01f);
		// Writes soundInfo as 0 on every launch, so music starts on resume unless something later
		// stores 1.
		saveData();

		// Loads the tiled dialog animation from gfx/dialog/ as described by dialog.xml.
		dialogRegion = getResourceManager().getAnimatedRegion("gfx/dialog/",
				"dialog.xml", new int[1], 5);
		setSplashResourceRegion(new TextureRegion[] { getResourceManager()
				.getSimpleRegion(800, 480, "gfx/splash_screen/splash1.png") });
		// Looks up the image view in the layout named by getLayoutID, which is shown on top of the
		// render surface.
		setViewForEat(findViewById(R.id.image_for_eat));

		
		setMusic(getResourceManager().loadMusicResource(
				new String[] { "themeSound.mp3" }));
		setSound(getResourceManager().loadSoundResource(
				new String[] { "click.ogg","eat.ogg" }));
	}

	public ImageView getViewForEat() {
		return viewForEat;
	}

	private void setViewForEat(ImageView viewForEat) {
		this.viewForEat = viewForEat;
	}

	private ResourcesManager getResourceManager() {
		return ResourcesManager.getInstance();
	}

	public TextureRegion getParticleRegion() {
		return particleRegion;
	}

	public TextureRegion getParticleRegion2() {
		return particleRegion2;
	}

	public void setMusic(Music music[]) {
		this.music = music;
	}

	public Music[] getMusic() {
		return music;
	}

	public void setSound(Sound sound[]) {
		this.sound = sound;
	}

	public Sound[] getSound() {
		return sound;
	}

	@Override
	public Scene onCreateScene() {
		// The splash is the first scene shown; its resources are created before the scene is built
		// from them.
		SplashScene splashScene = new SplashScene();
		splashScene.createResource();
		splashScene.createScene();
		return splashScene;
	}

	/**
	 * delay is in seconds. workToDo only registers a TimerHandler, so the actual scene loading
	 * runs on the engine's update thread once the delay has passed; with 0.01f that is the first
	 * update after about 10 ms. onComplete does nothing, so nothing signals when loading has
	 * finished.
	 */
	private void loadGameAsset(final float delay) {
		final IAsyncCallback callback = new IAsyncCallback() {
			@Override
			public void workToDo() {
				mEngine.registerUpdateHandler(new TimerHandler(delay,
						new ITimerCallback() {

							@Override
							public void onTimePassed(TimerHandler pTimerHandler) {
								// Removes the handler first so the engine stops ticking it and the
								// loading below runs only once.
								mEngine.unregisterUpdateHandler(pTimerHandler);
								menuScreenResource();
								selectsceneresource();
								washingsceneresource();
								
								mixingSceneResource(); 
								makingSceneResource();
								makingScene2Resource();
								macronimakeSceneresource();
								macronimakeSceneresource2();
								macronirollingresource();
								macroniovanresource();
								macronisauceresource();
								macroniinplateresource();
								decorationSceneResource();
							}
						}));
			}

			@Override
			public void onComplete() {
			}
		};

		// Android AsyncTask must be started from the main thread, so the execute call is posted to
		// the UI thread.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				new AsyncTaskLoader().execute(callback);
			}
		});
	}

	
	private void menuScreenResource() {
		menuScreen = new MenuScene();
		menuScreen.createResource();

	}
	public MenuScene getMenuScene() {
		return menuScreen;

	}

	private void washingsceneresource() {
		washingScene = new SaladWashingScene();
		washingScene.createResource();
	}

	public SaladWashingScene getwashingscene() {
		return washingScene;
	}

	private void selectsceneresource() {
		selectScene = new SelectScene();
		selectScene.createResource();
	}

	public SelectScene getselectscene() {
		return selectScene;
	}

	private void mixingSceneResource() {
		mixingScene = new MixingScene();
		mixingScene.createResource();
	}

	public MixingScene getMixingScene() {
		return mixingScene;
	}

	private void macronimakeSceneresource() {
		macronimakeScene = new MacronimakeScene();
		macronimakeScene.createResource();
	}

	public MacronimakeScene makMacronimakeScene() {
		return macronimakeScene;
	}

	private void macronimakeSceneresource2() {
		macronimakeScene2 = new MacronimakeScene2();
		macronimakeScene2.createResource();
	}

	public MacronimakeScene2 makMacronimakeScene2() {
		return macronimakeScene2;
	}

	private void macronirollingresource() {
		macronirolling = new Macronirolling();
		macronirolling.createResource();
	}

	public Macronirolling macronirolling() {
		return macronirolling;
	}

	private void macronisauceresource() {
		macronisauce = new Macronisauce();
		macronisauce.createResource();
	}

	public Macronisauce macronisauce() {
		return macronisauce;
	}

	private void macroniovanresource() {
		macroniovan = new Macroniovan();
		macroniovan.createResource();
	}

	public Macroniovan macroniovan() {
		return macroniovan;
	}

	private void macroniinplateresource() {
		macroniinplate = new Macroniinplate();
		macroniinplate.createResource();
	}

	public Macroniinplate macroniinplate() {
		return macroniinplate;
	}

	private void makingSceneResource() {
		makingScene = new SaladMakingScene();
		makingScene.createResource();
	}

	public SaladMakingScene getMakingScene() {
		return makingScene;
	}

	private void makingScene2Resource() {
		makingScene2 = new SaladMakingScene2();
		makingScene2.createResource();
	}

	public SaladMakingScene2 getMakingScene2() {
		return makingScene2;
	}

	private void decorationSceneResource() {
		decorationScene = new MacroniDecorationScene();
		decorationScene.createResource();
	}

	public MacroniDecorationScene getDecorationScene() {
		return decorationScene;
	}

	public TextureRegion[] getSplashResourceRegion() {
		return splashResourceRegion;
	}

	public TiledTextureRegion getDialogResource() {
		return dialogRegion;
	}

	private void setSplashResourceRegion(
			TextureRegion[] splashResourceRegion) {
		this.splashResourceRegion = splashResourceRegion;
	}

	/**
	 * Opens the private "Data" preferences, keeps the reader and the editor, and resets soundInfo
	 * to 0 with a synchronous commit.
	 */
	private void saveData() {

		saveData = getSharedPreferences("Data", Context.MODE_PRIVATE);
		editData = saveData.edit();
		editData.putInt("soundInfo", 0);
		editData.commit();

	}

	public SharedPreferences getSharedPreferences() {
		return saveData;
	}

	public SharedPreferences.Editor getEditor() {
		return editData;
	}

	
	public HUD getHud() {
		return hud;
	}

	/**
	 * The changes run on the update thread so the HUD is not altered while the engine is drawing
	 * or updating it.
	 */
	public void clearHud() {
		runOnUpdateThread(new Runnable() {
			@Override
			public void run() {

				getHud().clearTouchAreas();
				getHud().clearEntityModifiers();
				getHud().detachChildren();

			}
		});

	}

	public void setParticlePos(float xPos, float yPos) {
		// No particle system is made, so there may be no emitter to move.
		if (particleEmitter != null)
			particleEmitter.setCenter(xPos, yPos);
	}

	/**
	 * Turns a percentage into pixels of the design resolution: "w" scales by the width and any
	 * other string by the height. For example, getSize("w", 50) gives 0.5 × 800 = 400, and
	 * getSize("h", 25) gives 0.25 × 480 = 120.
	 */
	public float getSize(String whichSize, float size) {

		if (whichSize.equals("w"))
			return (size / 100f) * screenWidth;

		else
			return (size / 100f) * screenHeight;

	}
	@Override
	public synchronized void onPauseGame() {
		super.onPauseGame();
		// Pauses the theme track; this needs onCreateResources to have filled the music array.
		getMusic()[0].pause();
	}

	@Override
	public synchronized void onResumeGame() {

		// Any value other than 1, including the default 0 when the key is missing, starts the
		// theme at reduced master volumes and loops it.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			getEngine().getSoundManager().setMasterVolume(0.1f);
			getEngine().getMusicManager().setMasterVolume(0.2f);
			getMusic()[0].setVolume(0.8f);
			getMusic()[0].play();
			getMusic()[0].setLooping(true);

		}

		super.onResumeGame();
	}
	/**
	 * Builds a new Music object from the asset on each call and returns null if loading throws,
	 * because both exceptions are caught and only printed.
	 */
	public Music getCurrentMusic() {
		Music themeMusic = null;
		try {
			themeMusic = MusicFactory.createMusicFromAsset(getEngine()
					.getMusicManager(), this, "themeSound.ogg");

		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return themeMusic;

	}

	   
		/**
		 * On back it triggers the interstitial ad hooks, then asks the current scene to show its
		 * dialog by comparing it with each stored scene. The method returns false for every key,
		 * reporting the event as not handled.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {

				 startAppAd.onBackPressed();
				 showStartAp();
				// No scene may be set yet, so the null check guards the equals calls below.
				if (getSceneManager().getCurrentScene() != null) {
					if (getSceneManager().getCurrentScene().equals(
							getMenuScene())) {
						getMenuScene().appearDialog();
					} else if (getSceneManager().getCurrentScene().equals(
							getMixingScene()))
						; // the mixing scene shows no dialog
					else if (getSceneManager().getCurrentScene().equals(
							getselectscene())) {
						getselectscene().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							getwashingscene())) {
						getwashingscene().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							getMakingScene())) {
						getMakingScene().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							getMakingScene2())) {
						getMakingScene2().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							makMacronimakeScene())) {
						makMacronimakeScene().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							makMacronimakeScene2())) {
						makMacronimakeScene2().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							macronirolling())) {
						macronirolling().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							macroniovan())) {
						macroniovan().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							macroniinplate())) {
						macroniinplate().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							macronisauce())) {
						macronisauce().appearDialog();

					} else if (getSceneManager().getCurrentScene().equals(
							getDecorationScene())) {
						getDecorationScene().appearDialog();

					}

				}
			}
			return false;
		}

	    /**
	     * The argument is passed straight to setVisibility, so it should be a View visibility
	     * constant; the change is posted because views can only be touched on the UI thread.
	     */
	    public void setVisibleInvisibleToImageView(final int visiblibleOrNot)
	    {
	    	runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					 getViewForEat().setVisibility(visiblibleOrNot);
				}
			});
	    }
	
	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	public ZoomCamera getCamera() {
		return m_Camera;
	}
	/**
	 * All four values are percentages of the design resolution. For example, x=10 gives 80 px and
	 * height=50 gives 240 px.
	 */
	public GameSprite getSimpleSprite(float x, float y,
			float width, float height, TextureRegion region) {
		return new GameSprite(getSize("w", x), getSize("h", y), getSize("w",
				width), getSize("h", height), region,
				getVertexBufferObjectManager());
	}
	/**
	 * Only the position is converted; the sprite takes its size from the region.
	 */
	public GameSprite getSimpleSprite(float x, float y,
			 TextureRegion region) {
		return new GameSprite(getSize("w", x), getSize("h", y),
				 region,
				getVertexBufferObjectManager());
	}
	public GameAnimatedSprite getAnimatedSprite(float x,
			float y, ITiledTextureRegion region) {
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y),
				region, getVertexBufferObjectManager());
	}

	/**
	 * Position is in percent, but the size is the chosen tile's own pixel width and height, not a
	 * percentage.
	 */
	public GameAnimatedSprite getAnimatedSprite(int currentTileIndex, float x,
			float y, TiledTextureRegion region) {
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y),
				region.getWidth(currentTileIndex),
				region.getHeight(currentTileIndex), region,
				getVertexBufferObjectManager());
	}


	public GameAnimatedSprite getAnimatedSprite(float x,
			float y, float width, float height, ITiledTextureRegion region) {
		return new GameAnimatedSprite(getSize("w", x), getSize("h", y),
				getSize("w", width), getSize("h", height), region,
				getVertexBufferObjectManager());
	}

	@Override
	protected int getLayoutID() {
		return R.layout.xml_file;
	}

	/**
	 * Builds the ads and the StartApp object when the engine asks for the render view ID; the
	 * banner container looked up there comes from the layout named in getLayoutID.
	 */
	@Override
	protected int getRenderSurfaceViewID() {
		loadAdMobLatest();
		startAppAd =new StartAppAd(this);
		return R.id.xmllayoutRenderSurfaceView;
	}


    private AdView adViewAdMobBanner;
	private InterstitialAd adMobInterstitial;
	
	/**
	 * Creates the banner, adds it to the layout container and requests an ad at once. The
	 * interstitial is only created here; its ad is requested in admobInterstial.
	 */
	private void loadAdMobLatest() {

		adViewAdMobBanner = new AdView(this);
		adViewAdMobBanner.setBackgroundColor(Color.TRANSPARENT);
		adViewAdMobBanner.setAdSize(AdSize.SMART_BANNER);
		adViewAdMobBanner.setAdUnitId(getString(R.string.add_mob_id));

		RelativeLayout adViewAdMobBannerLayout = findViewById(R.id.lay_admob_banner);
		adViewAdMobBannerLayout.addView(adViewAdMobBanner);

		adViewAdMobBanner.loadAd(new AdRequest.Builder().build());

		adMobInterstitial = new InterstitialAd(this);
		adMobInterstitial.setAdUnitId(getString(R.string.add_mob_intersial_id));

	}

	/**
	 * Shows the interstitial if it is already loaded; otherwise it requests an ad before calling
	 * show.
	 */
	public void admobInterstial() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adMobInterstitial.isLoaded()) {
					adMobInterstitial.show();
				} else {
					adMobInterstitial.loadAd(new AdRequest.Builder().build());
					adMobInterstitial.show();
				}
			}
		});
	}

	/**
	 * Hides the banner but keeps its space in the layout; visibleAdmob brings it back.
	 */
	public void invisibleAdmob() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				adViewAdMobBanner.setVisibility(View.INVISIBLE);
			}
		});
	}

	public void visibleAdmob() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {

				adViewAdMobBanner.setVisibility(View.VISIBLE);
			}
		});
	}

	/**
	 * Called from the back-key path to request a StartApp ad on the UI thread.
	 */
	public void showStartAp() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				startAppAd.loadAd();
			}
		});
	}

}
