/* Stand-in for the WiYun engine's scene: the root the Director runs, as big as the window. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYSize;

public class Scene extends Node {
	public Scene() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
	}

	public static Scene make() {
		return new Scene();
	}
}
