/*
 * A zombie sprite built on SpxUtil's action data. The constructor picks the animation delay and
 * collision data from the sprite index. move shifts the sprite only while status is 0, adding
 * extra speed for sprite kinds 2 and 3, and keyAction tests one stored point against the current
 * collision box. setStatus accepts a change only out of status 0, and paintX sets status 3 when
 * actionFrameo is set during action 1 or 2.
 */
package com.bf.obj.spx;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.allinone.bftool.T;
import com.allinone.bftool.spx.SpxUtil;
import com.bf.tool.GameData;

public class ZombieSpx extends SpxUtil
{

	/**
	 * Static, so each construction overwrites it with the next GameData.ID; it holds the newest
	 * zombie's ID, not this one's.
	 */
	public static int ID;

	/**
	 * keyAction treats pointX -1 as no pending point and resets it to -1 after a test, so each
	 * point set by setPointXY is tested at most once.
	 */
	private int pointX;

	private int pointY;

	public int status;
	
	public void setPointXY(int px, int py)
	{
		this.pointX = px;
		this.pointY = py;
	}

	public boolean keyAction()
	{
		boolean hit = false;
		switch(actionDatIndex)
		{
			case 0:
				hit = false;
				break;
			default:
				{
					switch(pointX)
					{
						case -1:
							hit = false;
							break;
						default:
						
							// A 2 by 2 box at the point is tested against the collision box at
							// absX, absY offset by the row for this sprite kind and direction.
							hit = T.TM.intersectRectWithRect
							(
								absX + GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][0],
								absY + GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][1],
								GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][2],
								GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][3],
								pointX,
								pointY,
								2,
								2
							);
							pointX=-1;
							break;
					}
				}
				break;
		}
		return hit;
	}
	/**
	 * Only y and height are refreshed from the current direction's row; x and width keep the
	 * values copied from direction 0 at construction.
	 */
	public int[] getActionCollis()
	{
		actionCollis[0][1] = absY + GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][1];
		actionCollis[0][3] = GameData.ZOMBIE_COLL1[actionDatIndex][actionDirect][3];
		return actionCollis[0];
	}
	
	public int getStatus()
	{
		return status;
	}
	

	/**
	 * Only a zombie in status 0 takes the new status, which also starts the action of that number
	 * through setActionStatus(status, 1); calls in any other status are ignored.
	 */
	public void setStatus(int status)
	{
		switch(this.status)
		{
			case 0:
				this.status = status;
				setActionStatus(this.status,1);
				break;
		}
	}

	@Override
	public void keyActionX()
	{}

	@Override
	public void runX()
	{}
	
	@Override
	public void runX(Object obj)
	{}

	@Override
	public void runThreadX()
	{}
	
	@Override
	public void paintX(Canvas g, Paint p)
	{
		switch(actionStatus)
		{
			case 1:
			case 2:
				if(actionFrameo)
				{
					status = 3;
				}
				break;
		}
		super.paintX(g,p);
	}

	/**
	 * Speed boost example: with actionDatIndex 3, move(-3, 0) makes x -7, so absX falls by 7; kind
	 * 2 adds 2 instead, and an axis given 0 is left unchanged.
	 */
	public void move(int x, int y)
	{
		switch(status)
		{
			case 0:
				switch(x)
				{
					case 0:
						break;
					default:
						switch(actionDatIndex)
						{
							case 2:
								if(x < 0)
								{
									x -= 2;
								}else
								{
									x += 2;
								}
								break;
							case 3:
								if(x < 0)
								{
									x -= 4;
								}else
								{
									x += 4;
								}
								break;
						}
						absX += x;
						break;
				}
				switch(y)
				{
					case 0:
						break;
					default:
						switch(actionDatIndex)
						{
							case 2:
								if(y < 0)
								{
									y -= 2;
								}else
								{
									y += 2;
								}
								break;
							case 3:
								if(y < 0)
								{
									y -= 4;
								}else
								{
									y += 4;
								}
								break;
						}
						absY += y;
						break;
				}
				break;
		}
	}

	/**
	 * Sprite index 0 animates with a 150 ms delay and all others with 100. Each zombie starts at
	 * 400,240, facing direction 0 of two.
	 */
	public ZombieSpx(int spxIndex)
	{
		switch(spxIndex)
		{
			case 0:
				actionDelay = 150;
				break;
			default:
				actionDelay = 100;
				break;
		}
		actionDatIndex = spxIndex;
		actionStatus = 0;
		actionWait = actionStatus;
		actionDirect = 0;
		actionDirNum = 2;
		visible = true;
		absX = 400;
		absY = 240;
		ID = GameData.ID++;
		// A copy of the first row: getActionCollis writes into it, so the shared GameData rows
		// stay as they are.
		actionCollis = new int[][]{GameData.ZOMBIE_COLL1[actionDatIndex][0].clone()};
	}

}
