/*
 * Turns touch events into sprite clicks, using only the first registered HitTestGroup. DOWN
 * records the sprite under the finger, MOVE off that sprite clears it, and UP on the same sprite
 * counts as a click. Touch points are scaled into an 800 by 480 game space before hit testing.
 */
package com.dg.layer;

import a.gd.bsdzz.gbox.GameView;

import android.graphics.Rect;
import android.view.MotionEvent;

import com.game.scene.Scene;

import java.util.ArrayList;

public final class TouchHandler 
{

	public ArrayList groups;
	private HitTestGroup current;
	private boolean locked;
	private boolean clicked;
	private Scene scene;
	public TouchHandler (Scene scene)
	{
		this.current = null;
		this.locked = false;
		this.clicked = false;
		this.groups = new ArrayList();
		this.scene = scene;
	}
	
	public final void addGroup (HitTestGroup group)
	{
		this.groups.add(group);
	}
	
	public final boolean handleTouch (MotionEvent touchEvent)
	{
		if (this.groups.size() <= 0)
		{
			return false;
		}
		
		this.current = (HitTestGroup) this.groups.get(0);
		{
			HitTestGroup owner = this.current;
			//得到当前游戏窗口大小
			Rect gameRect = GameView.getGameRect();
			int gameWidth = gameRect.right - gameRect.left;
			int gameHeight = gameRect.bottom - gameRect.top;
			// For example, a raw x of 400 in a game rect 1600 wide gives 400 * 800 / 1600 = 200.
			int x = ((int) (touchEvent.getX() * 800.0f)) / gameWidth;
			int y = ((int) (touchEvent.getY() * 480.0f)) / gameHeight;
			// True is returned only here, and only when the sprite has a parent; UP does not reset
			// selected.
			if (touchEvent.getAction() == MotionEvent.ACTION_UP &&
					owner.selected != -1 &&
					owner.selected == owner.indexAt(x, y) &&
					((Sprite) owner.items.get(owner.selected)).parent != null)
			{
				//在按下的精灵上抬起，视为一次点击
				this.clicked = true;
				return true;
			}
			if (touchEvent.getAction() == MotionEvent.ACTION_MOVE &&
					owner.selected != -1 &&
					owner.selected != owner.indexAt(x, y))
					//移出按下的精灵时取消选中
					owner.selected = -1;
			if (touchEvent.getAction() == MotionEvent.ACTION_DOWN)
			{
				owner.selected = owner.indexAt(x, y);
			}
			
		}
		return false;
	}
	
	
}
