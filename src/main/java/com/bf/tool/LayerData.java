/*
 * Mutable kill counters plus two constant per-level steps.
 */
package com.bf.tool;

public class LayerData {

	public static int killLevel;
	public static int killNum;
	public static final int scoreo = 300;//关卡分数差
	public static final int layero = 12;//关卡值差
}
