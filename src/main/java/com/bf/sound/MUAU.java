/*
 * Constants for MuAuPlayer: DIS and LOAD are its loaded state, and AU_0 to AU_5 are the keys of
 * its six sound effects.
 */
package com.bf.sound;

public class MUAU
{
	public static int DIS = 0;
	public static int LOAD = 1;

	public static int AU_0 = 0;
	public static int AU_1 = 1;
	public static int AU_2 = 2;
	public static int AU_3 = 3;
	public static int AU_4 = 4;
	public static int AU_5 = 5;

}
