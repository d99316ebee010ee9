/*
 * Tracks one pressed button by its index field, not its list position. press toggles the button
 * under the point and remembers it, and release reports it if the finger lifts over it.
 * cancelIfMoved undoes the toggle when the finger leaves that button.
 */
package com.dg.ui;

import java.util.ArrayList;

public final class ButtonGroup
{
	public ArrayList buttons;
	private int activeIndex;
	public int x;
	public int y;
	public int width;
	public int height;
	public String name;
	
	private Button2 buttonAt (int x, int y)
	{
		// Returns the first button in list order whose bounds hold the point.
		for (int i = 0, count = this.buttons.size(); i < count; i++)
		{
			if (((Button2)this.buttons.get(i)).getBounds().contains(x, y))
				return (Button2)this.buttons.get(i);
		}
		return null;
	}
	
	public ButtonGroup() 
	{
		this.buttons = new ArrayList();
		this.activeIndex = -1;
	}
	
	//当图标按下时调用
	public final int press (int x, int y)
	{
		//从当前位置获得按钮
		Button2 button = buttonAt(x, y);
		if (button != null)
		{
			button.pressed = !button.pressed;//切换按钮的按下状态
			this.activeIndex = button.index;//记录按下的按钮
			return button.index;//返回按钮索引
		}
		return -1;
	}
	
	//当图标弹起时调用，即鼠标抬起时
	public final int release (int x, int y)
	{
		//从当前位置获得按钮
		Button2 button = buttonAt(x, y);
		// release does not touch pressed, so the button keeps the state that press gave it.
		if (button != null && button.index == this.activeIndex)
		{
			this.activeIndex = -1;
			return button.index;//返回按钮索引
		}
		return -1;
	}
	
	//如果鼠标移动后位置改变，就认为用户取消点击
	public final int cancelIfMoved (int x, int y)
	{
		int count = this.buttons.size();
		//遍历buttons数组
		for (int i = 0; i < count; i++)
		{
			//是否为按下时的按钮
			if (((Button2)this.buttons.get(i)).index == this.activeIndex)
			{
				//当前位置是否包含在原按钮的范围内
				if (!((Button2)this.buttons.get(i)).getBounds().contains(x, y))
				{
					//不包含时，取消按钮仍然恢复按下之前的状态
					((Button2)this.buttons.get(i)).pressed = !((Button2)this.buttons.get(i)).pressed;
					this.activeIndex = -1;
				}
				break;
			}
		}
		// Always returns -1, whether or not a press was cancelled.
		return -1;
	}
	
}
