/*
 * Holds a player tip advising that turning sound off improves performance; every other string and
 * array here is empty.
 */
package com.bf.tool;

public class StrData {
	public static final String soundTip="温馨提示:关闭游戏声音,将提高游戏的整体性能哦!";
	public static final String about="";
	public static final String help="";
	public static final String[] techer=new String[]{};
	public static final String[] gameStory=new String[]{};
	public static final String[] layerStr=new String[]{};
	public static final String[][] jsStr=new String[][]{};
	public static final String[][] shopObj=new String[][]{};

}
