/* Stand-in for the WiYun engine's rect type: origin at the bottom left, as in the engine. */
package com.wiyun.engine.types;

public class WYRect {
	public WYPoint origin;
	public WYSize size;

	public static WYRect make(float x, float y, float width, float height) {
		WYRect r = new WYRect();
		r.origin = WYPoint.make(x, y);
		r.size = new WYSize();
		r.size.width = width;
		r.size.height = height;
		return r;
	}

	public static WYRect make(WYPoint origin, WYSize size) {
		return make(origin.x, origin.y, size.width, size.height);
	}

	public static WYRect makeZero() {
		return make(0, 0, 0, 0);
	}

	/** True when the two rects share some area; rects that only touch do not intersect. */
	public boolean isIntersect(WYRect r) {
		return origin.x < r.origin.x + r.size.width && r.origin.x < origin.x + size.width
				&& origin.y < r.origin.y + r.size.height && r.origin.y < origin.y + size.height;
	}
}
