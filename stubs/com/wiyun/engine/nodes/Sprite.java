/* Stand-in for the WiYun engine's sprite: a node as big as its texture. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class Sprite extends Node {
	private Texture2D texture;

	protected Sprite(Texture2D texture) {
		setTexture(texture);
	}

	public static Sprite make(Texture2D texture) {
		return new Sprite(texture);
	}

	public static Sprite make(int resId) {
		return make(Texture2D.makePNG(resId));
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		setContentSize(texture.getWidth(), texture.getHeight());
	}
}
