/* Stand-in for the WiYun engine's dp helper: scales by the display density of the Director's context. */
package com.wiyun.engine.utils;

import com.wiyun.engine.nodes.Director;

public class ResolutionIndependent {
	public static float resolveDp(int dp) {
		return dp * Director.getInstance().getContext().getResources().getDisplayMetrics().density;
	}
}
