/*
 * Starts the game: builds the image loader and sound manager and keeps them, with the activity, in
 * static fields for engine code that has no context of its own, then shows a GameView; the
 * lifecycle callbacks pause, resume and stop the music through SoundManager's static methods.
 */
package a.gd.bsdzz.gbox;

import com.dg.image.ImageLoader;
import com.dg.sound.SoundManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * The launcher activity: keeps the context, the ImageLoader and the SoundManager for the engine,
 * and shows a GameView.
 */
public class GameActivity extends Activity 
{
	private static Context context;
	private static ImageLoader imageLoader;
	private static SoundManager soundManager;
	
	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Set before the GameView is built, because its Scene calls getImageLoader() in its
		// constructor and would otherwise get null.
		context = this;
		imageLoader = new ImageLoader(this);
		soundManager = new SoundManager(this);
		setContentView(new GameView(this));
	}
	
	@Override
	protected void onPause ()
	{
		super.onPause();
		SoundManager.pauseMusic();
	}
	
	@Override
	protected void onResume ()
	{
		super.onResume();
		SoundManager.resumeMusic();
	}
	
	@Override
	protected void onDestroy ()
	{
		SoundManager.stopMusic();
		super.onDestroy();
	}
	
	public static Context getContext ()
	{
		return context;
	}
	
	public static ImageLoader getImageLoader ()
	{
		return imageLoader;
	}
	
	public static SoundManager getSoundManager ()
	{
		return soundManager;
	}
}
