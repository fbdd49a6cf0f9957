/* Stand-in for the WiYun engine's GL primitives: there is no renderer here, so nothing is drawn. */
package com.wiyun.engine.opengl;

import com.wiyun.engine.types.WYColor4B;
import com.wiyun.engine.types.WYRect;

public class Primitives {
	public static void drawCircle(float x, float y, float radius, float angle, int segments, boolean lineToCenter) {
	}

	public static void drawSolidRect(WYRect rect, WYColor4B color) {
	}
}
