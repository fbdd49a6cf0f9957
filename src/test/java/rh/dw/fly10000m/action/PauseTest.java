/*
 * Shows the pause layer from the corner pause button and from the activity pausing, and checks
 * that the distance freezes and the music pauses. A tap on the layer resumes the run. Its quit
 * button ends the Director and kills the process.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Process;

import com.wiyun.engine.nodes.Layer;

import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;

/** The pause button and the activity going to the background show the pause dialog. */
public class PauseTest extends GameTest {
	@Test
	public void pauseResumeBackgroundAndQuit() {
		FlyLayer fly = startMode(1);
		tap(width / 2, height / 2);
		idle(0.1f);
		// The pause button is at the bottom-left corner in engine coordinates.
		tap(10, 10);
		Layer dialog = (Layer) get(fly, "mPauseLayer");
		assertTrue(dialog.isVisible());
		float distance = (Float) get(fly, "flyaway");
		idle(0.3f);
		assertEquals(distance, (Float) get(fly, "flyaway"), 0);
		assertTrue(log("AudioManager").contains("pauseBackgroundMusic: paused"));
		tap(width / 2, height / 2);
		assertFalse(dialog.isVisible());
		idle(0.1f);
		assertTrue((Float) get(fly, "flyaway") > distance);
		controller.pause();
		idle(0);
		assertTrue(dialog.isVisible());
		controller.resume();
		// This is the pause layer's quit button, at a quarter of the height.
		tap(width / 2, height / 4);
		assertTrue(log("Director").contains("ended"));
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
