/* Stand-in for the WiYun engine's point type. */
package com.wiyun.engine.types;

public class WYPoint {
	public float x;
	public float y;

	public static WYPoint make(float x, float y) {
		WYPoint p = new WYPoint();
		p.x = x;
		p.y = y;
		return p;
	}

	public static WYPoint makeZero() {
		return make(0, 0);
	}
}
