/*
 * Checks Save, Share, More and Eat on both decoration scenes, with native graphics so that
 * captured pictures are real bitmaps that can be decoded and read pixel by pixel. salad and
 * macaroni bring each scene to its finishing buttons. Pictures are files under kidsfun in external
 * storage, and toasts and started activities are read from Robolectric's shadows.
 */
package com.norrerel.lunch.foods.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;
import java.util.List;

import org.andengine.entity.IEntity;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Save, Share, More and Eat in the salad and the macaroni decoration scenes. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureTest extends GameHarness {

	@Before
	public void reachMenu() {
		idle(2);
	}

	/** The salad decoration scene with Eat, Save, Share and More showing. */
	private void salad() {
		// next closes the pieces container and next2 shows the finishing buttons.
		show(activity.getMakingScene2());
		tap("next");
		tap("next2");
	}

	private void macaroni() {
		show(activity.getDecorationScene());
		tap("next");
	}

	private void press(String button) {
		tap(button);
		// A further tenth of a second on top of tap's idle, before any file, toast or intent is
		// read.
		idle(0.1f);
	}

	private static File picture(String name) {
		// With an empty name this is the kidsfun folder itself.
		return new File(Environment.getExternalStorageDirectory(), "kidsfun/" + name);
	}

	private String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void saveWritesTheScreenPictureOnce() {
		salad();
		File file = picture("salad.png");
		assertFalse(file.exists());
		press("capturebtn");
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// The saved picture is the size of the whole display, not of the 800x480 camera.
		assertEquals(dm.widthPixels, saved.getWidth());
		assertEquals(dm.heightPixels, saved.getHeight());
		assertTrue(toast(), toast().startsWith("Picture is saved in"));
		assertTrue(this.<IEntity>field("eatbtn").isVisible());
		// Deleting the file and pressing again shows that a second Save only reports the earlier
		// one and writes nothing.
		file.delete();
		press("capturebtn");
		assertEquals("picture has been saved", toast());
		assertFalse(file.exists());
	}

	@Test
	public void shareStartsAChooserForThePictureEveryTap() {
		salad();
		press("sharebtn");
		assertShared("salad.png");
		press("sharebtn");
		assertShared("salad.png");
		macaroni();
		press("sharebtn");
		assertShared("Macroni.png");
		press("sharebtn");
		assertShared("Macroni.png");
	}

	private void assertShared(String name) {
		// Each share must start a chooser around an ACTION_SEND of a PNG whose stream URI points
		// at a file that exists, so sharing writes the picture even without a Save.
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		File file = picture(name);
		assertTrue(file.exists());
		assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
	}

	@Test
	public void moreOpensTheStore() {
		salad();
		assertStoreOpened();
		macaroni();
		assertStoreOpened();
	}

	private void assertStoreOpened() {
		press("morebtn");
		Intent view = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("market", view.getData().getScheme());
	}

	@Test
	public void eatCapturesHidesThePiecesAndBites() {
		show(activity.getMakingScene2());
		// Tapping salad1 places one piece, which Eat must hide.
		tap("salad1");
		tap("next");
		tap("next2");
		List<IEntity> placed = field("placedItems");
		press("eatbtn");
		// Eat saves salad.png itself before biting, with no Save pressed first.
		assertTrue(picture("salad.png").exists());
		assertEquals("Now Start Eats", toast());
		assertFalse(placed.get(0).isVisible());
		assertEating();
		// Back and No on the quit dialog leave the eat view showing.
		back();
		tap("noButton");
		assertEquals(View.VISIBLE, activity.getViewForEat().getVisibility());
	}

	@Test
	public void failedSaladCapturesGiveTheButtonsBackToTryAgain() {
		salad();
		assertFailedCapturesGiveTheButtonsBack();
	}

	@Test
	public void failedMacaroniCapturesGiveTheButtonsBackToTryAgain() {
		macaroni();
		assertFailedCapturesGiveTheButtonsBack();
	}

	/** With no picture folder Eat and then Save fail; with the folder back, Eat takes its own picture. */
	private void assertFailedCapturesGiveTheButtonsBack() {
		File folder = picture("");
		float x = this.<IEntity>field("eatbtn").getX();
		// Without the folder both captures fail; Eat must keep its button in place and Save must
		// leave Eat visible, so either can be tried again.
		assertTrue(folder.delete());
		press("eatbtn");
		assertEquals("Capture fail", toast());
		assertEquals(x, this.<IEntity>field("eatbtn").getX(), 0);
		press("capturebtn");
		assertEquals("Capture fail", toast());
		assertTrue(this.<IEntity>field("eatbtn").isVisible());
		assertTrue(folder.mkdir());
		press("eatbtn");
		assertEating();
	}

	@Test
	public void eatAfterSaveHidesTheDishAndBites() {
		macaroni();
		press("capturebtn");
		press("eatbtn");
		// After a Save, Eat shows this toast and hides the dumpling sprite.
		assertEquals("Now Start Eat", toast());
		assertFalse(this.<IEntity>field("dumpling").isVisible());
		assertEating();
	}

	/** The banner hides, the eat view shows the picture, and a touch bites a transparent circle where it lands. */
	private void assertEating() {
		View banner = ((ViewGroup) activity.findViewById(R.id.lay_admob_banner)).getChildAt(0);
		assertEquals(View.INVISIBLE, banner.getVisibility());
		ImageView eat = activity.getViewForEat();
		assertEquals(View.VISIBLE, eat.getVisibility());
		Bitmap shown = ((BitmapDrawable) eat.getDrawable()).getBitmap();
		assertNotNull(shown);
		long now = SystemClock.uptimeMillis();
		// A touch at (100, 100) in the eat view's own pixels must swap in a new bitmap whose pixel
		// there has alpha 0 while the far corner stays opaque; >>> 24 takes the alpha byte of the
		// ARGB colour.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0);
		eat.dispatchTouchEvent(down);
		down.recycle();
		Bitmap bitten = ((BitmapDrawable) eat.getDrawable()).getBitmap();
		assertNotSame(shown, bitten);
		assertEquals(0, bitten.getPixel(100, 100) >>> 24);
		assertEquals(255, bitten.getPixel(bitten.getWidth() - 1, bitten.getHeight() - 1) >>> 24);
	}
}
