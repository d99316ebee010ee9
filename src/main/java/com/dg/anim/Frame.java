/*
 * Holds one image and draws it with its top-left corner at the given point, through
 * ImageLoader.drawAligned with anchor 0 and its own Paint.
 */
package com.dg.anim;

import com.dg.image.ImageLoader;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * One frame of an animation: an image drawn with its top-left corner at x, y.
 */
public final class Frame 
{
	private Bitmap image;
	private Paint paint = new Paint();
	
	public Frame (Bitmap image)
	{
		this.image = image;
	}
	
	public final void draw (Canvas canvas, int x, int y)
	{
		ImageLoader.drawAligned(canvas, this.paint, this.image, x, y, 0);
	}
}
