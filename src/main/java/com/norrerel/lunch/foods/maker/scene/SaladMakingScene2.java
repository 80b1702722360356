/*
 * Runs one salad-building screen on AndEngine, in three steps: salads picked from a container,
 * then plate, sauce and topping choices, then final buttons to save, share or eat the result.
 * createResource must run before createScene, because createScene reads the texture regions and
 * the activity reference that createResource fills in. Taps come back through identifyClickButton,
 * keyed by the string each sprite was given in performActionOnSprite, and drags come back through
 * moveParticularSprite. Scale 0 and 1 hide and show most controls, which all exist from the start.
 * Eating works on a screenshot: the scene is captured to a PNG file, decoded into a Bitmap shown
 * in an Android view, and each touch on that view cuts a round hole into it.
 */
package com.norrerel.lunch.foods.maker.scene;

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
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Is the sprite click handler for every sprite it registers, and the touch listener for the eat
 * view that setImageToImageView fills.
 */
public class SaladMakingScene2 extends Scene implements 
SpriteClickHandler, View.OnTouchListener
{
	
	private GameAnimatedSprite background, container, salad1, salad2, salad3, salad4, salad5, salad6, salad7, salad8;
	private GameAnimatedSprite morebtn, sharebtn, capturebtn, eatbtn, next, next2, transImgnew, dialog, yesButton, noButton;
	private GameAnimatedSprite itemholder1, itemholder2, itemholder3, bottel_icon1, bottel_icon2, bottel_icon3, bottel_icon4;
	private GameAnimatedSprite toping_icon1, toping_icon2, toping_icon3, toping_icon4, plate_icon1, plate_icon2, plate_icon3, plate_icon4;
	private GameAnimatedSprite btn_sauce, btn_toping, btn_plates, plate, animatedchese, animatedsauce, sauce;
	
	TiledTextureRegion region, decorateregion, decorate2;
	private TiledTextureRegion dialogRegion;
	
	public    File directory;
	GameSprite bg;
	
	TextureRegion bgregion;
	
	MainActivity activity;
	
	/**
	 * Every salad and topping copy added to the plate, in tap order; the eat step hides them all,
	 * and the "next" step turns off dragging for the ones added so far.
	 */
	ArrayList<GameAnimatedSprite> placedItems;
	
	/**
	 * Each is set once a capture of that kind has started and cleared again only if it fails;
	 * eatbtn checks them to reuse an existing PNG instead of capturing again.
	 */
	private boolean shareButtonClick, saveButtonClick;
	
	SaladMakingScene2 instance;
	
	/**
	 * Screen size in pixels, read once in initilazeVariable; getSize turns percentages into pixels
	 * from these.
	 */
	private int screenHeight, screenWidth;
	
	/**
	 * The Bitmap shown in the eat view; getBittenBitmap replaces it on every bite, so holes add
	 * up.
	 */
	private Bitmap image;
	
/**
 * Loads the three tiled atlases, the background region and the shared dialog region; sprites pick
 * single frames from these later by index.
 */
public void createResource()
{
activity = MainActivity.getInstance();
	
instance = this;
	
region = ResourcesManager.getInstance().getAnimatedRegion("gfx/making_scene/", "making_scene.xml", new int[1], 73);
	
decorateregion = ResourcesManager.getInstance().getAnimatedRegion("gfx/salad_decoration/", "decorate_scene.xml", new int[1], 42);

decorate2 = ResourcesManager.getInstance().getAnimatedRegion(
			"gfx/macroni_decoration/", "decoration_scene.xml", 
			new int[1], 45);
	
bgregion = ResourcesManager.getInstance().getSimpleRegion(800, 480, "gfx/washingscene/bg.png");

dialogRegion = activity.getDialogResource();

}
	
/**
 * Builds the scene in a fixed order. Parents come before the children attached to them: the
 * container before salads, and the item holders before the plate, bottle and topping icons. The
 * dialog is built last.
 */
public void createScene()
{
initilazeVariable();
	
actionsOnScene();
	
makeDirectory();
	
bg();
	
background();
	
plate();
	
container();
	
salads(); 

next();

buttons();

Itemholders();

plateIcons();

bottelIcons();

topingsIcons();

animatedchese();

animatedsauce();

sauce();

lastButtons();

next2();
	
dialog();
}

/**
 * Resets per-scene state, so a newly created scene needs a fresh capture before eating can reuse a
 * file.
 */
private void initilazeVariable()
{
	placedItems = new ArrayList<GameAnimatedSprite>();
	
	saveButtonClick = false;
	
	shareButtonClick = false;
	
	// Reads the real display size, so the capture rectangle later covers the whole screen in
	// pixels.
	DisplayMetrics dm = new DisplayMetrics();
	activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
	screenHeight = dm.heightPixels;
	screenWidth = dm.widthPixels;
	
	
}

/**
 * reset() clears leftover scene state before the touch settings are applied.
 */
private void actionsOnScene()
{
reset();
setCullingEnabled(true);

// Front-to-back traversal gives a touch to the topmost registered area first, so a copy lying over
// another sprite takes the drag.
setOnAreaTouchTraversalFrontToBack();

setOnSceneTouchListenerBindingOnActionDownEnabled(true);

// Binding on ACTION_DOWN and ACTION_MOVE keeps sending the following events to the area first
// touched, so a fast drag keeps its sprite even when the finger slips past its edge.
setTouchAreaBindingOnActionDownEnabled(true);

setTouchAreaBindingOnActionMoveEnabled(true);	
}

/**
 * Plain background sprite attached first, so everything else is drawn over it.
 */
private void bg()
{
bg = activity.getSimpleSprite(0, 0, 100, 100, bgregion);
	
	attachChild(bg);	
}

/**
 * Opens the dialog. The eat view is hidden first, so it does not cover the dialog. The backdrop
 * becomes visible at once, and the inner panel scales from 0 to 1 while turning 720 degrees (two
 * full turns) over 0.4 seconds.
 */
public void appearDialog()
{
setVisibleInvisibleToImageView(View.INVISIBLE);
	
registerTouchArea(transImgnew);

registerTouchArea(yesButton);

registerTouchArea(noButton);
	
transImgnew.setScale(1.0f);

// Clearing first stops a half-run opening animation from an earlier call fighting the new one.
dialog.clearEntityModifiers();

dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1.0f),
												new RotationModifier(0.4f, 0, 720)));
}

/**
 * Builds the dialog on the HUD as a tree: backdrop transImgnew, then panel dialog, then the yes
 * and no buttons. Children take their parent's scale, so scale 0 on the backdrop hides the whole
 * tree. The dialog stays hidden until appearDialog.
 */
private void dialog()
{
transImgnew = activity.getAnimatedSprite(0, 0, 100, 100, dialogRegion);
	
// Attached to the HUD, not the scene, and after the item holders and last buttons, so it sits
// above them.
activity.getHud().attachChild(transImgnew);
	
// transImgnew already has a parent here, so performActionOnSprite only names it and sets the click
// handler without attaching it again.
performActionOnSprite(transImgnew, "transImgnew");
	
registerTouchArea(transImgnew);
	
transImgnew.animate(new long[]{1}, new int[]{4});
	
transImgnew.setScale(0.0f);
	
	// The panel starts at scale 0 on its own as well, because appearDialog animates it up from 0
	// separately from the backdrop.
	dialog = activity.getAnimatedSprite(15, 30, 70, 70, dialogRegion);
	
	transImgnew.attachChild(dialog); 
 
	dialog.animate(new long[]{1}, new int[]{2});
	
	dialog.setScale(0.0f);
	
	yesButton = activity.getAnimatedSprite(10, 28, 18, 15, dialogRegion);
	
	dialog.attachChild(yesButton);
	
	performActionOnSprite(yesButton, "yesButton");
	
	registerTouchArea(yesButton);
	
	yesButton.animate(new long[]{1}, new int[]{3});
	
	noButton = activity.getAnimatedSprite(40, 28, 18, 15, dialogRegion);
	
	dialog.attachChild(noButton);
	
	performActionOnSprite(noButton, "noButton");
	
	registerTouchArea(noButton);
	
	noButton.animate(new long[]{1}, new int[]{0});
}


/**
 * Sauce background; the bottle icons later switch it to frames 0 to 3.
 */
private void background()
{
        background = activity.getAnimatedSprite(0, 0, 100, 100, decorate2);
		
		attachChild(background);
}


/**
 * Plate starts on frame 29; the plate icons switch it among frames 28 to 31.
 */
private void plate()
{
plate = activity.getAnimatedSprite(30, 50, 52, 53, decorateregion);
		
plate.animate(new long[]{1}, new int[]{29});
		
attachChild(plate);
}


/**
 * Panel that holds the eight salad choices; "next" hides it by scaling it to 0.
 */
private void container()
{
container = activity.getAnimatedSprite(5, 12, 90, 60, region);
		
container.animate(new long[]{1}, new int[]{55});
		
attachChild(container);		
}


/**
 * Eight source salads in two rows of four inside the container, each on its own frame 56 to 63.
 * The positions are relative to the container, because each salad is its child. A tap on one makes
 * a copy and does not move it.
 */
private void salads()
{
salad1 = activity.getAnimatedSprite(12, 8, 15, 10, region);
		
salad1.animate(new long[]{1}, new int[]{56});
		
container.attachChild(salad1);
		
performActionOnSprite(salad1, "salad1");
		
registerTouchArea(salad1);
		
salad2 = activity.getAnimatedSprite(30, 8, 15, 10, region);
		
salad2.animate(new long[]{1}, new int[]{57});
		
container.attachChild(salad2);
		
performActionOnSprite(salad2, "salad2");
		
registerTouchArea(salad2);
		
salad3 = activity.getAnimatedSprite(48, 8, 15, 10, region);
		
salad3.animate(new long[]{1}, new int[]{58});
		
container.attachChild(salad3);
		
performActionOnSprite(salad3, "salad3");
		
registerTouchArea(salad3);
		
salad4 = activity.getAnimatedSprite(65, 8, 15, 10, region);
		
salad4.animate(new long[]{1}, new int[]{59});
		
container.attachChild(salad4);
		
performActionOnSprite(salad4, "salad4");
		
registerTouchArea(salad4);
		
salad5 = activity.getAnimatedSprite(12, 22, 15, 10, region);
		
salad5.animate(new long[]{1}, new int[]{60});
		
container.attachChild(salad5);
		
performActionOnSprite(salad5, "salad5");
		
registerTouchArea(salad5);
		
salad6 = activity.getAnimatedSprite(30, 22, 15, 10, region);
		
salad6.animate(new long[]{1}, new int[]{61});
		
container.attachChild(salad6);
		
performActionOnSprite(salad6, "salad6");
		
registerTouchArea(salad6);
		
salad7 = activity.getAnimatedSprite(48, 22, 15, 10, region);
		
salad7.animate(new long[]{1}, new int[]{62});
		
container.attachChild(salad7);
		
performActionOnSprite(salad7, "salad7");
		
registerTouchArea(salad7);
		
salad8 = activity.getAnimatedSprite(65, 22, 15, 10, region);
		
salad8.animate(new long[]{1}, new int[]{63});
		
container.attachChild(salad8);
		
performActionOnSprite(salad8, "salad8");
		
registerTouchArea(salad8);			
}


/**
 * Step-two category buttons, hidden at scale 0 until "next" is tapped. Each opens one item holder.
 */
private void buttons()
{
btn_sauce = activity.getAnimatedSprite(5, 0, 10, decorate2);

btn_sauce.animate(new long[]{1}, new int[]{5});

attachChild(btn_sauce);

btn_sauce.setScale(0.0f);

performActionOnSprite(btn_sauce, "btn_sauce");

registerTouchArea(btn_sauce);

btn_toping = activity.getAnimatedSprite(39, 0, 40, decorateregion);

btn_toping.animate(new long[]{1}, new int[]{39});

attachChild(btn_toping);

btn_toping.setScale(0.0f);

performActionOnSprite(btn_toping, "btn_toping");

registerTouchArea(btn_toping);

btn_plates = activity.getAnimatedSprite(37, 0, 70, decorateregion);

btn_plates.animate(new long[]{1}, new int[]{37});

attachChild(btn_plates);

btn_plates.setScale(0.0f);

performActionOnSprite(btn_plates, "btn_plates");

registerTouchArea(btn_plates);
}


/**
 * Three identical popup panels at the same spot on the HUD. Only one is meant to be shown at a
 * time: btn_toping shows holder 1, btn_sauce holder 2 and btn_plates holder 3. Picking an icon
 * shrinks its holder to 0 again.
 */
private void Itemholders()
{
itemholder1 = activity.getAnimatedSprite(14, 22, 50, 65, decorateregion);

itemholder1.animate(new long[]{1}, new int[]{26});

activity.getHud().attachChild(itemholder1);

itemholder1.setScale(0.0f);

itemholder2 = activity.getAnimatedSprite(14, 22, 50, 65, decorateregion);

itemholder2.animate(new long[]{1}, new int[]{26});

activity.getHud().attachChild(itemholder2);

itemholder2.setScale(0.0f);

itemholder3 = activity.getAnimatedSprite(14, 22, 50, 65, decorateregion);

itemholder3.animate(new long[]{1}, new int[]{26});

activity.getHud().attachChild(itemholder3);

itemholder3.setScale(0.0f);
}


/**
 * Final buttons in one row on the HUD at 8, 30, 52 and 74 along the width. They are hidden until
 * next2; captureImage and eatbtn hide them or move them off screen while a capture runs.
 */
private void lastButtons()
{
eatbtn = activity.getAnimatedSprite(8, 5, 20, 25, decorateregion);
	
eatbtn.animate(new long[]{1}, new int[]{25});
	
activity.getHud().attachChild(eatbtn);
	
performActionOnSprite(eatbtn, "eatbtn");
	
registerTouchArea(eatbtn);

eatbtn.setScale(0.0f);

capturebtn = activity.getAnimatedSprite(30, 5, 20, 25, decorateregion);
	
capturebtn.animate(new long[]{1}, new int[]{20});
	
activity.getHud().attachChild(capturebtn);
	
performActionOnSprite(capturebtn, "capturebtn");
	
registerTouchArea(capturebtn);
	
capturebtn.setScale(0.0f);

sharebtn = activity.getAnimatedSprite(52, 5, 20, 25, decorateregion);
	
sharebtn.animate(new long[]{1}, new int[]{32});
	
activity.getHud().attachChild(sharebtn);
		
performActionOnSprite(sharebtn, "sharebtn");
	
registerTouchArea(sharebtn);
	
sharebtn.setScale(0.0f);

morebtn = activity.getAnimatedSprite(74, 5, 20, 25, decorateregion);

morebtn.animate(new long[]{1}, new int[]{27});

activity.getHud().attachChild(morebtn);

performActionOnSprite(morebtn, "morebtn");

registerTouchArea(morebtn);

morebtn.setScale(0.0f);
}


/**
 * animatedchese, animatedsauce and sauce start invisible. GameAnimationListioner is the only code
 * shown that changes their visibility.
 */
private void animatedchese()
{
animatedchese = activity.getAnimatedSprite(42, 35, 15, 18, decorateregion);

attachChild(animatedchese);

animatedchese.setVisible(false);
}


private void animatedsauce()
{
animatedsauce = activity.getAnimatedSprite(55, 48, 4, 22, decorateregion);

attachChild(animatedsauce);
	
animatedsauce.setVisible(false);
}


private void sauce()
{
sauce = activity.getAnimatedSprite(55, 52, 8, 12, decorateregion);

attachChild(sauce);

sauce.setVisible(false);
}


/**
 * Plate choices inside itemholder3, in a 2x2 grid. Each icon shows the plate frame it selects, 28
 * to 31.
 */
private void plateIcons()
{
plate_icon1 = activity.getAnimatedSprite(8, 10, 11.5f, 19, decorateregion);

plate_icon1.animate(new long[]{1}, new int[]{28});

itemholder3.attachChild(plate_icon1);

performActionOnSprite(plate_icon1, "plate_icon1");

registerTouchArea(plate_icon1);

plate_icon2 = activity.getAnimatedSprite(32, 10, 11.5f, 19, decorateregion);

plate_icon2.animate(new long[]{1}, new int[]{29});

itemholder3.attachChild(plate_icon2);

performActionOnSprite(plate_icon2, "plate_icon2");

registerTouchArea(plate_icon2);

plate_icon3 = activity.getAnimatedSprite(8, 40, 11.5f, 19, decorateregion);

plate_icon3.animate(new long[]{1}, new int[]{30});

itemholder3.attachChild(plate_icon3);

performActionOnSprite(plate_icon3, "plate_icon3");

registerTouchArea(plate_icon3);

plate_icon4 = activity.getAnimatedSprite(30,40, 11.5f, 19, decorateregion);

plate_icon4.animate(new long[]{1}, new int[]{31});

itemholder3.attachChild(plate_icon4);

performActionOnSprite(plate_icon4, "plate_icon4");

registerTouchArea(plate_icon4);
}


/**
 * Sauce choices inside itemholder2. Icon frames 0 to 3 match the background frames they select.
 */
private void bottelIcons()
{
bottel_icon1 = activity.getAnimatedSprite(8, 12, 15, 16, decorate2);

bottel_icon1.animate(new long[]{1}, new int[]{0});

itemholder2.attachChild(bottel_icon1);

performActionOnSprite(bottel_icon1, "bottel_icon1");

registerTouchArea(bottel_icon1);

bottel_icon2 = activity.getAnimatedSprite(30, 12, 15, 16, decorate2);

bottel_icon2.animate(new long[]{1}, new int[]{1});

itemholder2.attachChild(bottel_icon2);

performActionOnSprite(bottel_icon2, "bottel_icon2");

registerTouchArea(bottel_icon2);

bottel_icon3 = activity.getAnimatedSprite(8, 42, 15, 16, decorate2);

bottel_icon3.animate(new long[]{1}, new int[]{2});

itemholder2.attachChild(bottel_icon3);

performActionOnSprite(bottel_icon3, "bottel_icon3");

registerTouchArea(bottel_icon3);

bottel_icon4 = activity.getAnimatedSprite(30, 42, 15, 16, decorate2);

bottel_icon4.animate(new long[]{1}, new int[]{3});

itemholder2.attachChild(bottel_icon4);

performActionOnSprite(bottel_icon4, "bottel_icon4");

registerTouchArea(bottel_icon4);
}


/**
 * Topping choices inside itemholder1. Frames 33 to 36 are reused for the copies placed on the
 * plate.
 */
private void topingsIcons()
{
toping_icon1 = activity.getAnimatedSprite(8, 10, 11.5f, 19, decorateregion);

toping_icon1.animate(new long[]{1}, new int[]{33});

itemholder1.attachChild(toping_icon1);

performActionOnSprite(toping_icon1, "toping_icon1");

registerTouchArea(toping_icon1);

toping_icon2 = activity.getAnimatedSprite(32, 10, 11.5f, 19, decorateregion);

toping_icon2.animate(new long[]{1}, new int[]{34});

itemholder1.attachChild(toping_icon2);

performActionOnSprite(toping_icon2, "toping_icon2");

registerTouchArea(toping_icon2);

toping_icon3 = activity.getAnimatedSprite(8, 40, 11.5f, 19, decorateregion);

toping_icon3.animate(new long[]{1}, new int[]{35});

itemholder1.attachChild(toping_icon3);

performActionOnSprite(toping_icon3, "toping_icon3");

registerTouchArea(toping_icon3);

toping_icon4 = activity.getAnimatedSprite(30, 40, 11.5f, 19, decorateregion);

toping_icon4.animate(new long[]{1}, new int[]{36});

itemholder1.attachChild(toping_icon4);

performActionOnSprite(toping_icon4, "toping_icon4");

registerTouchArea(toping_icon4);
}


/**
 * Forward arrow for step one. Its loop slides it on x between 670 and 710, 1.5 seconds each way,
 * without end.
 */
private void next()
{
	next = activity.getAnimatedSprite(72, 80, 82, region);
		
	next.animate(new long[]{1}, new int[]{72});
	
	attachChild(next);
	
	performActionOnSprite(next,"next");
	
	registerTouchArea(next);
	
	// MoveXModifier sets x directly, so the x given to getAnimatedSprite above is overridden once
	// the loop starts.
	next.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710), 
			new MoveXModifier(1.5f, 710, 670))));
	
}


/**
 * Forward arrow for step two, at the same spot and with the same slide as next. It starts at scale
 * 0, and the "next" tap swaps the two arrows.
 */
private void next2()
{
	next2 = activity.getAnimatedSprite(72, 80, 82, region);
	
	next2.animate(new long[]{1}, new int[]{72});
	
	attachChild(next2);
	
	next2.setScale(0.0f);
	
	next2.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(1.5f, 670, 710), 
			new MoveXModifier(1.5f, 710, 670))));
	
	performActionOnSprite(next2,"next2");
	
	registerTouchArea(next2);
	
}


/**
 * Gives a sprite the name identifyClickButton and moveParticularSprite will switch on, and makes
 * this scene its click handler. Copies created on tap have no parent yet, so this is also where
 * they join the scene.
 */
private void performActionOnSprite(GameAnimatedSprite sprite, String distinguish)
{
sprite.updateCurrentObject(distinguish);
	
sprite.setClickHander(this);
	
if(sprite.hasParent() == false)
attachChild(sprite);
}


/**
 * Percentage to pixels: "w" scales by screenWidth and any other string by screenHeight. For
 * example, with a 1280x720 display, getSize("w", 100) = 1280 and getSize("h", 50) = 360.
 */
private float getSize(String dimension, float size)
{
	float x;
	
	if(dimension.equals("w"))
	{
		x = (size / 100.00f) * screenWidth;
	}
	else
	{
		x = (size / 100.00f) * screenHeight;
	}
	return x;
}



/**
 * Saves the whole screen to salad.png in directory, then acts by kind. "eatPic" moves to the eat
 * view. "share" restores the buttons and opens the share chooser. Any other kind, here "takepic",
 * restores the buttons and shows a saved message. The callbacks run later, after the capture has
 * finished.
 */
private void captureImage(final String kind)
{
String path = directory.getAbsolutePath() + "/salad.png";

// A ScreenCapture entity takes its picture during a later draw pass, which is why it is attached
// to the scene before capture is called.
ScreenCapture firstSnapShot = new ScreenCapture();

attachChild(firstSnapShot);

// The capture rectangle starts at (0,0) and is as large as the display in pixels.
firstSnapShot.capture(0, 0,(int)getSize("w", 100), (int)getSize("h", 100), path, new ScreenCapture.IScreenCaptureCallback() 
{
	
	@Override
	public void onScreenCaptured(String path) 
	{
		// For eating, the placed copies are hidden as soon as the picture is saved. From then on
		// the Android view shows the picture.
		if(kind.equals("eatPic"))
		{
		    activity.toastOnUIThread("Now Start Eats");
			
			for(int i = 0; i < placedItems.size(); i++)
			    placedItems.get(i).setVisible(false);
			    
			plate.setVisible(true);
			    
			setImageToImageView();
		}
		else
		{
			// The takepic tap hid these four buttons before the picture was taken; they come back
			// once it is saved.
			eatbtn.setVisible(true);
			morebtn.setVisible(true);
			sharebtn.setVisible(true);
			capturebtn.setVisible(true);
			
		    if(kind.equals("share"))
		    {
		    	sharePic();
		    }else
		    	
		    activity.toastOnUIThread("Picture is saved in directry KidsFun");
		}
	}
	
	@Override
	public void onScreenCaptureFailed(String failedPath, Exception exception) 
	{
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
		// Clearing the flag lets the same button try again. Any kind other than "share", including
		// "eatPic", clears saveButtonClick.
		if(kind.equals("share"))
			shareButtonClick = false;
		else
			saveButtonClick = false;
	}
});
}


/**
 * Makes the kidsfun folder on external storage for the capture file. mkdir creates only that last
 * folder, and its result is not checked.
 */
private void makeDirectory()
{
directory=new File(Environment.getExternalStorageDirectory()+"/kidsfun");
if(!directory.exists())
directory.mkdir();
}


/**
 * Sends the saved PNG through the system share chooser as an ACTION_SEND of type image/png, with
 * the file passed as a file Uri. A repeat share tap calls this directly and sends the picture from
 * the first share capture.
 */
private void sharePic() 
{
	activity.runOnUpdateThread(new Runnable() 
    {
	@Override
		public void run() 
		{
			File file = new File(Environment.getExternalStorageDirectory()+"/kidsfun/salad.png");
			
			Intent sendIntent = new Intent();
		    sendIntent.setAction(Intent.ACTION_SEND);
		    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
		    sendIntent.setType("image/png");
		    activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
		}
    });
}


/**
 * Shows the saved picture in the activity's eat view and makes this scene its touch listener. The
 * Handler is created inside the UI-thread Runnable, so it posts to the UI thread's looper, 10 ms
 * later.
 */
private void setImageToImageView()
{	
activity.runOnUiThread(new Runnable() 
{
		 
		 @Override
	public void run() 
	{
			 new Handler().postDelayed(new Runnable() {
		
				@Override
				public void run() 
				{
					setVisibleInvisibleToImageView(View.VISIBLE);
					
					// Reads back the file written by captureImage. If the file is missing,
					// decodeFile returns null and image stays null, and the first bite would then
					// dereference it.
					image = BitmapFactory.decodeFile
							(Environment.getExternalStorageDirectory() + "/kidsfun/salad.png");
							
				activity.getViewForEat().setImageBitmap(image);
				
				// From here on, every touch on the picture goes to onTouch.
				activity.getViewForEat().setOnTouchListener(SaladMakingScene2.this);
				
				}
				
			}, 10);
}});}


/**
 * Android views may only be changed on the UI thread, so the visibility change is posted there;
 * the value is View.VISIBLE or View.INVISIBLE.
 */
private void setVisibleInvisibleToImageView(final int visiblibleOrNot)
{
activity.runOnUiThread(new Runnable() 
{

@Override
	public void run() 
	{
    activity.getViewForEat().setVisibility(visiblibleOrNot);
	}
			
});
}



/**
 * Handles every tap, keyed by the sprite name. The names are distinct, so at most one branch runs
 * for a tap even where separate ifs replace else-if.
 */
@Override
	public void identifyClickButton(TouchEvent event, String name) 
	{		
		if(name.equals("transImgnew"))
		{
			// taps on the dialog backdrop are ignored
		}
		else if(name.equals("yesButton"))
		{
		
			// Yes on the dialog ends the whole process at once.
			System.exit(0);
		}
		else if(name.equals("noButton"))
		{
			// Closing the dialog sets its scale back to 0; its touch areas stay registered. During
			// the eat step the eat view, hidden by appearDialog, shows again.
			transImgnew.setScale(0.0f);
			
			dialog.clearEntityModifiers();
			
			dialog.setScale(0.0f);
			
			if(image != null)
				setVisibleInvisibleToImageView(View.VISIBLE);
		}
		else if(name.equals("salad1"))
		{
			// Each tap on a salad in the container adds a new, draggable copy to the plate. Copies
			// are never limited in number, and all of them go into placedItems so the eat step can
			// hide them.
			GameAnimatedSprite saladd1 = activity.getAnimatedSprite(42, 55, 18, 30, region);
            
			saladd1.animate(new long[]{1}, new int[]{46});
			
			performActionOnSprite(saladd1, "saladd1");
			
			registerTouchArea(saladd1);
			
			placedItems.add(saladd1);
			}
			else if(name.equals("salad2"))
			{
		       GameAnimatedSprite saladd2 = activity.getAnimatedSprite(33, 54, 18, 31, region);
                    
		       saladd2.animate(new long[]{1}, new int[]{47});
					
		       performActionOnSprite(saladd2, "saladd2");
					
		       registerTouchArea(saladd2);
				    
		       placedItems.add(saladd2);
		  }
		   else if(name.equals("salad3"))
		   {
			GameAnimatedSprite saladd3 = activity.getAnimatedSprite(33, 54, 19, 31, region);
                     
			saladd3.animate(new long[]{1}, new int[]{48});
					
			performActionOnSprite(saladd3, "saladd3");
					
			registerTouchArea(saladd3);
				     
			placedItems.add(saladd3);
		     }
		     else if(name.equals("salad4"))
		     {
			GameAnimatedSprite saladd4 = activity.getAnimatedSprite(42, 53, 21, 29, region);
                    
			saladd4.animate(new long[]{1}, new int[]{50});
					
			performActionOnSprite(saladd4, "saladd4");
					
			registerTouchArea(saladd4);
				    
			placedItems.add(saladd4);
		     }
		     else if(name.equals("salad5"))
		     {
			GameAnimatedSprite saladd5 = activity.getAnimatedSprite(42, 56, 15, 26, region);
                     
			saladd5.animate(new long[]{1}, new int[]{54});
					
			performActionOnSprite(saladd5, "saladd5");
					
			registerTouchArea(saladd5);
				     
			placedItems.add(saladd5);
		     }
		     else if(name.equals("salad6"))
		     {
	            GameAnimatedSprite saladd6 = activity.getAnimatedSprite(41, 54, 20, 30, region);
                    
	            saladd6.animate(new long[]{1}, new int[]{52});
					
	            performActionOnSprite(saladd6, "saladd6");
				
	            registerTouchArea(saladd6);
					
	            placedItems.add(saladd6);
			}
			else if(name.equals("salad7"))
			{
				GameAnimatedSprite saladd7 = activity.getAnimatedSprite(43, 58, 19, 30, region);
                    
				saladd7.animate(new long[]{1}, new int[]{53});
			
				performActionOnSprite(saladd7, "saladd7");
					
				registerTouchArea(saladd7);
					
				placedItems.add(saladd7);
		    }else if(name.equals("salad8"))
		    {
		    	GameAnimatedSprite saladd8 = activity.getAnimatedSprite(41, 55, 15, 25, region);
                     
		    	saladd8.animate(new long[]{1}, new int[]{54});
					
		    	performActionOnSprite(saladd8, "saladd8");
					
		    	registerTouchArea(saladd8);
				     
		    	placedItems.add(saladd8);
		       }
		       else if(name.equals("next"))
		       {
		    	   // Ends step one: hides the container and the first arrow, shows the three
		    	   // category buttons and the second arrow. It also unregisters the salad copies
		    	   // placed so far, so they can no longer be dragged, while toppings added later
		    	   // stay draggable.
		    	   container.setScale(0.0f);
		    	   
		    	   btn_plates.setScale(1.0f);
		    	   
		    	   btn_sauce.setScale(1.0f);
		    	   
		    	   btn_toping.setScale(1.0f);
		    	   
		    	   next.setScale(0.0f);
		    	   
		    	   next2.setScale(1.0f);				
				
		    	for(int i = 0; i < placedItems.size(); i++)
		    		unregisterTouchArea(placedItems.get(i));			
		    	}
		    	
		    	// Ends step two: shows the four final buttons and hides the category buttons and
		    	// arrow. A holder left open stays at its current scale.
		    	if(name.equals("next2"))
		    	{
		    		eatbtn.setScale(1.0f);
		    		
		    		capturebtn.setScale(1.0f);
		    		
		    		morebtn.setScale(1.0f);
		    		
		    		sharebtn.setScale(1.0f);
		    		
		    		next2.setScale(0.0f);
		    		
		    		btn_toping.setScale(0.0f);
		    		
		    		btn_sauce.setScale(0.0f);
		    		
		    		btn_plates.setScale(0.0f);
		    	}
		    	
		    	// Opens the topping holder and closes the other two. The icons are registered
		    	// again on each tap; registerTouchArea adds each sprite once per call.
		    	if(name.equals("btn_toping"))
		    	{
		    	itemholder1.setScale(1.0f);
					
		    	itemholder2.setScale(0.0f);
					
		    	itemholder3.setScale(0.0f);
					
		    	registerTouchArea(toping_icon1);
					
		    	registerTouchArea(toping_icon2);
					
		    	registerTouchArea(toping_icon3);
					
		    	registerTouchArea(toping_icon4);
				}
				
				if(name.equals("btn_sauce"))
				{
				itemholder1.setScale(0.0f);
					
				itemholder2.setScale(1.0f);
					
				itemholder3.setScale(0.0f);
					
				registerTouchArea(bottel_icon1);
					
				registerTouchArea(bottel_icon2);
					
				registerTouchArea(bottel_icon3);
					
				registerTouchArea(bottel_icon4);
				}
				
				if(name.equals("btn_plates"))
				{
				itemholder1.setScale(0.0f);
					
				itemholder2.setScale(0.0f);
					
				itemholder3.setScale(1.0f);
					
				registerTouchArea(plate_icon1);
					
				registerTouchArea(plate_icon2);
					
				registerTouchArea(plate_icon3);
					
				registerTouchArea(plate_icon4);
				}
				
				// Each plate icon puts the plate on one frame and closes the plate holder. For
				// example, plate_icon3 gives frame 30.
				if(name.equals("plate_icon1"))
				{
				plate.animate(new long[]{1}, new int[]{28});
					
                itemholder3.setScale(0.0f);
				}
				else if(name.equals("plate_icon2"))
				{
                plate.animate(new long[]{1}, new int[]{29});
					
				itemholder3.setScale(0.0f);
							}
				else if(name.equals("plate_icon3"))
				{
				plate.animate(new long[]{1}, new int[]{30});
					
				itemholder3.setScale(0.0f);
							}
				else if(name.equals("plate_icon4"))
				{
				plate.animate(new long[]{1}, new int[]{31});
					
				itemholder3.setScale(0.0f);
							}
				
				// Each topping icon closes its holder and adds a new, draggable copy near the
				// plate, with the same frame as the icon. Like the salads, it goes into
				// placedItems.
				if(name.equals("toping_icon1"))
				{
				GameAnimatedSprite toping1 = activity.getAnimatedSprite(45, 54, 18, 15, decorateregion);
	                     
				itemholder1.setScale(0.0f);
					
				toping1.animate(new long[]{1}, new int[]{33});
					
				performActionOnSprite(toping1, "toping1");
					
				registerTouchArea(toping1);
						
				placedItems.add(toping1);
				     }
				
				if(name.equals("toping_icon2"))
				{
				 GameAnimatedSprite toping2 = activity.getAnimatedSprite(45, 53, 18, 15, decorateregion);
		                     
			     itemholder1.setScale(0.0f);
						
			     toping2.animate(new long[]{1}, new int[]{34});
						
			     performActionOnSprite(toping2, "toping3");
						
			     registerTouchArea(toping2);
							
			     placedItems.add(toping2);
				 }
				
				if(name.equals("toping_icon3"))
				{
				 GameAnimatedSprite toping3 = activity.getAnimatedSprite(45, 55, 18, 15, decorateregion);
		                     
				 itemholder1.setScale(0.0f);
						
				 toping3.animate(new long[]{1}, new int[]{35});
						
				 performActionOnSprite(toping3, "toping3");
						
				 registerTouchArea(toping3);
							
				 placedItems.add(toping3);
				 }
				
				if(name.equals("toping_icon4"))
				{
				 GameAnimatedSprite toping4 = activity.getAnimatedSprite(45, 53, 18, 15, decorateregion);
		                     
				 itemholder1.setScale(0.0f);
							
				 toping4.animate(new long[]{1}, new int[]{36});
						
				 performActionOnSprite(toping4, "toping4");
						
				 registerTouchArea(toping4);
							
				 placedItems.add(toping4);
				 }
				
				// Each bottle icon sets the background frame to the icon's index (0 to 3) and
				// closes the sauce holder.
				if(name.equals("bottel_icon1"))
				{
				 background.animate(new long[]{1}, new int[]{0});
						
                 itemholder2.setScale(0.0f);

				 }
					
				 else if(name.equals("bottel_icon2"))
				 {
				  background.animate(new long[]{1}, new int[]{1});
						
                  itemholder2.setScale(0.0f);
		
				  }
				 else if(name.equals("bottel_icon3"))
				 {
				  background.animate(new long[]{1}, new int[]{2});
						
				  itemholder2.setScale(0.0f);

				 
				 }
				 else if(name.equals("bottel_icon4"))
				 {
				  background.animate(new long[]{1}, new int[]{3});
						
				  itemholder2.setScale(0.0f);

			      }
				 else if(name.equals("capturebtn"))
				 {
				 // The first save tap starts the capture and hides the four buttons. The capture
				 // is taken on a later draw, so the buttons are already hidden when it happens.
				 // Later taps only show a message until a failed capture clears the flag.
				 if(saveButtonClick == false)
					 {
					 saveButtonClick = true;
					 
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
				 else if(name.equals("sharebtn"))
				 {
				// The first share tap captures and then shares. Later taps share the file from
				// that capture without taking a new picture.
				if(shareButtonClick == false)
					{
					shareButtonClick = true;
					
					captureImage("share");
				    }
					else
					{
						sharePic();
					}
				}
				 
				 else if(name.equals("morebtn"))
				 {
				// Opens the store listing through a market URI. If no app can handle it,
				// ActivityNotFoundException leads to the same listing as an https link.
				try 
				{
					activity.startActivity(new Intent(Intent.ACTION_VIEW, 
							Uri.parse("market://developer?id=Example Studio&hl=en")));
				} 
					
					catch (ActivityNotFoundException e)
					{
					activity.startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Studio&hl=en")));
					}
			    }
				 if(name.equals("eatbtn"))
				 {
					activity.invisibleAdmob();
					 
					 // A save or share has already written salad.png, so eating reuses that file
					 // without a new capture.
					 if(saveButtonClick == true || shareButtonClick == true)
					 {	
		             activity.toastOnUIThread("Now Start Eat");
			
		             for(int i = 0; i < placedItems.size(); i++)
		             placedItems.get(i).setVisible(false);
		             setImageToImageView();  
					 }	
			
			 else  
			 {
			 // With no picture yet, the buttons move off screen (x at -100 on activity.getSize's
			 // "w" scale) so the eat picture shows only the salad. onScreenCaptureFailed moves
			 // them back; a successful eat capture leaves them there.
			 sharebtn.setPosition(activity.getSize("w", -100), activity.getSize("h", 30));
				
			 capturebtn.setPosition(activity.getSize("w", -100), activity.getSize("h", 30));
				
			 morebtn.setPosition(activity.getSize("w", -100), activity.getSize("h", 30));
				
			 eatbtn.setPosition(activity.getSize("w", -100), activity.getSize("h", 30));
				
			 captureImage("eatPic");
			 }
				 }
	}

	/**
	 * Animation listener that ends a sauce animation. For ids "sauce1" to "sauce4" it shows the
	 * sauce sprite on frame 0, 6, 11 or 15 and hides animatedchese and animatedsauce. Any other id
	 * does nothing.
	 */
	public class GameAnimationListioner implements AnimatedSprite.IAnimationListener
	{
		private String spriteId;
		
		public GameAnimationListioner(String id)
		{
			spriteId = id;
		}
		
		@Override
		public void onAnimationStarted(AnimatedSprite pAnimatedSprite,
				int pInitialLoopCount) 
		{
			
		}

		@Override
		public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite,
				int pOldFrameIndex, int pNewFrameIndex) {
			
		}

		@Override
		public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite,
				int pRemainingLoopCount, int pInitialLoopCount) {
			
		}

		@Override
		public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
		{
				 if(spriteId.equals("sauce1"))
				 {
					 sauce.setVisible(true);
					 sauce.animate(new long[]{1}, new int[]{0});
					 animatedchese.setVisible(false);
					 animatedsauce.setVisible(false);
					 
				 }
				 if(spriteId.equals("sauce2"))
				 {
					 sauce.setVisible(true);
					 sauce.animate(new long[]{1}, new int[]{6});
					 animatedchese.setVisible(false);
					 animatedsauce.setVisible(false);
					 
				 }
				 if(spriteId.equals("sauce3"))
				 {
					 sauce.setVisible(true);
					 sauce.animate(new long[]{1}, new int[]{11});
					 animatedchese.setVisible(false);
					 animatedsauce.setVisible(false);
					 
				 }
				 if(spriteId.equals("sauce4"))
				 {
					 sauce.setVisible(true);
					sauce.animate(new long[]{1}, new int[]{15});
					 animatedchese.setVisible(false);
					 animatedsauce.setVisible(false);
					 
				 }
		}
	}


	/**
	 * No action is taken here for any name.
	 */
	@Override
	public void stopDesireFunction(String name) {
		
	}


	@Override
	public void moveParticularSprite(TouchEvent event, GameSprite gameSprite, String currentObject)
	{
		
	}


	/**
	 * Drags placed copies: for the listed names, the sprite's centre follows the touch. For
	 * example, a 60x40 sprite touched at (200,300) moves to (170,280). Source salads, buttons and
	 * icons are not listed, so dragging them leaves them where they are.
	 */
	@Override
	public void moveParticularSprite(TouchEvent event, 
			GameAnimatedSprite gameAnimatedSprite,String currentObject) 
	{
		if(currentObject.equals("saladd1"))
		{
			gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
		}
		    if(currentObject.equals("saladd2"))
		    {
			gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
				event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
			if(currentObject.equals("saladd3"))
			{
			gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
				event.getY() - (gameAnimatedSprite.getHeight()/2));
				}
            if(currentObject.equals("saladd4"))
            {
			gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
            if(currentObject.equals("saladd5"))
            {
			gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
            if(currentObject.equals("saladd6"))
            {
			gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
            if(currentObject.equals("saladd7"))
            {
            gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
            if(currentObject.equals("saladd8"))
            {
            gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
            if(currentObject.equals("toping1"))
            {
            gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
            if(currentObject.equals("toping2"))
            {
            gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
            if(currentObject.equals("toping3"))
            {
            gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
            if(currentObject.equals("toping4"))
            {
            gameAnimatedSprite.setPosition(event.getX() - (gameAnimatedSprite.getWidth()/2), 
					event.getY() - (gameAnimatedSprite.getHeight()/2));
			}
	}
	
	
	/**
	 * Cuts one round bite out of the picture and returns it. Each new bite starts from the image
	 * already bitten, so holes add up.
	 */
	public Bitmap getBittenBitmap(Bitmap bitmap, float cX, float cY)
	{
	// The new bitmap takes its size from the field image; onTouch passes that same bitmap as
	// bitmap, so the sizes match.
	Bitmap result = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
	
	Canvas canvas = new Canvas(result);       

  	Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
  	
  	// With anti-aliasing off, the circle has a hard edge, so every pixel is either fully inside
  	// the hole or fully outside it.
  	paint.setAntiAlias(false);

  	// The circle is drawn first in the default opaque paint. The radius comes from
  	// activity.getSize("w", 4.16f) and the centre is the touch point in the view.
  	canvas.drawCircle(cX, cY, activity.getSize("w", 4.16f) , paint);
  	
  	// SRC_OUT keeps source pixels only where the destination is transparent. Drawing the picture
  	// now leaves it whole except under the circle, which turns transparent.
  	paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
  	
  	canvas.drawBitmap(bitmap, 0 , 0, paint);

  	// The bitten copy becomes the new image, so the next touch bites into it.
  	image = result;
  	
  	return result;
  	}
	
	/**
	 * Takes a bite on each finger-down: it plays the second sound at full volume and shows the
	 * bitten picture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) 
	{
		if(event.getAction() == MotionEvent.ACTION_DOWN)
		{
			activity.getSound()[1].setVolume(1.0f);
			activity.getSound()[1].play();
			activity.getViewForEat().setImageBitmap(
			getBittenBitmap(image, event.getX(),event.getY()));
		}
		    // Returning true consumes every event, so the view keeps getting this gesture's later
		    // events even though only ACTION_DOWN acts.
		    return true;
	    }
}
