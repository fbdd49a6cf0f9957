/*
 * Stand-in for the WiYun engine's scene transitions: with no renderer there is no push to draw,
 * so the Director goes straight to the scene that the transition ends on.
 */
package com.wiyun.engine.transitions;

import com.wiyun.engine.nodes.Scene;

public class TransitionScene extends Scene {
	private final Scene inScene;

	protected TransitionScene(Scene inScene) {
		this.inScene = inScene;
	}

	public Scene getInScene() {
		return inScene;
	}
}
