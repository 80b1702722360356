/**
 * Stand-in for AndEngine's AnimatedSprite: a Sprite over a tiled region that shows tile 0 until animated.
 * animate() shows the first frame's tile at once; then, as the sprite updates, the frames follow their durations
 * (ms). The listener hears onAnimationStarted at the first update, onAnimationFrameChanged at every frame change
 * (the first from -1 to 0), onAnimationLoopFinished after each loop and onAnimationFinished once when a
 * non-looping animation ends, which stays on its last frame. Loop counts: -1 forever, 0 plays once.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {
	private int mCurrentTileIndex;
	private long[] mDurations;
	private int[] mFrames;
	private int mLoopCount, mRemainingLoops, mFrame, mGeneration;
	private IAnimationListener mListener;
	private boolean mRunning, mStarted;
	private double mFrameMillis;

	public AnimatedSprite(float x, float y, float width, float height, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, width, height, region, vbom);
	}

	public AnimatedSprite(float x, float y, ITiledTextureRegion region, VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
	}

	public int getCurrentTileIndex() { return mCurrentTileIndex; }

	public void animate(long[] durations, int[] frames) { animate(durations, frames, true, null); }
	public void animate(long[] durations, int[] frames, boolean loop) { animate(durations, frames, loop, null); }
	public void animate(long[] durations, int[] frames, IAnimationListener listener) { animate(durations, frames, true, listener); }

	public void animate(long[] durations, int[] frames, boolean loop, IAnimationListener listener) {
		if (durations.length != frames.length || frames.length == 0) throw new IllegalArgumentException("durations and frames differ");
		mDurations = durations;
		mFrames = frames;
		mLoopCount = mRemainingLoops = loop ? -1 : 0;
		mListener = listener;
		mRunning = true;
		mStarted = false;
		mFrame = -1;
		mFrameMillis = 0;
		mGeneration++;
		mCurrentTileIndex = frames[0];
	}

	@Override
	protected void onManagedUpdate(float secondsElapsed) {
		super.onManagedUpdate(secondsElapsed);
		if (mRunning) updateAnimation(secondsElapsed);
	}

	/** Stops as soon as a listener starts another animation on this sprite. */
	private void updateAnimation(float secondsElapsed) {
		int generation = mGeneration;
		IAnimationListener l = mListener;
		if (!mStarted) {
			mStarted = true;
			if (l != null) l.onAnimationStarted(this, mLoopCount);
			if (generation != mGeneration) return;
		}
		if (mFrame < 0) {
			mFrame = 0;
			mCurrentTileIndex = mFrames[0];
			if (l != null) l.onAnimationFrameChanged(this, -1, 0);
			if (generation != mGeneration) return;
		}
		long total = 0;
		for (long d : mDurations) total += d;
		if (total <= 0) return;
		mFrameMillis += secondsElapsed * 1000.0;
		while (mRunning && mFrameMillis >= mDurations[mFrame]) {
			mFrameMillis -= mDurations[mFrame];
			int old = mFrame, next = old + 1;
			if (next == mFrames.length) {
				boolean ends = mRemainingLoops == 0;
				if (mRemainingLoops > 0) mRemainingLoops--;
				if (l != null) l.onAnimationLoopFinished(this, mRemainingLoops, mLoopCount);
				if (generation != mGeneration) return;
				if (ends) {
					mRunning = false;
					if (l != null) l.onAnimationFinished(this);
					return;
				}
				next = 0;
			}
			mFrame = next;
			if (next != old) {
				mCurrentTileIndex = mFrames[next];
				if (l != null) l.onAnimationFrameChanged(this, old, next);
				if (generation != mGeneration) return;
			}
		}
	}

	/** Stand-in for AndEngine's AnimatedSprite.IAnimationListener. */
	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
