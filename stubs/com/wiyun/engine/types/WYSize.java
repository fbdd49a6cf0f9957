/* Stand-in for the WiYun engine's size type. */
package com.wiyun.engine.types;

public class WYSize {
	public float width;
	public float height;
}
