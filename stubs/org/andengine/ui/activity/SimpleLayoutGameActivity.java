/** Stand-in for AndEngine's SimpleLayoutGameActivity: resources and scene are made at once (see BaseGameActivity). */
package org.andengine.ui.activity;

public abstract class SimpleLayoutGameActivity extends LayoutGameActivity {
}
