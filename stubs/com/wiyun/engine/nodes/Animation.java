/* Stand-in for the WiYun engine's frame animation: drawable frames shown one after another, each for the given seconds. */
package com.wiyun.engine.nodes;

public class Animation {
	public final float delay;
	public final int[] frames;

	public Animation(int id, float delay, int[] frames) {
		this.delay = delay;
		this.frames = frames;
	}
}
