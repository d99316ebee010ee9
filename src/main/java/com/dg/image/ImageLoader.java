/*
 * Loads bitmaps from the app's assets through the activity given at construction, and draws
 * bitmaps shifted by anchor flags; only loadBitmap needs that activity.
 */
package com.dg.image;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.Log;

import java.io.DataInputStream;
import java.io.IOException;

public final class ImageLoader 
{
	private Activity activity = null;
	
	public static void drawAligned (Canvas canvas, Paint paint
			, Bitmap bitmap, int x, int y, int anchor)
	{
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Anchor bits add up: 8 shifts left by the full width and 32 by half of it. For example,
		// width 100, x 300 and anchor 32 gives x 250.
		if ((anchor & 8) != 0)
		{
			x -= width;
		}
		if ((anchor & 16) != 0)
		{
			y -= height;
		}
		if ((anchor & 32) != 0)
		{
			x -= width >> 1;
		}
		if ((anchor & 64) != 0)
		{
			y -= height >> 1;
		}
		canvas.drawBitmap(bitmap, x, y, paint);
	}
	
	public ImageLoader (Activity activity)
	{
		this.activity = activity;
	}
	
	//从assets中读取文件
	public final Bitmap loadBitmap (String name) throws IOException
	{
		Bitmap image = null;
		Log.i("loadImage",name);
		DataInputStream inputStream = new DataInputStream(activity.getResources().getAssets().open(name));
		try
		{
			// The whole asset is read into one array sized from available(). decodeByteArray
			// returns null for data it cannot decode, and the finally block closes the stream
			// either way.
			int available = inputStream.available();
			byte[] data = new byte[available];
			inputStream.read(data);
			image = BitmapFactory.decodeByteArray(data, 0, data.length);
		}
		finally
		{
			inputStream.close();
		}
		return image;
	}
	
}
