/*
 * Static tables and counters for a level: background image indices, zombie counts per level,
 * collision rectangles per zombie type and frame, an offset sequence and a fixed list of 40 bomb
 * positions. Every bomb position lies within the 800 by 480 screen.
 */
package com.bf.tool;

public class GameData {

	public static int gameLayer;
	public static final int[] bgImg=new int[]{28,29,26,27};
	
	//custom
	public static int ID;
	/**
	 * Sixteen entries rising from 6 to 50, so any index used to read this must stay within 0 to
	 * 15.
	 */
	public static final int[] gameZombieNum=new int[]{6,7,8,9,10,15,20,20,25,25,30,30,35,40,45,50};
	public static int maxZombieNum;
	public static int zombie1Num;
	public static int zombie2Num;
	public static final int ZOMBIE_LEFT=0;
	public static final int ZOMBIE_RIGHT=1;
	
	public static final int addSpeed1=2;
	public static final int addSpeed2=4;
	
	
	/**
	 * Four outer entries, the same count as ZOMBIE_0 to ZOMBIE_3, each holding rectangles of four
	 * ints. Type 0 has one inner rectangle and the others have two, so callers cannot assume a
	 * fixed inner length.
	 */
	public static final int[][][] ZOMBIE_COLL=new int[][][]{
			{
				{-24,-17,60,20}
			},
			{
				{-33,-21,58,23},{-14,-23,55,20}
			},
			{
				{-30,-23,53,20},{-20,-28,55,22}
			},
			{
				{-30,-23,53,20},{-20,-28,55,22}
			}
	};
	
	/**
	 * Same outer and inner shape as ZOMBIE_COLL for types 1 to 3, with taller boxes whose second
	 * value is between -121 and -141. The type 0 entry holds only a one-element array.
	 */
	public static final int[][][] ZOMBIE_COLL1=new int[][][]{
			{
				new int[1]
			},
			{
				{-60,-125,100,140},{-35,-125,94,140}
			},
			{
				{-55,-127,101,140},{-45,-121,102,140}
			},
			{
				{-61,-140,106,141},{-45,-141,99,142}
			}
	};
	
	
	/**
	 * Twelve offsets; the first ten form two rise-and-fall runs (5,8,10,8,5 and 0,3,5,3,0).
	 */
	public static final int[] bomOff=new int[]{
			5,8,10,8,5,
			0,3,5,3,0,
			2,0
	};
	
	
	
	public static final int MISSILE=0;
	public static final int BOMB=1;
	
	public static final int ZOMBIE_0=0;
	public static final int ZOMBIE_1=1;
	public static final int ZOMBIE_2=2;
	public static final int ZOMBIE_3=3;
	
	
	/**
	 * Forty fixed x,y points, with x from 59 to 772 and y from 80 to 424.
	 */
	public static final int[][] bombPoint=new int[][]{
			{689,150},
			{689,214},
			{692,261},
			{697,319},
			{671,391},
			{598,396},
			{609,343},
			{567,277},
			{618,209},
			{553,148},
			{464,204},
			{450,128},
			{376,163},
			{335,110},
			{377,324},
			{390,242},
			{504,314},
			{455,414},
			{353,424},
			{271,417},
			{439,372},
			{265,364},
			{185,318},
			{289,250},
			{264,185},
			{215,139},
			{179,95},
			{240,81},
			{84,101},
			{127,156},
			{86,211},
			{170,251},
			{75,299},
			{59,370},
			{163,423},
			{136,365},
			{766,215},
			{772,355},
			{717,80},
			{409,81}
	
	};
}
