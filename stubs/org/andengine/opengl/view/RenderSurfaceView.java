/** Stand-in for AndEngine's RenderSurfaceView: a plain View (nothing is drawn); the engine is its touch listener. */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(Context context) { super(context); }

	public RenderSurfaceView(Context context, AttributeSet attrs) { super(context, attrs); }
}
