/*
 * Drives a mode-1 run frame by frame through the test clock. The copter holds still before the
 * first touch, and a held touch raises it and hides the start tip. A release lets it fall while
 * the floor list, the obstacles and the distance label move on. Setting the distance just under
 * each level mark raises the level, the speed and the banner.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

import org.junit.Test;

import java.util.List;

/** The first touch starts the run; holding rises, releasing falls; the cave scrolls and levels rise. */
public class FlyTest extends GameTest {
	@Test
	@SuppressWarnings("unchecked")
	public void holdingRisesReleasingFallsAndTheCaveScrolls() {
		FlyLayer fly = startMode(1);
		Node copter = (Node) get(fly, "mRoleUp");
		List<rect_floor> floor = (List<rect_floor>) get(fly, "position_floor");
		List<WYRect> obstacles = (List<WYRect>) get(fly, "obstacle");
		rect_floor first = floor.get(0);
		float y0 = copter.getPositionY();
		// With no touch yet the run has not started, so 0.2 s leaves y unchanged.
		idle(0.2f);
		assertEquals(y0, copter.getPositionY(), 0);
		touch(MotionEvent.ACTION_DOWN, width / 2, height / 2);
		idle(0.2f);
		assertFalse(((Label) get(fly, "mStartTipLable")).isVisible());
		float y1 = copter.getPositionY();
		assertTrue(y1 > y0);
		assertEquals(y1, ((Node) get(fly, "mRoleDown")).getPositionY(), 0);
		touch(MotionEvent.ACTION_UP, width / 2, height / 2);
		// With the list empty, obstacle_prob at 1 and the_gap at 0, the run adds exactly one
		// obstacle within 0.2 s, entering near the right edge.
		obstacles.clear();
		((GameLevel) get(fly, "gameLevel")).obstacle_prob = 1;
		set(fly, "the_gap", 0f);
		idle(0.2f);
		assertTrue(copter.getPositionY() < y1);
		float flyaway = (Float) get(fly, "flyaway");
		assertTrue(flyaway > 0);
		assertEquals((int) flyaway + "m", text(get(fly, "mLabelCurrentDistance")));
		// The first floor segment has scrolled off and been dropped, and the newest one starts at
		// or past the right edge.
		assertFalse(floor.contains(first));
		assertTrue(floor.get(floor.size() - 1).get_startposition() >= width);
		assertEquals(1, obstacles.size());
		float x = obstacles.get(0).origin.x;
		assertTrue(x < width + Utils.unit_width);
		idle(0.02f);
		assertTrue(obstacles.get(0).origin.x < x);
	}

	@Test
	public void passingEachMarkRaisesTheLevel() {
		FlyLayer fly = startMode(1);
		tap(width / 2, height / 2);
		Label level = (Label) get(fly, "LevelStatus");
		Node banner = (Node) get(fly, "levelup");
		GameLevel tuning = (GameLevel) get(fly, "gameLevel");
		int[] marks = { 500, 1000, 2000, 4000, 8000 };
		// These are the speeds expected after each mark, matching grades 1 to 5 of mode 1 in
		// GameLevelTest. Setting 0.1 below a mark lets a single 0.02 s frame carry flyaway past
		// it.
		float[] speeds = { 6, 7, 10, 12, 12 };
		for (int i = 0; i < marks.length; i++) {
			set(fly, "flyaway", marks[i] - 0.1f);
			idle(0.02f);
			assertEquals("等级:" + (i + 1), text(level));
			assertEquals(speeds[i], tuning.speed, 0);
			assertEquals(height / 2, banner.getPositionY(), 3);
		}
		assertEquals(5, log("AudioManager").stream().filter(l -> l.startsWith("playEffect powerup")).count());
		// The banner sits at mid-height right after the level-up and has moved up 0.5 s later.
		idle(0.5f);
		assertTrue(banner.getPositionY() > height / 2 + 10);
	}
}
