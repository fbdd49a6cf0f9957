/* Stand-in for the WiYun engine's Animate: shows the frames of an Animation on a sprite in turn. */
package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

public class Animate extends IntervalAction {
	private final Animation animation;

	private Animate(Animation animation) {
		super(animation.delay * animation.frames.length);
		this.animation = animation;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation);
	}

	@Override
	protected void update(float t) {
		int frame = Math.min(animation.frames.length - 1, (int) (t * animation.frames.length));
		((Sprite) target).setTexture(Texture2D.makePNG(animation.frames[frame]));
	}
}
