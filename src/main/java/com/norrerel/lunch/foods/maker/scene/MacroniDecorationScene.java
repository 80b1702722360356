/*
 * Runs the macaroni decorating screen. The player picks a backdrop, a plate style, drinks and dips
 * from pop-up holders, drags the placed items around, and can drop them on the basket to hide
 * them. After tapping next, the player gets buttons to save a screenshot, share it, open a store
 * page, or eat. Eating captures the screen and shows it in an Android image view, where each touch
 * cuts a bite out of it. createResource must run before createScene. Every tappable sprite gets a
 * string tag in performActionOnSprite, and identifyClickButton and moveParticularSprite branch on
 * that tag. placedItems, the two click flags and image carry state between these paths.
 */
package com.norrerel.lunch.foods.maker.scene;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.lunch.foods.maker.MainActivity;
import com.norrerel.lunch.foods.maker.interfaces.SpriteClickHandler;
import com.norrerel.lunch.foods.maker.manager.ResourcesManager;
import com.norrerel.lunch.foods.maker.manager.SceneManager;
import com.norrerel.lunch.foods.maker.spritetouch.GameAnimatedSprite;
import com.norrerel.lunch.foods.maker.spritetouch.GameSprite;

import java.io.File;
import java.util.ArrayList;

import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Takes engine touches through SpriteClickHandler callbacks and plain Android touches on the eat
 * image view through View.OnTouchListener.
 */
public class MacroniDecorationScene extends Scene implements SpriteClickHandler, View.OnTouchListener {
	
	/**
	 * Most of these are hidden and shown by setting their scale to 0 or 1 rather than by attaching
	 * and detaching them, so they keep their parent and touch registration between uses.
	 */
	private GameAnimatedSprite dumpling,plate,btn_bg,basket,
	btn_drinks,btn_plates,btn_diping,next,itemholder1,itemholder2,itemholder3,
	itemholder4,drink_icon1,drink_icon2,drink_icon3,drink_icon4,diping_icon1,
	diping_icon2,diping_icon3,diping_icon4,bg_icon1,bg_icon2,bg_icon3,bg_icon4,
	plate_icon1,plate_icon2,plate_icon3,plate_icon4,capturebtn,sharebtn,morebtn,eatbtn,
	background,transImgnew,dialog,yesButton,noButton;
	
	
	/**
	 * Pixel size of the default display, filled in by initilazeVariable and read only by getSize
	 * to size the screen capture.
	 */
	private int screenWidth,screenHeight;
	MainActivity activity;
	TextureRegion bgregion;
	private TiledTextureRegion dialogRegion;
	TiledTextureRegion region;
	GameSprite bg;
	/**
	 * Current picture shown for eating. It stays null until setImageToImageView decodes the
	 * captured file, and getBittenBitmap replaces it after every bite.
	 */
	private Bitmap image;
	
	/**
	 * Each flag becomes true on the first save or share tap and goes back to false only when a
	 * capture fails, so later taps reuse the file already written.
	 */
	private boolean saveButtonClick,shareButtonClick;
	
	/**
	 * Holds every drink and dip sprite spawned from an icon, in creation order. The basket check,
	 * the unregistering after next and the hiding before eating all walk this list.
	 */
	ArrayList<GameAnimatedSprite> placedItems;
	MacroniDecorationScene instance;
	/**
	 * Folder for the captured picture. makeDirectory sets it during createScene, and captureImage
	 * needs it to be set.
	 */
	public File directory;
	
	/**
	 * Sets activity and the texture regions that every builder in createScene reads, so calling
	 * createScene first would fail on the null activity.
	 */
	public void createResource()
	{
		activity=MainActivity.getInstance();
		instance=this;
		region=ResourcesManager.getInstance().getAnimatedRegion("gfx/macroni_decoration/", "decoration_scene.xml",new int[]{0}, 45);
		bgregion=ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/macroni_making/bg.png");
		dialogRegion=activity.getDialogResource();
	}
	
	/**
	 * The order of these calls matters. Sprites attached later draw over earlier ones, so
	 * background covers bg. plate must exist before dumpling attaches to it. Itemholders must run
	 * before the icon builders, which attach their icons to the holders.
	 */
	public void createScene()
	{
		initilazeVariable();
		actionsOnScene();
		makeDirectory();
		bg();
		background();
		plate();
		dumpling();
		buttons();
		Itemholders();
		drinkIcons();
		plateIcons();
		bgIcons();
		next();
		dipingIcons();
		lastButtons();
		basket();
		dialog();
		activity.admobInterstial();
	}
	
	/**
	 * Starts with an empty item list and both flags cleared, then reads the screen size in pixels
	 * for later capture sizing.
	 */
	private void initilazeVariable()
	{
		placedItems=new ArrayList<GameAnimatedSprite>();
		saveButtonClick=false;
		shareButtonClick=false;
		
		DisplayMetrics dm=new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenHeight=dm.heightPixels;
		screenWidth=dm.widthPixels;
	}
	
	/**
	 * reset clears any earlier scene state. Front-to-back traversal lets the topmost sprite take a
	 * touch first. Binding on down and move keeps a drag tied to the sprite first touched, even
	 * when the finger moves faster than the sprite.
	 */
	private void actionsOnScene()
	{
		reset();
		setCullingEnabled(true);
		setOnAreaTouchTraversalFrontToBack();
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
	}
	
	/**
	 * Full-screen fallback backdrop drawn under background. Choosing any backdrop icon shrinks it
	 * to scale 0.
	 */
	private void bg()
	{
		bg=activity.getSimpleSprite(0, 0, 100, 100, bgregion);
		attachChild(bg);
	}
	
	/**
	 * Public entry that shows the exit dialog. It first hides the eat image view, which would
	 * otherwise sit over the engine view, then re-registers the dialog touch areas. Existing
	 * modifiers are cleared so repeated calls do not stack, and then the dialog grows from scale 0
	 * to 1 while turning 720 degrees over 0.4 seconds.
	 */
	public void appearDialog()
	{
		setVisibleInvisibleToImageView(View.INVISIBLE);
		registerTouchArea(transImgnew);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		transImgnew.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f,0,1),new RotationModifier(0.4f,0,720)));
	}
	
	/**
	 * Builds the dialog on the HUD so it stays fixed over the scene. transImgnew is the parent,
	 * dialog is its child and the buttons are dialog's children, so setting transImgnew or dialog
	 * to scale 0 hides everything below it.
	 */
	private void dialog()
	{
		transImgnew=activity.getAnimatedSprite(0, 0, 100, 100,dialogRegion);
		activity.getHud().attachChild(transImgnew);
		performActionOnSprite(transImgnew, "transImgnew");
		registerTouchArea(transImgnew);
		transImgnew.animate(new long[]{1},new int[]{4});
		transImgnew.setScale(0);
		
		dialog=activity.getAnimatedSprite(20, 25, 70, 70, dialogRegion);
		transImgnew.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{1});
		dialog.setScale(0);
		
		// The yes and no buttons are placed relative to dialog, not to the screen.
		yesButton=activity.getAnimatedSprite(10, 28, 20, 15, dialogRegion);
		dialog.attachChild(yesButton);
		performActionOnSprite(yesButton, "yesButton");
		registerTouchArea(yesButton);
		yesButton.animate(new long[]{1},new int[]{3});
		
		noButton=activity.getAnimatedSprite(45, 28, 20, 15, dialogRegion);
		dialog.attachChild(noButton);
		performActionOnSprite(noButton, "noButton");
		registerTouchArea(noButton);
		noButton.animate(new long[]{1},new int[]{0});
	}
	/**
	 * Starts on frame 40, which is the same frame plate_icon2 selects later.
	 */
	private void plate()
	{
		plate=activity.getAnimatedSprite(40, 40, 34,region);
		plate.animate(new long[]{1},new int[]{40});
		attachChild(plate);
	}
	
	/**
	 * The drop target: EraseElement hides any placed item that overlaps this sprite.
	 */
	private void basket()
	{
		basket=activity.getAnimatedSprite(44, 88, 76,region);
		basket.animate(new long[]{1},new int[]{44});
		attachChild(basket);
	}
	
	/**
	 * Attached to plate, so its position is relative to the plate.
	 */
	private void dumpling()
	{
		dumpling=activity.getAnimatedSprite(6, 32, 32, 25, region);
		dumpling.animate(new long[]{1},new int[]{17});
		plate.attachChild(dumpling);
	}
	
	/**
	 * Uses raw x coordinates, 670 to 710 and back at 1.5 seconds each way, looping without end. It
	 * is attached to the HUD so it does not move with the scene.
	 */
	private void next()
	{
		next=activity.getAnimatedSprite(80, 10, 10, 15, region);
		next.animate(new long[]{1},new int[]{37});
		activity.getHud().attachChild(next);
		performActionOnSprite(next, "next");
		next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
				new MoveXModifier(1.5f, 670, 710 ), 
				new MoveXModifier(1.5f, 710, 670))));
		registerTouchArea(next);
	}
	
	/**
	 * The four category buttons. Each one shows its own item holder and hides the other three in
	 * identifyClickButton.
	 */
	private void buttons()
	{
		btn_bg=activity.getAnimatedSprite(5, 0,4,region);
		btn_bg.animate(new long[]{1},new int[]{5});
		attachChild(btn_bg);
		performActionOnSprite(btn_bg, "btn_bg");
		registerTouchArea(btn_bg);
		
		btn_drinks=activity.getAnimatedSprite(7, 0, 28, region);
		btn_drinks.animate(new long[]{1},new int[]{7});
		attachChild(btn_drinks);
		performActionOnSprite(btn_drinks, "btn_drinks");
		registerTouchArea(btn_drinks);
		
		btn_plates=activity.getAnimatedSprite(4, 0, 52, region);
		btn_plates.animate(new long[]{1},new int[]{4});
		attachChild(btn_plates);
		performActionOnSprite(btn_plates, "btn_plates");
		registerTouchArea(btn_plates);
		
		btn_diping=activity.getAnimatedSprite(6, 0, 76, region);
		btn_diping.animate(new long[]{1},new int[]{6});
		attachChild(btn_diping);
		performActionOnSprite(btn_diping, "btn_diping");
		registerTouchArea(btn_diping);
	}
	
	/**
	 * All four holders share one position on the HUD and start at scale 0. Only one is shown at a
	 * time, by setting it to scale 1.
	 */
	private void Itemholders()
	{
		itemholder1=activity.getAnimatedSprite(14, 22, 50, 65, region);
		itemholder1.animate(new long[]{1},new int[]{35});
		activity.getHud().attachChild(itemholder1);
		itemholder1.setScale(0);
		
		itemholder2=activity.getAnimatedSprite(14, 22, 50, 65, region);
		itemholder2.animate(new long[]{1},new int[]{35});
		activity.getHud().attachChild(itemholder2);
		itemholder2.setScale(0);
		
		itemholder3=activity.getAnimatedSprite(14, 22, 50, 65, region);
		itemholder3.animate(new long[]{1},new int[]{35});
		activity.getHud().attachChild(itemholder3);
		itemholder3.setScale(0);
		
		itemholder4=activity.getAnimatedSprite(14, 22, 50, 65, region);
		itemholder4.animate(new long[]{1},new int[]{35});
		activity.getHud().attachChild(itemholder4);
		itemholder4.setScale(0);
	}
	/**
	 * Drink icons live inside holder 2. performActionOnSprite leaves them attached there because
	 * they already have a parent.
	 */
	private void drinkIcons()
	{
		drink_icon1=activity.getAnimatedSprite(6, 8, 14, 24, region);
		drink_icon1.animate(new long[]{1},new int[]{28});
		itemholder2.attachChild(drink_icon1);
		performActionOnSprite(drink_icon1, "drink_icon1");
		registerTouchArea(drink_icon1);
		
		drink_icon2=activity.getAnimatedSprite(26, 10, 18, 19, region);
		drink_icon2.animate(new long[]{1},new int[]{27});
		itemholder2.attachChild(drink_icon2);
		performActionOnSprite(drink_icon2, "drink_icon2");
		registerTouchArea(drink_icon2);
		
		drink_icon3=activity.getAnimatedSprite(4, 40, 18, 19, region);
		drink_icon3.animate(new long[]{1},new int[]{29});
		itemholder2.attachChild(drink_icon3);
		performActionOnSprite(drink_icon3, "drink_icon3");
		registerTouchArea(drink_icon3);
		
		drink_icon4=activity.getAnimatedSprite(26, 40, 18, 19, region);
		drink_icon4.animate(new long[]{1},new int[]{30});
		itemholder2.attachChild(drink_icon4);
		performActionOnSprite(drink_icon4, "drink_icon4");
		registerTouchArea(drink_icon4);
	}
	
	/**
	 * Plate icons live inside holder 3. Tapping one switches the plate frame instead of spawning a
	 * sprite.
	 */
	private void plateIcons()
	{
		plate_icon1=activity.getAnimatedSprite(5, 10, 11.5f, 19, region);
		plate_icon1.animate(new long[]{1},new int[]{31});
		itemholder3.attachChild(plate_icon1);
		performActionOnSprite(plate_icon1, "plate_icon1");
		registerTouchArea(plate_icon1);
		
		plate_icon2=activity.getAnimatedSprite(30, 10, 11.5f, 19, region);
		plate_icon2.animate(new long[]{1},new int[]{32});
		itemholder3.attachChild(plate_icon2);
		performActionOnSprite(plate_icon2, "plate_icon2");
		registerTouchArea(plate_icon2);
		
		plate_icon3=activity.getAnimatedSprite(5, 40, 11.5f, 19, region);
		plate_icon3.animate(new long[]{1},new int[]{33});
		itemholder3.attachChild(plate_icon3);
		performActionOnSprite(plate_icon3, "plate_icon3");
		registerTouchArea(plate_icon3);
		
		plate_icon4=activity.getAnimatedSprite(30, 40, 11.5f, 19, region);
		plate_icon4.animate(new long[]{1},new int[]{34});
		itemholder3.attachChild(plate_icon4);
		performActionOnSprite(plate_icon4, "plate_icon4");
		registerTouchArea(plate_icon4);
	}
	
	/**
	 * Backdrop icons live inside holder 1. Tapping one selects frame 0 to 3 of background.
	 */
	private void bgIcons()
	{
		bg_icon1=activity.getAnimatedSprite(8, 12, 10, 12, region);
		bg_icon1.animate(new long[]{1},new int[]{19});
		itemholder1.attachChild(bg_icon1);
		performActionOnSprite(bg_icon1, "bg_icon1");
		registerTouchArea(bg_icon1);
		
		bg_icon2=activity.getAnimatedSprite(30, 12, 10, 12, region);
		bg_icon2.animate(new long[]{1},new int[]{20});
		itemholder1.attachChild(bg_icon2);
		performActionOnSprite(bg_icon2, "bg_icon2");
		registerTouchArea(bg_icon2);
		
		bg_icon3=activity.getAnimatedSprite(8, 42, 10, 12, region);
		bg_icon3.animate(new long[]{1},new int[]{21});
		itemholder1.attachChild(bg_icon3);
		performActionOnSprite(bg_icon3, "bg_icon3");
		registerTouchArea(bg_icon3);
		
		bg_icon4=activity.getAnimatedSprite(30, 42, 10, 12, region);
		bg_icon4.animate(new long[]{1},new int[]{22});
		itemholder1.attachChild(bg_icon4);
		performActionOnSprite(bg_icon4, "bg_icon4");
		registerTouchArea(bg_icon4);
	}
	
	/**
	 * Dip icons live inside holder 4. Tapping one spawns a draggable dip sprite.
	 */
	private void dipingIcons()
	{
		diping_icon1=activity.getAnimatedSprite(2, 10,15,19, region );
		diping_icon1.animate(new long[]{1},new int[]{23});
		itemholder4.attachChild(diping_icon1);
		performActionOnSprite(diping_icon1, "diping_icon1");
		registerTouchArea(diping_icon1);
		
		diping_icon2=activity.getAnimatedSprite(30, 10, 15, 19, region);
		diping_icon2.animate(new long[]{1},new int[]{24});
		itemholder4.attachChild(diping_icon2);
		performActionOnSprite(diping_icon2, "diping_icon2");
		registerTouchArea(diping_icon2);
		
		diping_icon3=activity.getAnimatedSprite(2, 40, 15, 19, region);
		diping_icon3.animate(new long[]{1},new int[]{25});
		itemholder4.attachChild(diping_icon3);
		performActionOnSprite(diping_icon3, "diping_icon3");
		registerTouchArea(diping_icon3);
		
		diping_icon4=activity.getAnimatedSprite(30, 40, 15, 19, region);
		diping_icon4.animate(new long[]{1},new int[]{26});
		itemholder4.attachChild(diping_icon4);
		performActionOnSprite(diping_icon4, "diping_icon4");
		registerTouchArea(diping_icon4);
	}
	/**
	 * The final action buttons, all hidden at scale 0 until next is tapped.
	 */
	private void lastButtons()
	{
		eatbtn=activity.getAnimatedSprite(8, 5, 20, 18, region);
		eatbtn.animate(new long[]{1},new int[]{18});
		activity.getHud().attachChild(eatbtn);
		performActionOnSprite(eatbtn, "eatbtn");
		registerTouchArea(eatbtn);
		eatbtn.setScale(0);
		
		capturebtn=activity.getAnimatedSprite(30, 5, 20, 18,region);
		capturebtn.animate(new long[]{1},new int[]{8});
		activity.getHud().attachChild(capturebtn);
		performActionOnSprite(capturebtn, "capturebtn");
		registerTouchArea(capturebtn);
		capturebtn.setScale(0);
		
		sharebtn=activity.getAnimatedSprite(52, 5, 20, 18, region);
		sharebtn.animate(new long[]{1},new int[]{43});
		activity.getHud().attachChild(sharebtn);
		performActionOnSprite(sharebtn, "sharebtn");
		registerTouchArea(sharebtn);
		sharebtn.setScale(0);
		
		morebtn=activity.getAnimatedSprite(74, 5, 20,18,region);
		morebtn.animate(new long[]{1},new int[]{36});
		activity.getHud().attachChild(morebtn);
		performActionOnSprite(morebtn, "morebtn");
		registerTouchArea(morebtn);
		morebtn.setScale(0);
	}
	
	/**
	 * Full-screen animated backdrop whose frame is switched by the backdrop icons.
	 */
	private void background()
	{
		background=activity.getAnimatedSprite(0, 0, 100, 100, region);
		attachChild(background);
	}
	
	/**
	 * Gives the sprite the string tag the click and move handlers compare against, and sets this
	 * scene as its handler. The sprite is attached to the scene only when it has no parent, so
	 * icons stay in their holders and newly spawned items land on the scene.
	 */
	private void performActionOnSprite(GameAnimatedSprite sprite,String distinguish) {
		sprite.updateCurrentObject(distinguish);
		sprite.setClickHander(this);
		if(!sprite.hasParent())
		attachChild(sprite);
	}
	
	/**
	 * Turns a percentage into pixels. For example, a width of 1280 and a size of 50 give
	 * 50/100*1280 = 640. Any dimension other than "w" uses the height.
	 */
	private float getSize(String dimension, float size) {
		float x;
	     if (dimension.equals("w")) {
	         x = (size / 100) * screenWidth;
	     } else {
	         x = (size / 100) * screenHeight;
	     }
	    return x;
	  }
	
	/**
	 * Captures the whole screen, at 100% width and height, to Macroni.png in directory. Every
	 * capture uses the same file name, so the latest capture is the one shared and eaten. A new
	 * ScreenCapture entity is attached on each call, and the mode decides what the callback does.
	 */
	private void captureImage(final String mode) {
		
		String path=directory.getAbsolutePath()+"/Macroni.png";
		ScreenCapture firstSnapShot = new ScreenCapture();
		attachChild(firstSnapShot);
		firstSnapShot.capture(0, 0, (int)getSize("w",100f), (int)getSize("h", 100f), path, 
				new ScreenCapture.IScreenCaptureCallback() {
			
			@Override
			public void onScreenCaptured(String pFilePath) {
				// Eat mode hides the placed items and the dumpling after the capture, so the saved
				// picture still shows them while the scene underneath no longer does.
				if(mode.equals("eatPic"))
				{
					activity.toastOnUIThread("Now Start Eats");
					for(int i=0;i<placedItems.size();i++)
					{
						placedItems.get(i).setVisible(false);
					}
					dumpling.setVisible(false);
					plate.setVisible(true);
					setImageToImageView();
				}
				else
				{
					// Save and share modes bring back the four buttons. The save tap hides them
					// before capturing so they are left out of the picture.
					eatbtn.setVisible(true);
					morebtn.setVisible(true);
					sharebtn.setVisible(true);
					capturebtn.setVisible(true);
					if(mode.equals("share"))
						sharePic();
					else
						activity.toastOnUIThread("Picture is saved in directry Sampleapps");
				}
			}
			
			@Override
			public void onScreenCaptureFailed(String pFilePath, Exception pException) {
				activity.toastOnUIThread("Capture fail");
				// The buttons come back, hidden or moved off screen, and the tap may be tried again.
				eatbtn.setPosition(activity.getSize("w", 8), activity.getSize("h", 5));
				capturebtn.setPosition(activity.getSize("w", 30), activity.getSize("h", 5));
				sharebtn.setPosition(activity.getSize("w", 52), activity.getSize("h", 5));
				morebtn.setPosition(activity.getSize("w", 74), activity.getSize("h", 5));
				eatbtn.setVisible(true);
				morebtn.setVisible(true);
				sharebtn.setVisible(true);
				capturebtn.setVisible(true);
				if(mode.equals("share"))
					shareButtonClick=false;
				else
					saveButtonClick=false;
			}
		});
	}
	
	/**
	 * Creates the folder only when it is missing, before any capture can write into it.
	 */
	private void makeDirectory()
	{
		directory = new File(Environment.getExternalStorageDirectory() + "/kidsfun");
		if (!directory.exists())
		directory.mkdir();
	}
	
	/**
	 * Rebuilds the same file path as captureImage uses rather than reading directory. It then
	 * posts an ACTION_SEND intent for the PNG, wrapped in a chooser, from the engine's update
	 * thread.
	 */
	private void sharePic()
	{
		activity.runOnUpdateThread(new Runnable() {
			
			@Override
			public void run() {
				
				File shareFile = new File(Environment.getExternalStorageDirectory() 
						+ "/kidsfun/Macroni.png");
				
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(shareFile));
				sendIntent.setType("image/png");
				activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
			}
		});
	}
	
	/**
	 * The Handler is created inside the UI-thread runnable, so the 10 ms delayed task also runs on
	 * the UI thread. That task shows the view, decodes the captured file into image and makes this
	 * scene the view's touch listener, which turns on biting in onTouch.
	 */
	private void setImageToImageView()
	{
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				new Handler().postDelayed(new Runnable() {
					
					@Override
					public void run() {
						
						setVisibleInvisibleToImageView(View.VISIBLE);
						
				    	image=BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/kidsfun/Macroni.png");
				    	
				    	activity.getViewForEat().setImageBitmap(image);
						activity.getViewForEat().setOnTouchListener(MacroniDecorationScene.this);
					}
				}, 10);		
			}
		});
	}
	
	/**
	 * Views may only be changed on the UI thread, so the visibility change is posted there from
	 * the engine thread.
	 */
	private void setVisibleInvisibleToImageView(final int visiblibleOrNot)
	{
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				activity.getViewForEat().setVisibility(visiblibleOrNot);
			}
		});
	}
	
	
	
	
	/**
	 * Branches on the tag of the tapped sprite. The chain is split into several separate if
	 * blocks, but each tag equals at most one branch, so exactly one action runs per tap.
	 */
	@Override
	public void identifyClickButton(TouchEvent event, String currentObject) {
		
		if(currentObject.equals("closeButtons"))
		{
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
		}
		else if(currentObject.equals("transImgnew"))
		{
		}
		else if(currentObject.equals("yesButton"))
		{
			// Yes hides the dialog, then posts the clearing of the HUD to the update thread so it
			// runs after this touch is handled. It then clears this scene, builds the menu scene,
			// shows it and hides the eat view if one exists.
			transImgnew.setScale(0);
			dialog.clearEntityModifiers();
			dialog.setScale(0);
			activity.runOnUpdateThread(new Runnable() {
				
				@Override
				public void run() {
					activity.getHud().detachChildren();					
				}
			});
			SceneManager.getInstance().clearCurrentScene(SceneManager.getInstance().getCurrentScene());
			activity.getMenuScene().createScene();
			SceneManager.getInstance().setScene(activity.getMenuScene());
			
			if(activity.viewForEat!=null)
			{
				activity.setVisibleInvisibleToImageView(View.INVISIBLE);
			}
			
		}
		else if(currentObject.equals("noButton"))
		{
			// Ends the whole process at once.
			System.exit(0);
		}
		else if(currentObject.equals("btn_bg"))
		{
			// Shows only the backdrop holder and registers its four icons as touch areas again
			// before restoring front-to-back traversal.
			itemholder1.setScale(1);
			itemholder2.setScale(0);
			itemholder3.setScale(0);
			itemholder4.setScale(0);
			registerTouchArea(bg_icon1);
			registerTouchArea(bg_icon2);
			registerTouchArea(bg_icon3);
			registerTouchArea(bg_icon4);
			setOnAreaTouchTraversalFrontToBack();
		}
		else if(currentObject.equals("btn_drinks"))
		{
			itemholder2.setScale(1);
			itemholder1.setScale(0);
			itemholder3.setScale(0);
			itemholder4.setScale(0);
			registerTouchArea(drink_icon1);
			registerTouchArea(drink_icon2);
			registerTouchArea(drink_icon3);
			registerTouchArea(drink_icon4);
			setOnAreaTouchTraversalFrontToBack();
		}
		else if(currentObject.equals("btn_plates"))
		{
			itemholder3.setScale(1);
			itemholder1.setScale(0);
			itemholder2.setScale(0);
			itemholder4.setScale(0);
			registerTouchArea(plate_icon1);
			registerTouchArea(plate_icon2);
			registerTouchArea(plate_icon3);
			registerTouchArea(plate_icon4);
			setOnAreaTouchTraversalFrontToBack();
		}
		if(currentObject.equals("btn_diping"))
		{
			itemholder4.setScale(1);
			itemholder1.setScale(0);
			itemholder2.setScale(0);
			itemholder3.setScale(0);
			registerTouchArea(diping_icon1);
			registerTouchArea(diping_icon2);
			registerTouchArea(diping_icon3);
			registerTouchArea(diping_icon4);
			setOnAreaTouchTraversalFrontToBack();
		}
		if(currentObject.equals("drink_icon1"))
		{
			// Each tap on an icon creates and adds a new sprite, so repeated taps stack duplicates
			// in placedItems. Each new sprite is draggable and can be erased on the basket.
			itemholder2.setScale(0);
			GameAnimatedSprite drink1=activity.getAnimatedSprite(55, 60, 18, 38, region);
			drink1.animate(new long[]{1},new int[]{14});
			performActionOnSprite(drink1, "drink1");
			registerTouchArea(drink1);
			placedItems.add(drink1);	
		}
		else if(currentObject.equals("drink_icon2"))
		{
			itemholder2.setScale(0);
			GameAnimatedSprite drink2=activity.getAnimatedSprite(54 , 60, 20, 33, region);
			drink2.animate(new long[]{1},new int[]{13});
			performActionOnSprite(drink2, "drink2");
			registerTouchArea(drink2);
			placedItems.add(drink2);	
		}
		else if(currentObject.equals("drink_icon3"))
		{
			itemholder2.setScale(0);
			GameAnimatedSprite drink3=activity.getAnimatedSprite(52, 60, 18, 33, region);
			drink3.animate(new long[]{1},new int[]{15});
			performActionOnSprite(drink3, "drink3");
			registerTouchArea(drink3);
			placedItems.add(drink3);	
		}
		else if(currentObject.equals("drink_icon4"))
		{
			itemholder2.setScale(0);
			GameAnimatedSprite drink4=activity.getAnimatedSprite(55, 60, 20, 33, region);
			drink4.animate(new long[]{1},new int[]{16});
			performActionOnSprite(drink4, "drink4");
			registerTouchArea(drink4);
			placedItems.add(drink4);	
		}
		else if(currentObject.equals("plate_icon1"))
		{
			// The plate icons map to plate frames 39 to 42, and each tap also closes the plate
			// holder.
			plate.animate(new long[]{1},new int[]{39});
			itemholder3.setScale(0);
		}
		else if(currentObject.equals("plate_icon2"))
		{
			plate.animate(new long[]{1},new int[]{40});
			itemholder3.setScale(0);
		}
		else if(currentObject.equals("plate_icon3"))
		{
			plate.animate(new long[]{1},new int[]{41});
			itemholder3.setScale(0);
		}
		else if(currentObject.equals("plate_icon4"))
		{
			plate.animate(new long[]{1},new int[]{42});
			itemholder3.setScale(0);
		}
		else if(currentObject.equals("bg_icon1"))
		{
			// Selects backdrop frame 0 and shrinks bg to scale 0 so only background shows.
			background.animate(new long[]{1},new int[]{0});
			bg.setScale(0);
			itemholder1.setScale(0);
		}
		else if(currentObject.equals("bg_icon2"))
		{
			background.animate(new long[]{1},new int[]{1});
			itemholder1.setScale(0);
			bg.setScale(0);
		}
		else if(currentObject.equals("bg_icon3"))
		{
			background.animate(new long[]{1},new int[]{2});
			itemholder1.setScale(0);
			bg.setScale(0);
		}
		else if(currentObject.equals("bg_icon4"))
		{
			background.animate(new long[]{1},new int[]{3});
			itemholder1.setScale(0);
			bg.setScale(0);
		}
		else if(currentObject.equals("diping_icon1"))
		{
			// Same pattern as the drinks: each tap adds another dip sprite to the scene and to
			// placedItems, and closes holder 4.
			GameAnimatedSprite diping1=activity.getAnimatedSprite(25, 60, 25, 24, region);
			itemholder4.setScale(0);
			diping1.animate(new long[]{1},new int[]{9});
			performActionOnSprite(diping1, "diping1");
			registerTouchArea(diping1);
			placedItems.add(diping1);
		}
		else if(currentObject.equals("diping_icon2"))
		{
			GameAnimatedSprite diping2=activity.getAnimatedSprite(25, 60, 25, 24, region);
			itemholder4.setScale(0);
			diping2.animate(new long[]{1},new int[]{10});
			performActionOnSprite(diping2, "diping2");
			registerTouchArea(diping2);
			placedItems.add(diping2);
		}
		else if(currentObject.equals("diping_icon3"))
		{
			GameAnimatedSprite diping3=activity.getAnimatedSprite(25, 63, 25, 24, region);
			itemholder4.setScale(0);
			diping3.animate(new long[]{1},new int[]{11});
			performActionOnSprite(diping3, "diping3");
			registerTouchArea(diping3);
			placedItems.add(diping3);
		}
		else if(currentObject.equals("diping_icon4"))
		{
			GameAnimatedSprite diping4=activity.getAnimatedSprite(20, 60, 25, 24, region);
			itemholder4.setScale(0);
			diping4.animate(new long[]{1},new int[]{12});
			performActionOnSprite(diping4, "diping4");
			registerTouchArea(diping4);
			placedItems.add(diping4);
		}
		if(currentObject.equals("next"))
		{
			// Swaps the editing controls for the four final buttons and hides every holder.
			btn_bg.setScale(0);
			btn_diping.setScale(0);
			btn_drinks.setScale(0);
			btn_plates.setScale(0);
			eatbtn.setScale(1);
			capturebtn.setScale(1);
			sharebtn.setScale(1);
			morebtn.setScale(1);
			next.setScale(0);
			itemholder1.setScale(0);
			itemholder2.setScale(0);
			itemholder3.setScale(0);
			itemholder4.setScale(0);	
			// After next, placed items can no longer be dragged. They stay in placedItems, so later
			// hiding for eating still covers them.
			for(int i=0;i<placedItems.size();i++)
			{
				unregisterTouchArea(placedItems.get(i));
			}
		}
		
		if(currentObject.equals("capturebtn"))
		{		
			// Only the first tap captures. The buttons are hidden right after the capture starts
			// and come back in the callback, and later taps just show a toast because the flag
			// stays true.
			if(saveButtonClick==false)
			{
				saveButtonClick=true;
				captureImage("takepic");
				capturebtn.setVisible(false);
				morebtn.setVisible(false);
				sharebtn.setVisible(false);
				eatbtn.setVisible(false);
			}
			else
			{
				activity.toastOnUIThread("picture has been saved");
			}
		}
		
		else if(currentObject.equals("sharebtn"))
		{
			// The first tap captures and then shares from the callback. Later taps share the file
			// already written without capturing again.
			if(shareButtonClick==false)
			{
				shareButtonClick=true;
				captureImage("share");
			}
			else
			{
				sharePic();
			}
		}
		else if(currentObject.equals("morebtn"))
		{
			 // Tries the store app's URI first and falls back to the web page when no activity can
			 // handle it.
			 try {
					activity.startActivity(new Intent(Intent.ACTION_VIEW, 
						    Uri.parse("market://developer?id=Sample Studio&hl=en")));
				} catch (ActivityNotFoundException anfe) {
					activity. startActivity(new Intent(Intent.ACTION_VIEW, 
							Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en")));
				}
		}
		
		// Hides the ad first. If nothing has been captured yet, the four buttons are moved off
		// screen to the left and the screen is captured in eat mode. Otherwise the existing file
		// is reused and the items are hidden right away.
		if(currentObject.equals("eatbtn"))
		{
			activity.invisibleAdmob();
			if(saveButtonClick==false && shareButtonClick==false)
			{
				sharebtn.setPosition(activity.getSize("w", -100), activity.getSize("h", 30));
				capturebtn.setPosition(activity.getSize("w", -100), activity.getSize("h", 30));
				morebtn.setPosition(activity.getSize("w", -100), activity.getSize("h", 30));
				eatbtn.setPosition(activity.getSize("w", -100), activity.getSize("h", 30));
				captureImage("eatPic");
			}
			else 
			{
				activity.toastOnUIThread("Now Start Eat");
				for(int i=0;i<placedItems.size();i++)
				{
					placedItems.get(i).setVisible(false);
				}
				dumpling.setVisible(false);
				setImageToImageView();
			}
		}
	}

	/**
	 * Left empty: only animated sprites are dragged in this scene.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite,
			String currentObject) {
		
	}

	/**
	 * Left empty: nothing in this scene acts when a desired action stops.
	 */
	@Override
	public void stopDesireFunction(String currentObject) {
		
	}

	/**
	 * Centres the dragged item on the touch point. For example, a touch at (300, 200) on a 100 by
	 * 80 sprite puts its corner at (250, 160). Every step of the drag then checks all items
	 * against the basket.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event,
			GameAnimatedSprite animateGameSprite, String currentObject) {
		
		if(currentObject.equals("drink1"))
		{
			animateGameSprite.setPosition(event.getX()-(animateGameSprite.getWidth()/2), event.getY()-(animateGameSprite.getHeight()/2));
			EraseElement();
		}
		else if(currentObject.equals("drink2"))
		{
			animateGameSprite.setPosition(event.getX()-(animateGameSprite.getWidth()/2), event.getY()-(animateGameSprite.getHeight()/2));
			EraseElement();
		}
		else if(currentObject.equals("drink3"))
		{
			animateGameSprite.setPosition(event.getX()-(animateGameSprite.getWidth()/2), event.getY()-(animateGameSprite.getHeight()/2));
			EraseElement();
		}
		else if(currentObject.equals("drink4"))
		{
			animateGameSprite.setPosition(event.getX()-(animateGameSprite.getWidth()/2), event.getY()-(animateGameSprite.getHeight()/2));
			EraseElement();
		}
		else if(currentObject.equals("diping1"))
		{
			animateGameSprite.setPosition(event.getX()-(animateGameSprite.getWidth()/2), event.getY()-(animateGameSprite.getHeight()/2));
			EraseElement();
		}
		else if(currentObject.equals("diping2"))
		{
			animateGameSprite.setPosition(event.getX()-(animateGameSprite.getWidth()/2), event.getY()-(animateGameSprite.getHeight()/2));
			EraseElement();
		}
		else if(currentObject.equals("diping3"))
		{
			animateGameSprite.setPosition(event.getX()-(animateGameSprite.getWidth()/2), event.getY()-(animateGameSprite.getHeight()/2));
			EraseElement();
		}
		else if(currentObject.equals("diping4"))
		{
			animateGameSprite.setPosition(event.getX()-(animateGameSprite.getWidth()/2), event.getY()-(animateGameSprite.getHeight()/2));
			EraseElement();
		}		
	}

	// Hides every placed item that has been dragged onto the basket.
	public void EraseElement()
	{		
		// Erasing only hides an item. It stays in placedItems, so it is still unregistered after
		// next and hidden again before eating.
		for(int i=0;i<placedItems.size();i++)
	{
				if(placedItems.get(i).collidesWith(basket))
		  {
				placedItems.get(i).setVisible(false);
		  }
	   }
    }
	
	// Cuts a transparent circle ("bite") out of the eat image at the given point.
	public Bitmap getBittenBitmap(Bitmap bitmap,float eventX, float eventY) {
	    // Builds a new bitmap for every bite rather than editing in place, then stores it back in
	    // image, so bites pile up: each tap starts from the already-bitten picture. The result is
	    // always ARGB_8888 so the cut-out area can hold transparency.
	        // The size comes from the image field, not the bitmap argument. The two are the same
	        // object in onTouch, and the call only works while image is non-null.
	        Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
	        // Draws a solid circle with a radius of 4.16% of the width, via activity.getSize,
	        // centred on the touch point on a blank canvas.
	        Canvas canvas = new Canvas(result);
	        
	        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	        // Anti-aliasing is off, so the bite has a hard edge with no half-transparent border.
	        paint.setAntiAlias(false);
	        
	        canvas.drawCircle(eventX, eventY, activity.getSize("w", 4.16f), paint);
	        
	        // SRC_OUT keeps the source only where the destination is empty. The old picture is
	        // copied everywhere except inside the circle, and the circle area is left transparent.
	        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
	        canvas.drawBitmap(bitmap, 0, 0, paint);
	    
	    image=result;
	    return result;
	  }

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// Only a finger going down takes a bite. A move or lift does nothing, so holding or
		// dragging takes no extra bites.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		{
			// Plays sound index 1 at full volume with every bite.
			activity.getSound()[1].setVolume(1);
			activity.getSound()[1].play();
			activity.getViewForEat().setImageBitmap(getBittenBitmap(image, event.getX(), event.getY()));
		}
		// Returns true for every event so the view keeps the whole gesture and nothing passes
		// through to the engine view below.
		return true;
	}

}
