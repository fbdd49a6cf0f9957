/*
 * Stand-in for the WiYun engine's GL surface view: a plain View with no GL surface. Its size
 * goes to the Director as the window size, and its touches (turned to engine coordinates,
 * origin bottom left) and keys go to the Director's running scene.
 */
package com.wiyun.engine.opengl;

import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.nodes.Director;

public class WYGLSurfaceView extends View {
	public WYGLSurfaceView(Context context) {
		super(context);
		setFocusable(true);
		setFocusableInTouchMode(true);
		requestFocus();
		Director.getInstance().attachView(this);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
		Director.getInstance().surfaceChanged(width, height);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		Director.getInstance().dispatchTouch(event, event.getX(), getHeight() - event.getY());
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return Director.getInstance().dispatchKey(event) || super.onKeyDown(keyCode, event);
	}
}
