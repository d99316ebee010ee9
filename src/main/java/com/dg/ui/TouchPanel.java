/*
 * Base panel that draws its buttons and routes touch actions to its ButtonGroup, then calls the
 * subclass's onSelect after each lift.
 */
package com.dg.ui;

import a.gd.bsdzz.gbox.GameView;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;

public abstract class TouchPanel 
{
	public ButtonGroup buttons;
	public int selected;
	private boolean ready;
	
	public abstract int onSelect ();
	
	public TouchPanel()
	{
		this.buttons = new ButtonGroup();
		this.ready = true;
		this.selected = -1;
	}
	
	public void draw (Canvas canvas)
	{
		ButtonGroup group = this.buttons;
		for (int i = 0, count = group.buttons.size(); i < count; i++)
		{
			((Button2) group.buttons.get(i)).draw(canvas);
		}
	}
	
	public boolean handleTouch (MotionEvent touchEvent)
	{
		Rect gameRect = GameView.getGameRect();
		int gameWidth = gameRect.right - gameRect.left;
		int gameHeight = gameRect.bottom - gameRect.top;
		// Screen points are scaled into an 800 by 480 space before they are tested against button
		// bounds.
		int x = ((int) (touchEvent.getX() * 800.0f)) / gameWidth;
		int y = ((int) (touchEvent.getY() * 480.0f)) / gameHeight;
		switch (touchEvent.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:
				buttons.press(x, y);
				break;
			case MotionEvent.ACTION_UP:
				// onSelect runs on every lift; selected is -1 when the lift missed the pressed
				// button.
				selected = buttons.release(x, y);
				onSelect();
				break;
			case MotionEvent.ACTION_MOVE:
				buttons.cancelIfMoved(x, y);
				break;
			default:
				break;
		}
		// Returns false for every event, including those that hit a button.
		return false;
	}
}
