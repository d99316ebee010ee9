/*
 * A sprite draws at its bounds' top-left corner from either a Frame or a Bitmap, chosen by its
 * constructor. Hit tests read the public bounds, and touch handling reads parent.
 */
package com.dg.layer;

import com.dg.anim.Frame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public final class Sprite 
{
	public Rect bounds = null;
	private Frame frame;
	private Bitmap bitmap = null;
	public Layer parent = null;
	private Paint paint;
	
	public Sprite (Rect bounds, Bitmap bitmap) 
	{
		paint = new Paint();
		frame = null;
		setBounds(bounds);
		this.bitmap = bitmap;
	}	
	
	public Sprite (Rect bounds, Frame frame) 
	{
		paint = new Paint();
		this.bitmap = null;
		setBounds(bounds);
		this.frame = frame;
	}
	
	private void setBounds (Rect bounds)
	{
		// Both constructors pass through here, so every new sprite starts with no parent.
		this.parent = null;
		this.bounds = bounds;
	}
	
	public final void draw (Canvas canvas)
	{
		// Each source is checked separately; the constructor leaves the other one null.
		if (this.frame != null)
			this.frame.draw(canvas, this.bounds.left, this.bounds.top);
		if (this.bitmap != null)
			canvas.drawBitmap(this.bitmap, this.bounds.left, this.bounds.top, this.paint);
	}
}
