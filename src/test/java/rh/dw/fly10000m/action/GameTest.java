package rh.dw.fly10000m.action;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the game from its launcher activity and drives it as a player does: taps on the view
 * (in engine coordinates, origin bottom left), the back key and the frame clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<Fly10000m> controller;
	protected Fly10000m activity;
	protected float width, height;

	@Before
	public void startApp() {
		controller = Robolectric.buildActivity(Fly10000m.class).setup();
		activity = controller.get();
		width = activity.mGLView.getWidth();
		height = activity.mGLView.getHeight();
	}

	protected void touch(int action, float x, float y) {
		activity.mGLView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, height - y, 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0);
	}

	protected boolean back() {
		boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0);
		return handled;
	}

	protected void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Taps a menu mode button (0, 1, 2) and waits out the loading timer. */
	protected FlyLayer startMode(int mode) {
		tap(width / 2, height * (5 - mode) / 6);
		idle(0.6f);
		return find(FlyLayer.class);
	}

	/** Puts the copter on the floor: the next frame crashes it. */
	protected void crash(FlyLayer fly, float distance) {
		tap(width / 2, height / 2);
		set(fly, "flyaway", distance);
		((Node) get(fly, "mRoleDown")).setPosition(100, 0);
		idle(0.02f);
	}

	protected List<String> log(String tag) {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			lines.add(item.msg);
		return lines;
	}

	protected static String text(Object label) {
		return (String) get(label, "text");
	}

	protected Node scene() {
		return (Node) get(Director.getInstance(), "runningScene");
	}

	/** The first node of that class in the running scene, or null. */
	protected <T> T find(Class<T> type) {
		List<T> found = findAll(scene(), type);
		return found.isEmpty() ? null : found.get(0);
	}

	/** The nodes of that class at and below the node, back to front. */
	@SuppressWarnings("unchecked")
	protected <T> List<T> findAll(Node node, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(node))
			found.add((T) node);
		for (Node child : (List<Node>) get(node, "children"))
			found.addAll(findAll(child, type));
		return found;
	}

	protected static Object get(Object target, String name) {
		try {
			return field(target, name).get(target);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Object target, String name, Object value) {
		try {
			field(target, name).set(target, value);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static Field field(Object target, String name) {
		for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new AssertionError("no field " + name);
	}
}
