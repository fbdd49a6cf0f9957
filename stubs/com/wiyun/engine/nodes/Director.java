/*
 * Stand-in for the WiYun engine's Director. It renders nothing: it keeps the running scene, the
 * window size and the context of the newest WYGLSurfaceView, tells the lifecycle listeners of the
 * surface and of its own state, and runs a frame clock on the main looper (about 60 frames a
 * second) that advances the timers and actions of the running scene's nodes and calls jDraw of
 * the nodes that registered for it. It also routes the view's touches and keys into the scene.
 */
package com.wiyun.engine.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.opengl.WYGLSurfaceView;
import com.wiyun.engine.transitions.TransitionScene;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.Collections;

import javax.microedition.khronos.opengles.GL10;

public class Director {
	public interface IDirectorLifecycleListener {
		void onSurfaceCreated();

		void onSurfaceChanged(int width, int height);

		void onSurfaceDestroyed();

		void onDirectorResumed();

		void onDirectorPaused();

		void onDirectorEnded();

		void onDirectorScreenCaptured(String fileName);
	}

	private static final String TAG = "Director";
	private static final long FRAME_MILLIS = 16;
	private static final Director sInstance = new Director();

	/** No GL context exists here, so this stays null. */
	public GL10 gl;

	private Context context;
	private final WYSize windowSize = new WYSize();
	private final ArrayList<IDirectorLifecycleListener> listeners = new ArrayList<IDirectorLifecycleListener>();
	private Scene runningScene;
	private boolean paused;
	private boolean uiPaused;
	private Button pressed;
	private Handler handler;
	private long lastFrame;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			nextFrame();
		}
	};

	public static Director getInstance() {
		return sInstance;
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		return windowSize;
	}

	public void addLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.add(listener);
	}

	public void removeLifecycleListener(IDirectorLifecycleListener listener) {
		listeners.remove(listener);
	}

	public void attachView(WYGLSurfaceView view) {
		context = view.getContext();
	}

	/** The view got its size: it becomes the window size before the listeners hear of it. */
	public void surfaceChanged(int width, int height) {
		windowSize.width = width;
		windowSize.height = height;
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onSurfaceCreated();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onSurfaceChanged(width, height);
		startClock();
	}

	public void runWithScene(Scene scene) {
		setScene(scene);
	}

	public void replaceScene(Scene scene) {
		if (scene instanceof TransitionScene)
			scene = ((TransitionScene) scene).getInScene();
		setScene(scene);
	}

	private void setScene(Scene scene) {
		runningScene = scene;
		pressed = null;
		StringBuilder s = new StringBuilder(scene.getClass().getSimpleName());
		for (Node child : scene.children)
			s.append(s.indexOf("[") < 0 ? "[" : ", ").append(child.getClass().getSimpleName());
		Log.i(TAG, "running scene " + s + (s.indexOf("[") < 0 ? "" : "]"));
		startClock();
	}

	/** Stops the timers and actions; input goes on. */
	public void pauseUI() {
		uiPaused = true;
	}

	public void resumeUI() {
		uiPaused = false;
	}

	public void pause() {
		paused = true;
		stopClock();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorPaused();
	}

	public void resume() {
		paused = false;
		startClock();
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorResumed();
	}

	public void end() {
		stopClock();
		runningScene = null;
		Log.i(TAG, "ended");
		for (IDirectorLifecycleListener l : new ArrayList<IDirectorLifecycleListener>(listeners))
			l.onDirectorEnded();
	}

	private void startClock() {
		stopClock();
		if (runningScene == null || paused)
			return;
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MILLIS);
	}

	private void stopClock() {
		if (handler != null)
			handler.removeCallbacks(frame);
	}

	private void nextFrame() {
		long now = SystemClock.uptimeMillis();
		float delta = (now - lastFrame) / 1000f;
		lastFrame = now;
		ArrayList<Node> nodes = nodes();
		if (!uiPaused) {
			for (Node n : nodes)
				n.tick(delta);
		}
		for (Node n : nodes) {
			if (n.javaVirtualMethods != null && n.isShown())
				n.javaVirtualMethods.jDraw();
		}
		if (runningScene != null && !paused) {
			handler.removeCallbacks(frame);
			handler.postDelayed(frame, FRAME_MILLIS);
		}
	}

	/** The running scene's nodes, back to front. */
	private ArrayList<Node> nodes() {
		ArrayList<Node> nodes = new ArrayList<Node>();
		if (runningScene != null)
			runningScene.collect(nodes);
		return nodes;
	}

	/**
	 * A touch at (x, y), origin bottom left, goes to the topmost shown button under it, else to the
	 * touch-enabled layers, front first, until one returns true.
	 */
	public void dispatchTouch(MotionEvent event, float x, float y) {
		int action = event.getActionMasked();
		ArrayList<Node> nodes = nodes();
		Collections.reverse(nodes);
		if (action == MotionEvent.ACTION_DOWN) {
			pressed = null;
			for (Node n : nodes) {
				if (n instanceof Button && n.isShown() && ((Button) n).contains(x, y)) {
					pressed = (Button) n;
					pressed.setSelected(true);
					return;
				}
			}
		}
		if (pressed != null) {
			if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				Button button = pressed;
				pressed = null;
				button.setSelected(false);
				if (action == MotionEvent.ACTION_UP && button.contains(x, y))
					button.click();
			}
			return;
		}
		for (Node n : nodes) {
			if (!(n instanceof Layer) || !((Layer) n).touchEnabled)
				continue;
			Layer layer = (Layer) n;
			boolean handled = false;
			if (action == MotionEvent.ACTION_DOWN)
				handled = layer.wyTouchesBegan(event);
			else if (action == MotionEvent.ACTION_MOVE)
				handled = layer.wyTouchesMoved(event);
			else if (action == MotionEvent.ACTION_UP)
				handled = layer.wyTouchesEnded(event);
			else if (action == MotionEvent.ACTION_CANCEL)
				handled = layer.wyTouchesCancelled(event);
			if (handled)
				return;
		}
	}

	/** A key goes to the key-enabled layers, front first, until one returns true. */
	public boolean dispatchKey(KeyEvent event) {
		ArrayList<Node> nodes = nodes();
		Collections.reverse(nodes);
		for (Node n : nodes) {
			if (n instanceof Layer && ((Layer) n).keyEnabled && ((Layer) n).wyKeyDown(event))
				return true;
		}
		return false;
	}
}
