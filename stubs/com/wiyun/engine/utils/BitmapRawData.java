/* Stand-in for the WiYun engine's raw RGBA bitmap holder. */
package com.wiyun.engine.utils;

public class BitmapRawData {
	public int width;
	public int height;
	public byte[] data;
}
