/* Stand-in for the WiYun engine's callbacks into a Java node; the Director calls jDraw each frame. */
package com.wiyun.engine.nodes;

public interface INodeVirtualMethods {
	void jDraw();

	void jOnEnter();

	void jOnExit();

	void jOnEnterTransitionDidFinish();
}
