/*
 * A two-state image button: slot 0 is drawn normally and slot 1 while pressed, and both are loaded
 * from assets at construction.
 */
package com.dg.ui;

import a.gd.bsdzz.gbox.GameActivity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Button2 
{
	public int width;
	public int height;
	public int x;
	public int y;
	public boolean pressed;
	public Bitmap[] images = null;
	private Paint paint = new Paint();
	public int index;
	
	public Button2 (int index, String[] imagePaths) 
	{
		this.width = 127;
		this.height = 51;
		
		this.pressed = false;
		this.index = index;
		
		this.images = new Bitmap[2];
		
		for (int i = 0; i < 2; i++)
		{
			try
			{
				// A failed load, or a path array shorter than two, is caught here and leaves that
				// slot null.
				this.images[i] = GameActivity.getImageLoader().loadBitmap(imagePaths[i]);
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public final Rect getBounds ()
	{
		// The size is fixed at 127 by 51, so x 10 and y 20 give Rect(10, 20, 137, 71).
		return new Rect(x, y, x + this.width, y + this.height);
	}
	
	
	public final void draw (Canvas canvas)
	{
		if (this.pressed)
			canvas.drawBitmap(this.images[1], this.x, this.y, paint);
		else 
			canvas.drawBitmap(this.images[0], this.x, this.y, paint);
	}
	
	
}
