/*
 * Plays one SoundPool effect per instance and one background track held in static state, so the
 * music calls work without an instance. A static switch set by setEnabled gates starting music,
 * resuming it and playing the effect, while stop and pause run regardless. Changing the switch
 * does not stop a track that is already playing.
 */
package com.dg.sound;

import a.gd.bsdzz.gbox.GameActivity;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.abcs.xztpy.R;

import java.io.IOException;
import java.util.HashMap;

public final class SoundManager 
{
	
	private Activity activity;
	public static boolean musicOn = false;
	public static boolean effectsOn = false;
	private SoundPool soundPool = null;
	private static MediaPlayer musicPlayer = null;
	private HashMap soundIds = null;
	private int[] streamIds;
	private static boolean soundEnabled;
	public SoundManager(Activity activity)
	{
		this.streamIds = new int[20];
		this.activity = activity;
		// Allows up to four streams at once on the music stream. The effect is loaded under key 0,
		// which playEffect reads.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);	
		soundIds = new HashMap();
		soundIds.put(0, soundPool.load(this.activity, R.raw.effect, 1));
	}
	
	//停止背景音乐
	public static void stopMusic()
	{
		if (musicPlayer != null)
		{
			musicPlayer.stop();
		}
	}
	
	//根据index播放背景音乐
	public static void playMusic(int index, boolean loop)
	{
		if(!soundEnabled) return;
		// The previous player is fully released before a new one is built, so only one track
		// exists at a time.
		if(musicPlayer!=null){
			musicPlayer.stop();
			musicPlayer.reset();
			musicPlayer.release();
			musicPlayer = null;
		}
		String[] fileNames = new String[]{
			"menu.mp3",
			"ingame.mp3",
			"complete.mp3",
			"fail.mp3"
		};
		try{
			// index must be 0 to 3; any other index throws an exception that none of the catch
			// blocks handle.
			AssetFileDescriptor afd = GameActivity.getContext().getAssets().openFd(fileNames[index]);
			musicPlayer = new MediaPlayer();
			musicPlayer.setLooping(loop);
			musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			musicPlayer.prepare();
			musicPlayer.start();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	//设置声音开关
	public static void setEnabled(boolean enabled)
	  {
	    soundEnabled = enabled;
	  }

	  //暂停背景音乐
	  public static void pauseMusic()
	  {
	    if (musicPlayer != null)
	      musicPlayer.pause();
	  }

	  //继续播放背景音乐
	  public static void resumeMusic()
	  {
	    if ((soundEnabled) && (musicPlayer != null))
	      musicPlayer.start();
	  }

	public final void playEffect()
	{
		float volume;
		if(!soundEnabled) return;
		AudioManager audioManager = (AudioManager)this.activity.getSystemService(Context.AUDIO_SERVICE);
		// Effect volume follows the music stream's level: for example, level 6 of 15 gives 0.4 for
		// both channels.
		volume = (float) audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)/
			audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		if(soundIds!=null)
			streamIds[0] = soundPool.play((Integer)soundIds.get(0), volume, volume, 1, 0, 1.0f);
	}
	
	//是否开启声音
	public static boolean isEnabled()
	{
		return soundEnabled;
	}
}
