/* Stand-in for the WiYun engine's action: run by a node, advanced by the Director's frame clock. */
package com.wiyun.engine.actions;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.nodes.Node;

public abstract class Action extends BaseObject {
	protected Node target;

	public void start(Node target) {
		this.target = target;
	}

	/** Advances the action by delta seconds; true once it is done. */
	public abstract boolean step(float delta);
}
