/* Stand-in for the WiYun engine's tiled sprite: its texture repeated over its size, scrolled by offsetBy. */
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

public class TiledSprite extends Sprite {
	private float offsetX, offsetY;

	protected TiledSprite(Texture2D texture) {
		super(texture);
	}

	public static TiledSprite make(Texture2D texture) {
		return new TiledSprite(texture);
	}

	public void setTileDirection(boolean horizontal, boolean vertical) {
	}

	public void setSpacing(int x, int y) {
	}

	public void offsetBy(float dx, float dy) {
		offsetX += dx;
		offsetY += dy;
	}
}
