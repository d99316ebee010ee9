/*
 * Runs the real activity under Robolectric with native graphics, checks drawing by reading
 * rendered pixels, sends touches through the activity, and inspects the sound players by
 * reflection. Game coordinates are scaled by 1.25 both for touching and for reading pixels.
 */
package a.gd.bsdzz.gbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.abcs.xztpy.R;
import com.dg.image.ImageLoader;
import com.dg.layer.HitTestGroup;
import com.dg.layer.Sprite;
import com.dg.layer.TouchHandler;
import com.dg.sound.SoundManager;
import com.dg.ui.Button2;
import com.dg.ui.TouchPanel;
import com.ixraro.gametf.CmgameApplication;

import java.io.IOException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The game as it starts, in a 1000x600 window: 1.25 view pixels to a pixel of the 800x480 game space.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1000dp-h600dp-land")
public class GameTest 
{
	private static final int BACKGROUND = 0xff1d3557, FRAME = 0xfff4a261, SOUND_OFF = 0xff8a2b2b, SOUND_ON = 0xff2a8a3c;
	private ActivityController<GameActivity> controller;
	private View view;
	
	@Before
	public void start ()
	{
		// ShadowMediaPlayer needs media info for a data source before it will prepare it; this
		// provider accepts any source.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		// Reduces an asset's file descriptor to a key holding only its start offset, so the
		// music's data source can be compared with the offset of menu.mp3.
		DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
		// SoundManager's state is static and outlives each test, so every test starts with sound
		// off.
		SoundManager.setEnabled(false);
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		view = ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
	}
	
	private void touch (int action, int x, int y)
	{
		// For example, 700,40 becomes 875,50, which lies inside the sound switch placed at 657,16.
		controller.get().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x * 1.25f, y * 1.25f, 0));
	}
	
	private void tap (int x, int y)
	{
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}
	
	private int pixel (int x, int y)
	{
		// Each call renders the whole view afresh into a 1000x600 bitmap.
		Bitmap screen = Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		return screen.getPixel((int) (x * 1.25f), (int) (y * 1.25f));
	}
	
	private static MediaPlayer music ()
	{
		// The music player is a static field, while the effect pool is a field of the activity's
		// SoundManager instance.
		return ReflectionHelpers.getStaticField(SoundManager.class, "musicPlayer");
	}
	
	private SoundPool effects ()
	{
		return ReflectionHelpers.getField(GameActivity.getSoundManager(), "soundPool");
	}
	
	@Test
	public void startShowsTheSceneScaledToTheView ()
	{
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertTrue(view instanceof GameView);
		assertEquals(new Rect(0, 0, 1000, 600), GameView.getGameRect());
		assertEquals(BACKGROUND, pixel(100, 400));
		// 400,240 lies inside the sprite's rect 336..464, and 330 is just left of it; 660,20 lies
		// inside the switch, which starts on its off image.
		assertEquals(FRAME, pixel(400, 240));
		assertEquals(BACKGROUND, pixel(330, 240));
		assertEquals(SOUND_OFF, pixel(660, 20));
	}
	
	@Test
	public void soundSwitchPlaysTheMenuMusicAndTheActivityPausesIt () throws IOException
	{
		tap(700, 40);
		assertTrue(SoundManager.isEnabled());
		assertTrue(music().isPlaying());
		assertTrue(music().isLooping());
		// Track 0 must be menu.mp3, identified by its start offset in the assets.
		long menu = controller.get().getAssets().openFd("menu.mp3").getStartOffset();
		assertEquals(DataSource.toDataSource(null, menu, 0), shadowOf(music()).getDataSource());
		controller.pause();
		assertFalse(music().isPlaying());
		controller.resume();
		assertTrue(music().isPlaying());
		tap(700, 40);
		assertFalse(SoundManager.isEnabled());
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(music()).getState());
	}
	
	@Test
	public void musicKeepsSilentWhileSoundIsOff ()
	{
		MediaPlayer before = music();
		SoundManager.playMusic(0, true);
		// With sound off, playMusic leaves the player object unchanged.
		assertSame(before, music());
		tap(700, 40);
		controller.pause();
		SoundManager.setEnabled(false);
		// Sound turned off while the activity is paused must stop resume from restarting the
		// music.
		controller.resume();
		assertFalse(music().isPlaying());
	}
	
	@Test
	public void buttonShowsItsPressedImageUntilTheFingerMovesOff ()
	{
		touch(MotionEvent.ACTION_DOWN, 700, 40);
		assertEquals(SOUND_ON, pixel(660, 20));
		// Moving off the switch cancels the press: the image reverts, and lifting back on the
		// switch does not turn sound on.
		touch(MotionEvent.ACTION_MOVE, 700, 200);
		assertEquals(SOUND_OFF, pixel(660, 20));
		touch(MotionEvent.ACTION_UP, 700, 40);
		assertFalse(SoundManager.isEnabled());
		
		final int[] calls = {0};
		TouchPanel panel = new TouchPanel()
		{
			public int onSelect ()
			{
				return ++calls[0];
			}
		};
		panel.buttons.buttons.add(new Button2(0, new String[] {"sound_off.png", "sound_on.png"}));
		panel.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		panel.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 500, 500, 0));
		// A lift away from every button still calls onSelect once, with selected left at -1.
		assertEquals(-1, panel.selected);
		assertEquals(1, calls[0]);
	}
	
	@Test
	public void tapOnTheSpritePlaysTheEffectAtTheMusicVolume ()
	{
		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
		// Volume 9 of a maximum of 15 gives 9 / 15 = 0.6, the expected effect volume.
		assertEquals(15, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
		tap(400, 240);
		assertFalse(shadowOf(effects()).wasResourcePlayed(R.raw.effect));
		SoundManager.setEnabled(true);
		touch(MotionEvent.ACTION_DOWN, 400, 240);
		touch(MotionEvent.ACTION_MOVE, 200, 240);
		touch(MotionEvent.ACTION_UP, 400, 240);
		// Nothing plays while sound is off, nor after a drag off the sprite and back onto it.
		assertFalse(shadowOf(effects()).wasResourcePlayed(R.raw.effect));
		tap(400, 240);
		assertEquals(0.6f, shadowOf(effects()).getResourcePlaybacks(R.raw.effect).get(0).leftVolume, 0.0001f);
	}
	
	@Test
	public void clickNeedsAParentAndTheEarliestSpriteIsHit ()
	{
		HitTestGroup group = new HitTestGroup();
		group.add(new Sprite(new Rect(0, 0, 100, 100), (Bitmap) null));
		group.add(new Sprite(new Rect(50, 50, 150, 150), (Bitmap) null));
		// The sprites overlap at 60,60, and the one added first wins.
		assertEquals(0, group.indexAt(60, 60));
		TouchHandler handler = new TouchHandler(null);
		handler.addGroup(group);
		// With a null owner and sprites without a parent, even a tap inside the first sprite
		// reports no click.
		assertFalse(handler.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
		assertFalse(handler.handleTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0)));
	}
	
	@Test
	public void imagesLoadFromAssetsAndDrawAtTheirAnchor () throws IOException
	{
		try
		{
			GameActivity.getImageLoader().loadBitmap("missing.png");
			fail();
		} catch (IOException expected) {
		}
		// A missing asset throws IOException, while an asset that does not decode as an image
		// gives null.
		assertNull(GameActivity.getImageLoader().loadBitmap("menu.mp3"));
		final float[] at = new float[2];
		Canvas canvas = new Canvas()
		{
			public void drawBitmap (Bitmap bitmap, float left, float top, Paint paint)
			{
				at[0] = left;
				at[1] = top;
			}
		};
		Bitmap image = Bitmap.createBitmap(10, 20, Bitmap.Config.ARGB_8888);
		// Each row is anchor, expected left and expected top for a 10x20 image drawn at 50,50: 8
		// shifts it left by the full width to 40, 16 up by the full height to 30, 32 left by half
		// the width to 45, and 64 up by half the height to 40.
		int[][] anchors = {{0, 50, 50}, {8, 40, 50}, {16, 50, 30}, {32, 45, 50}, {64, 50, 40}};
		for (int[] anchor : anchors)
		{
			ImageLoader.drawAligned(canvas, null, image, 50, 50, anchor[0]);
			assertEquals(anchor[1], at[0], 0);
			assertEquals(anchor[2], at[1], 0);
		}
	}
}
