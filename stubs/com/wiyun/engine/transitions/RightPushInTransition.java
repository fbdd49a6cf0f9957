/* Stand-in for the WiYun engine's right push-in transition; see TransitionScene. */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class RightPushInTransition extends TransitionScene {
	private RightPushInTransition(Scene inScene) {
		super(inScene);
	}

	public static RightPushInTransition make(float duration, Scene inScene) {
		return new RightPushInTransition(inScene);
	}
}
