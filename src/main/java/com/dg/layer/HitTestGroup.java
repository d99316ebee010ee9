/*
 * Keeps sprites in the order they were added and finds which one's bounds hold a point; selected
 * is a list index, with -1 meaning none.
 */
package com.dg.layer;

import java.util.ArrayList;

public final class HitTestGroup 
{
	public ArrayList items;
	public int selected;
	public HitTestGroup()
	{
		items = new ArrayList();
		selected = -1;
	}

	// 返回包含该点的精灵索引，没有则返回 -1
	public final int indexAt(int x, int y)
	{
		// The first match wins, so earlier-added sprites take overlapping points.
		for (int i = 0, count = items.size(); i < count; i++)
		{
			if (((Sprite)items.get(i)).bounds.contains(x, y))
			{
				return i;
			}
		}
		return -1;
	}
	
	public final void add (Sprite sprite)
	{
		items.add(sprite);
	}
}
