/*
 * Pausing during the loading timer holds the menu, and the mode loads after resume. Pausing a
 * started run shows the pause layer and freezes the distance. Destroying the activity ends the
 * Director and leaves no scene.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Layer;

import org.junit.Test;

/** Leaving pauses the engine and a running game, coming back resumes it, destroying ends it. */
public class LifecycleTest extends GameTest {
	@Test
	public void leavingPausesComingBackResumesDestroyingEnds() {
		tap(width / 2, height * 4 / 6);
		controller.pause();
		// 1 s is past the half-second load used elsewhere, so a remaining Entrance shows the timer
		// is held while paused.
		idle(1);
		assertTrue(scene() instanceof Entrance);
		controller.resume();
		idle(0.6f);
		FlyLayer fly = find(FlyLayer.class);
		tap(width / 2, height / 2);
		idle(0.1f);
		controller.pause();
		idle(0);
		assertTrue(((Layer) get(fly, "mPauseLayer")).isVisible());
		float distance = (Float) get(fly, "flyaway");
		idle(0.5f);
		assertEquals(distance, (Float) get(fly, "flyaway"), 0);
		controller.resume();
		controller.stop().destroy();
		assertTrue(log("Director").contains("ended"));
		assertNull(scene());
	}
}
