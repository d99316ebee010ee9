/*
 * Draws the Scene scaled from the fixed 800x480 game space to the view's actual size, passes each
 * touch to the scene, then redraws.
 */
package a.gd.bsdzz.gbox;

import com.game.scene.Scene;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

/**
 * Fills the activity: draws the scene scaled from the 800x480 game space to the view's size, and
 * hands it every touch.
 */
public class GameView extends View 
{
	// The view's own size, once it is known.
	private static Rect gameRect = new Rect(0, 0, 800, 480);
	private Scene scene;
	
	public GameView (Context context)
	{
		super(context);
		this.scene = new Scene();
	}
	
	public static Rect getGameRect ()
	{
		return gameRect;
	}
	
	@Override
	protected void onSizeChanged (int width, int height, int oldWidth, int oldHeight)
	{
		// Static, so all GameViews share one rect and the last view to be sized sets it.
		gameRect = new Rect(0, 0, width, height);
	}
	
	@Override
	protected void onDraw (Canvas canvas)
	{
		canvas.save();
		// At 1000x600 both factors are 1.25, so game point 400,240 lands on view pixel 500,300.
		canvas.scale(gameRect.width() / 800.0f, gameRect.height() / 480.0f);
		this.scene.draw(canvas);
		canvas.restore();
	}
	
	@Override
	public boolean onTouchEvent (MotionEvent touchEvent)
	{
		// The event keeps its view-pixel coordinates, and invalidate() then redraws so that
		// pressed images show.
		this.scene.handleTouch(touchEvent);
		invalidate();
		// Consumed, so that the moves and the lift of the gesture reach the scene too.
		return true;
	}
}
