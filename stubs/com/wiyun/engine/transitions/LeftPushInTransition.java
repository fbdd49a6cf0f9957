/* Stand-in for the WiYun engine's left push-in transition; see TransitionScene. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class LeftPushInTransition extends TransitionScene {
	private LeftPushInTransition(Scene inScene) {
		super(inScene);
	}

	public static LeftPushInTransition make(float duration, Scene inScene) {
		return new LeftPushInTransition(inScene);
	}
}
