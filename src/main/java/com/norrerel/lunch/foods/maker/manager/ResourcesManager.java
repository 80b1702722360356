/*
 * Loads textures, fonts, music and sounds through one lazily created singleton. prepareManager
 * must run first, because it stores the engine, activity, camera and buffer manager that the
 * loaders read. The texture-pack loaders go through getTexturePack, which reads an XML pack
 * description from assets and loads its texture. They then pull regions from the pack library by
 * index. The audio loaders set the mfx/ base path before reading files, and the bitmap loaders
 * create a separate atlas on every call.
 */
package com.norrerel.lunch.foods.maker.manager;

import com.norrerel.lunch.foods.maker.MainActivity;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.color.Color;

public class ResourcesManager 
{
    private Engine engine;
    private MainActivity activity;
    private Camera camera;
    private VertexBufferObjectManager vbom;
    private static ResourcesManager INSTANCE;
    
    /**
     * Fills the fields of the shared instance rather than building a new object, so anything
     * already holding getInstance() sees the new values. Call it before any loader, and before
     * SceneManager is first created, since both read these fields.
     */
    public static void prepareManager(Engine engine, MainActivity activity, Camera camera, VertexBufferObjectManager vbom) 
    {
      getInstance().engine = engine;
      getInstance().activity = activity;
      getInstance().setCamera(camera);
      getInstance().setVbom(vbom);
    }
    
    /**
     * Reads through getInstance(), so it returns the engine stored by prepareManager, or null if
     * prepareManager has not run.
     */
    public Engine getGameEngine() 
	{
		return getInstance().engine;
	}
    
    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static ResourcesManager getInstance() 
    {
    	return INSTANCE == null ? (INSTANCE = new ResourcesManager()) : INSTANCE;
    }
    
    /**
     * With limit 0, the entries named in position are taken in that order. With any other limit,
     * position is ignored and entries 0 to limit-1 are taken. For example, new int[1] with limit
     * 12 yields twelve tiles, indices 0 to 11.
     */
    public TiledTextureRegion getAnimatedRegion(String pathName,String loadPName,int[]position,int limit)
    {
    	TexturePack texturePack =  this.getTexturePack(pathName, loadPName);
        TexturePackTextureRegionLibrary texturePackTextureRegionLibrary = texturePack.getTexturePackTextureRegionLibrary();
        TiledTextureRegion tileRegion ;
        if (limit == 0)
        {
        	 TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[position.length];
	         for(int i=0;i<regions.length ; i++)
	         {
	        	 regions[i] = texturePackTextureRegionLibrary.get(position[i]);
	         }
	         tileRegion = new TiledTextureRegion(texturePack.getTexture(), regions);
		 
      }else
	   {
    	TexturePackerTextureRegion[] regions = new TexturePackerTextureRegion[limit];
        for(int i=0;i<regions.length ; i++)
        {
        	 regions[i] = texturePackTextureRegionLibrary.get(i);
        }
        tileRegion = new TiledTextureRegion(texturePack.getTexture(), regions);
	   }  
   return tileRegion;  
   }
    
    /**
     * Reads the pack description loadPName from the asset folder pathName and uploads its texture.
     * If any step throws, the stack trace is printed and null is returned.
     */
    private TexturePack getTexturePack(String pathName,String loadPName)
    {
    	TexturePack texturePack = null;
	    try 
	    {
	      texturePack = new TexturePackLoader(activity.getTextureManager(), pathName).loadFromAsset(activity.getAssets(), loadPName);
	      texturePack.loadTexture();
	          } 
	          catch (final Exception e) 
	          {
	             e.printStackTrace();
	          }
	    return texturePack;
    }
    
    /**
     * Picks the pack entries whose ids are listed in ids, keeping that order; an empty array
     * gives an empty result.
     */
    public TextureRegion[] loadResource(String pathName,String loadPName,int[]ids)
    {
	 TexturePack texturePack =  this.getTexturePack(pathName, loadPName);
     TexturePackTextureRegionLibrary texturePackTextureRegionLibrary = texturePack.getTexturePackTextureRegionLibrary();
     TextureRegion[] regions = new TextureRegion[ids.length];
     for(int i =0;i<regions.length;i++)
     {
    	 regions[i] = texturePackTextureRegionLibrary.get(ids[i]);
      }
         return regions;
    }
    
    /**
     * Takes entries 0 to size-1 in index order, and a size of 0 gives an empty array.
     */
    public TextureRegion[] loadEntireResource(String pathName,String loadPName,int size)
    {
    	TexturePack texturePack =  this.getTexturePack(pathName, loadPName);
        TexturePackTextureRegionLibrary texturePackTextureRegionLibrary = texturePack.getTexturePackTextureRegionLibrary();
        TextureRegion[] regions = new TextureRegion[size];
        for(int i =0;i<regions.length;i++)
        {
       	 regions[i] = texturePackTextureRegionLibrary.get(i);
         }
            return regions;
    }
    
    /**
     * Loads one fixed track. An IllegalStateException or IOException is printed, and null is
     * returned in its place.
     */
    public Music getCurrentMusic()
    {
    	Music music = null;
      try 
        {
      
      // The name is relative to mfx/, the factory base path that loadMusicResource sets.
      music = MusicFactory.createMusicFromAsset(activity.getEngine().getMusicManager(),activity,"themeSound.ogg");
      }
      catch (final IllegalStateException e) 
      {
          e.printStackTrace();
      } 
      catch (final IOException e) 
      {
          e.printStackTrace();
      }
     return music;
  }
 
    /**
     * Fills a same-length array in file order. One IOException ends the loop, so the failing entry
     * and every later one stay null while the earlier ones are kept.
     */
    public Music[] loadMusicResource(String[] musicFile)
    {
  	MusicFactory.setAssetBasePath("mfx/");
    Music[] musics = new Music[musicFile.length];
   
    try {
    	for(int i=0;i<musics.length;i++)
    	{
    		musics[i] = MusicFactory.createMusicFromAsset(activity.getEngine().getMusicManager(),activity,musicFile[i]);
    	    }
    	} 
    catch (final IOException e) 
    {
    e.printStackTrace();
    }
    return musics;
  }
 
    /**
     * Works like loadMusicResource: an IOException stops the loop and leaves that sound and the
     * rest null.
     */
    public Sound[] loadSoundResource(String[] soundFile)
    {
	   SoundFactory.setAssetBasePath("mfx/");
  	   Sound[] sounds = new Sound[soundFile.length];
  	   
  	try 
  	{
		for(int i = 0;i<sounds.length ;i++)
		{
			sounds[i] = SoundFactory.createSoundFromAsset(activity.getSoundManager(),activity,soundFile[i]);
		}
  	} catch (IOException e) 
  	{
		e.printStackTrace();
	}
  	return sounds;
  }
 
    /**
     * Each call makes a new width by height atlas, loads it, and draws the whole image at its
     * top-left corner.
     */
    public TextureRegion getSimpleRegion(int width, int height, String file)
    {
    	BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	engine.getTextureManager().loadTexture(commonAtlas);
     return BitmapTextureAtlasTextureRegionFactory.createFromAsset(commonAtlas, activity, file, 0, 0);
    }

    /**
     * Uses the same atlas setup as getSimpleRegion, but cuts the image into col columns and row
     * rows of equal tiles. For example, a 512 by 256 image with col 4 and row 2 gives eight tiles
     * of 128 by 128.
     */
    public TiledTextureRegion getTiledRegion(int width, int height, String file, int col, int row)
    {
    	BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
     return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(commonTiledTextureAtlas, activity, file, 0, 0, col, row);
    }
   
  
    
    public Font loadFont(String selectedFont,float fontSize)
    {
    	 // The glyph texture is 512 by 512, antialiased and black, and its pixel size is fontSize
    	 // scaled through activity.getSize with key w. load() uploads the font before it is
    	 // returned.
    	 Font mFont = FontFactory.createFromAsset(activity.getEngine().getFontManager(), activity.getEngine().getTextureManager(),512,512,TextureOptions.BILINEAR, activity.getAssets(), selectedFont, activity.getSize("w", fontSize), true,Color.BLACK_ARGB_PACKED_INT);
         mFont.load();
         return mFont;
    }
      
    
	public Camera getCamera() 
	{
		return camera;
	}
	
	
	public void setCamera(Camera camera) 
	{
		this.camera = camera;
	}
	
	
    public VertexBufferObjectManager getVbom() 
    {
        return vbom;
    }

    public void setVbom(VertexBufferObjectManager vbom) 
	{
	    this.vbom = vbom;
	}
}
