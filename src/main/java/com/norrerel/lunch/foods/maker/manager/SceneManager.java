/*
 * Switches the engine's scene and tears scenes down. The constructor captures the engine once from
 * ResourcesManager, so ResourcesManager.prepareManager must have run before the first getInstance
 * call here.
 */
package com.norrerel.lunch.foods.maker.manager;

import com.norrerel.lunch.foods.maker.MainActivity;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

public class SceneManager
{
	private Engine engine ;
	private MainActivity activity ;
    private Scene currentScene ;
	private static SceneManager INSTANCE;
    
    
    public SceneManager()
    {
    	engine = ResourcesManager.getInstance().getGameEngine() ;
    }
	
	public void setScene(final Scene scene)
	{
		engine.setScene(scene);
		currentScene =  scene;
	}

	
	  public static SceneManager getInstance()
	 {
		 return INSTANCE == null ? (INSTANCE = new SceneManager()) : INSTANCE;
	 }
	  
	  public Scene getCurrentScene()
	  {
		  return currentScene ;
	  }
	  
	  /**
	   * Clears the scene passed in, which need not be currentScene, and leaves currentScene
	   * unchanged. The detaching is queued to the update thread and happens later. The touch,
	   * modifier and handler clearing below runs at once on the caller's thread.
	   */
	  public void clearCurrentScene(Scene currentScene)
	  {
		  activity = MainActivity.getInstance();
		  detachAllChildren(currentScene);
		  currentScene.unregisterUpdateHandler(currentScene);
		  currentScene.setIgnoreUpdate(true);
		  currentScene.clearTouchAreas();
		  currentScene.clearEntityModifiers();
		  currentScene.clearUpdateHandlers();
	  }
	  
	  private void detachAllChildren(final Scene scene)
	  {
	    activity.runOnUpdateThread(new Runnable()
	    {
	      @Override
	      public void run() 
	      {
	         scene.clearChildScene();
	         scene.detachSelf();
	         scene.detachChildren();
	      }
	    });
	  }
	    
	  
	  
}
