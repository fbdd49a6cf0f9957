/* Stand-in for the WiYun engine's Sequence: runs its actions one after the other. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

public class Sequence extends IntervalAction {
	private final IntervalAction[] actions;
	private int current;

	private Sequence(IntervalAction[] actions) {
		super(0);
		this.actions = actions;
	}

	public static Sequence make(IntervalAction... actions) {
		return new Sequence(actions);
	}

	@Override
	public void start(Node target) {
		super.start(target);
		current = 0;
		if (actions.length > 0)
			actions[0].start(target);
	}

	@Override
	public boolean step(float delta) {
		// This stub advances only the current action on each step and drops the time left when
		// that action ends, so the next action starts one step later. The engine's Sequence
		// instead splits each step's time across its actions.
		if (current < actions.length && actions[current].step(delta) && ++current < actions.length)
			actions[current].start(target);
		return current >= actions.length;
	}

	@Override
	protected void update(float t) {
	}
}
