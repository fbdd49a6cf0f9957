/*
 * Starts a mode-1 run and checks that the back key toggles the pause layer, freezing and then
 * resuming the distance. A suspend broadcast while the layer shows must neither hide it nor pause
 * the music a second time.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.wiyun.engine.nodes.Layer;

import org.junit.Test;

/** The pause dialog's back key and suspend broadcast rules. */
public class PauseDialogTest extends GameTest {
	/**
	 * Mode 1 plus a first tap means the copter is flying and flyaway grows with the clock.
	 */
	private FlyLayer run() {
		FlyLayer fly = startMode(1);
		tap(width / 2, height / 2);
		return fly;
	}

	@Test
	public void theBackKeyShowsAndHidesTheDialog() {
		FlyLayer fly = run();
		assertTrue(back());
		Layer dialog = (Layer) get(fly, "mPauseLayer");
		assertTrue(dialog.isVisible());
		float distance = (Float) get(fly, "flyaway");
		idle(0.2f);
		assertEquals(distance, (Float) get(fly, "flyaway"), 0);
		assertTrue(back());
		assertFalse(dialog.isVisible());
		idle(0.1f);
		assertTrue((Float) get(fly, "flyaway") > distance);
		assertTrue(back());
		assertTrue(dialog.isVisible());
	}

	@Test
	public void aSuspendWhileTheDialogShowsDoesNotPauseAgain() {
		FlyLayer fly = run();
		back();
		// The music pauses are counted before the broadcast, and an equal count after it proves
		// the broadcast added none.
		long pauses = log("AudioManager").stream().filter(l -> l.startsWith("pauseBackgroundMusic")).count();
		activity.sendBroadcast(new Intent("android.intent.action.ACTION_ACTIVITY_SUSPEND"));
		idle(0);
		assertTrue(((Layer) get(fly, "mPauseLayer")).isVisible());
		assertEquals(pauses, log("AudioManager").stream().filter(l -> l.startsWith("pauseBackgroundMusic")).count());
	}
}
