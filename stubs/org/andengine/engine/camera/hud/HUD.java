/** Stand-in for AndEngine's HUD: a Scene that the camera carries over the current scene. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
