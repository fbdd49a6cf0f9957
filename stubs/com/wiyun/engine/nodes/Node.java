/*
 * Stand-in for the WiYun engine's scene graph node: children in z order with tags, position,
 * anchor, size, visibility, alpha and colour, and the timers and actions that the Director's
 * frame clock advances. Nothing is rendered.
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.BaseObject;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.List;

public class Node extends BaseObject {
	Node parent;
	final ArrayList<Node> children = new ArrayList<Node>();
	private int zOrder;
	private int tag;
	private float x, y, width, height;
	private float anchorX = 0.5f, anchorY = 0.5f;
	private boolean relativeAnchorPoint = true;
	private boolean visible = true;
	private int alpha = 255;
	private WYColor3B color = new WYColor3B(255, 255, 255);
	private final ArrayList<Timer> timers = new ArrayList<Timer>();
	private final ArrayList<Action> actions = new ArrayList<Action>();
	INodeVirtualMethods javaVirtualMethods;

	private static class Timer {
		TargetSelector selector;
		float delay;
		float elapsed;
		boolean once;
	}

	public void addChild(Node child) {
		addChild(child, 0);
	}

	public void addChild(Node child, int z) {
		child.parent = this;
		child.zOrder = z;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z)
			i--;
		children.add(i, child);
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node child : children)
			child.parent = null;
		children.clear();
	}

	/** Moves the child above its siblings. */
	public void bringToFront(Node child) {
		if (children.remove(child))
			addChild(child, children.isEmpty() ? child.zOrder : Math.max(child.zOrder, children.get(children.size() - 1).zOrder));
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void setPosition(WYPoint p) {
		setPosition(p.x, p.y);
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchorPercent(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setRelativeAnchorPoint(boolean relative) {
		relativeAnchorPoint = relative;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setAlpha(int alpha) {
		this.alpha = alpha;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}

	public void setNoDraw(boolean noDraw) {
	}

	public void setJavaVirtualMethods(INodeVirtualMethods methods) {
		javaVirtualMethods = methods;
	}

	/** Calls the selector every frame with the frame's delta. */
	public void schedule(TargetSelector selector) {
		addTimer(selector, 0, false);
	}

	/** Calls the selector once, after the delay in seconds. */
	public void scheduleOnce(TargetSelector selector, float delay) {
		addTimer(selector, delay, true);
	}

	private void addTimer(TargetSelector selector, float delay, boolean once) {
		Timer t = new Timer();
		t.selector = selector;
		t.delay = delay;
		t.once = once;
		timers.add(t);
	}

	public void runAction(Action action) {
		action.start(this);
		actions.add(action);
	}

	/** Bottom-left corner in the parent's space. */
	float originX() {
		return relativeAnchorPoint ? x - anchorX * width : x;
	}

	float originY() {
		return relativeAnchorPoint ? y - anchorY * height : y;
	}

	float worldX() {
		return (parent == null ? 0 : parent.worldX()) + originX();
	}

	float worldY() {
		return (parent == null ? 0 : parent.worldY()) + originY();
	}

	/** True when this node and all its parents are visible. */
	boolean isShown() {
		return visible && (parent == null || parent.isShown());
	}

	/** This node and all below it, back to front. */
	void collect(List<Node> out) {
		out.add(this);
		for (Node child : new ArrayList<Node>(children))
			child.collect(out);
	}

	/** One frame of this node's timers and actions. */
	void tick(float delta) {
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (!t.once) {
				t.selector.invoke(delta);
				continue;
			}
			t.elapsed += delta;
			if (t.elapsed >= t.delay) {
				timers.remove(t);
				t.selector.invoke(t.elapsed);
			}
		}
		for (Action a : new ArrayList<Action>(actions)) {
			if (a.step(delta))
				actions.remove(a);
		}
	}
}
