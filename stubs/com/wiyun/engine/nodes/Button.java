/*
 * Stand-in for the WiYun engine's button: shows its selected texture while pressed and calls the
 * target's no-argument method when a touch is released on it (the Director routes the touches).
 */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class Button extends Sprite {
	private final Texture2D normal;
	private final Texture2D selected;
	private final TargetSelector selector;

	private Button(Texture2D normal, Texture2D selected, TargetSelector selector) {
		super(normal);
		this.normal = normal;
		this.selected = selected;
		this.selector = selector;
	}

	public static Button make(int normalResId, int selectedResId, Node target, String method) {
		return new Button(Texture2D.makePNG(normalResId), Texture2D.makePNG(selectedResId),
				new TargetSelector(target, method, null));
	}

	boolean contains(float x, float y) {
		float left = worldX(), bottom = worldY();
		return x >= left && x <= left + getWidth() && y >= bottom && y <= bottom + getHeight();
	}

	void setSelected(boolean pressed) {
		setTexture(pressed ? selected : normal);
	}

	void click() {
		selector.invoke(0);
	}
}
