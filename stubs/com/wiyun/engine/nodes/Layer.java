/* Stand-in for the WiYun engine's layer: as big as the window, and takes keys and touches when enabled. */
package com.wiyun.engine.nodes;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.types.WYSize;

public class Layer extends Node {
	boolean keyEnabled;
	boolean touchEnabled;

	public Layer() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
	}

	public static Layer make() {
		return new Layer();
	}

	public void setKeyEnabled(boolean enabled) {
		keyEnabled = enabled;
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean wyKeyDown(KeyEvent event) {
		return false;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesCancelled(MotionEvent event) {
		return false;
	}
}
