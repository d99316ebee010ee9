/*
 * Builds the single screen and routes its input: the constructor loads the background and a
 * sprite, registers the sprite for hit tests and adds the sound switch to a TouchPanel. draw
 * paints background, sprite, then panel, so the switch is on top. handleTouch gives every event to
 * the panel first and then to the hit tester.
 */
package com.game.scene;

import a.gd.bsdzz.gbox.GameActivity;

import com.dg.anim.Frame;
import com.dg.image.ImageLoader;
import com.dg.layer.HitTestGroup;
import com.dg.layer.Layer;
import com.dg.layer.Sprite;
import com.dg.layer.TouchHandler;
import com.dg.sound.SoundManager;
import com.dg.ui.Button2;
import com.dg.ui.TouchPanel;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

import java.io.IOException;

/**
 * The one screen: a background, a sprite that plays the effect when clicked, and the sound switch.
 */
public class Scene extends Layer 
{
	private Sprite background;
	private Sprite sprite;
	private TouchHandler touchHandler;
	private TouchPanel panel;
	
	public Scene ()
	{
		ImageLoader loader = GameActivity.getImageLoader();
		try
		{
			this.background = new Sprite(new Rect(0, 0, 800, 480), loader.loadBitmap("bg.png"));
			// A 128x128 square centred on 400,240 of the 800x480 space; a failed load is rethrown
			// unchecked, so building the GameView fails.
			this.sprite = new Sprite(new Rect(336, 176, 464, 304), new Frame(loader.loadBitmap("frame.png")));
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		this.sprite.parent = this;
		HitTestGroup group = new HitTestGroup();
		group.add(this.sprite);
		this.touchHandler = new TouchHandler(this);
		this.touchHandler.addGroup(group);
		
		final Button2 soundButton = new Button2(0, new String[] {"sound_off.png", "sound_on.png"});
		soundButton.x = 657;
		soundButton.y = 16;
		this.panel = new TouchPanel()
		{
			// The switch's pressed image shows sound on.
			public int onSelect ()
			{
				// Index 0 is the sound switch, the only button added; a first tap turns sound on
				// and starts track 0 looping, a second tap turns it off, as GameTest checks.
				if (this.selected == 0)
				{
					SoundManager.setEnabled(soundButton.pressed);
					if (SoundManager.isEnabled())
						SoundManager.playMusic(0, true);
					else
						SoundManager.stopMusic();
				}
				return this.selected;
			}
		};
		this.panel.buttons.buttons.add(soundButton);
	}
	
	public void draw (Canvas canvas)
	{
		this.background.draw(canvas);
		this.sprite.draw(canvas);
		this.panel.draw(canvas);
	}
	
	public void handleTouch (MotionEvent touchEvent)
	{
		this.panel.handleTouch(touchEvent);
		// True only for a completed click on the sprite; a drag off it plays nothing.
		if (this.touchHandler.handleTouch(touchEvent))
			GameActivity.getSoundManager().playEffect();
	}
}
