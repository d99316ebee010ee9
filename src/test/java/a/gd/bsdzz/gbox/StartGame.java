/*
 * Launches the activity under Robolectric at 800x480, where the game space maps one to one onto
 * view pixels. It then draws the content view into a bitmap of the view's own size, saves that
 * bitmap as a PNG and prints the path.
 */
package a.gd.bsdzz.gbox;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the game in Robolectric, the Android host, and saves what it shows to target/screen.png:
 * mvn -q test -Dtest=StartGame
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class StartGame 
{
	@Test
	public void start () throws Exception
	{
		// Lets the shadow MediaPlayer accept any data source the sound code sets, as GameTest also
		// does.
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo());
		GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		View view = activity.findViewById(android.R.id.content);
		Bitmap screen = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(screen));
		try (FileOutputStream out = new FileOutputStream("target/screen.png"))
		{
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("target/screen.png");
	}
}
