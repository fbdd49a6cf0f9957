/* Stand-in for the WiYun engine's timed action: update gets the share of its duration that has passed, 0 to 1. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public abstract class IntervalAction extends Action {
	protected final float duration;
	private float elapsed;

	protected IntervalAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(Node target) {
		super.start(target);
		elapsed = 0;
	}

	@Override
	public boolean step(float delta) {
		elapsed += delta;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
		return elapsed >= duration;
	}

	protected abstract void update(float t);
}
