/*
 * Checks FlyLayer.crossRect on rectangles that overlap, touch or lie apart. It then moves the
 * copter sprite by reflection into the floor band, the ceiling band and an added obstacle.
 * conflictDetection must report each case and record the overlap.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;

import org.junit.Test;

import java.util.List;

/** FlyLayer's collision rules. */
public class CollisionTest extends GameTest {
	private static void assertRect(float x, float y, float w, float h, WYRect r) {
		assertEquals(x, r.origin.x, 0);
		assertEquals(y, r.origin.y, 0);
		assertEquals(w, r.size.width, 0);
		assertEquals(h, r.size.height, 0);
	}

	@Test
	public void crossRectIsTheOverlapOrZero() {
		FlyLayer fly = startMode(1);
		// Squares at (0,0) and (5,5), both 10 wide, share the 5 by 5 square from (5,5). Edges that
		// only touch, as at x = 10, count as no overlap and give a zero rectangle.
		assertRect(5, 5, 5, 5, fly.crossRect(WYRect.make(0, 0, 10, 10), WYRect.make(5, 5, 10, 10)));
		assertRect(0, 0, 0, 0, fly.crossRect(WYRect.make(0, 0, 10, 10), WYRect.make(10, 0, 10, 10)));
		assertRect(0, 0, 0, 0, fly.crossRect(WYRect.make(0, 0, 10, 10), WYRect.make(30, 30, 10, 10)));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void theCopterCrashesIntoFloorCeilingAndObstacle() {
		FlyLayer fly = startMode(1);
		Node copter = (Node) get(fly, "mRoleUp");
		float floor = 2.5f * Utils.unit_height;
		copter.setPosition(100, height / 2);
		assertFalse(fly.conflictDetection());
		// The copter's centre is half its height plus 1 below the floor top minus nothing, so its
		// bottom edge sits at floor - 1. The overlap is therefore 1 high, starting at floor - 1.
		copter.setPosition(100, floor + copter.getHeight() / 2 - 1);
		assertTrue(fly.conflictDetection());
		WYRect overlap = (WYRect) get(fly, "confictWYRect");
		assertEquals(floor - 1, overlap.origin.y, 0.001);
		assertEquals(1, overlap.size.height, 0.001);
		copter.setPosition(100, height - floor - copter.getHeight() / 2 + 1);
		assertTrue(fly.conflictDetection());
		copter.setPosition(100, height / 2);
		((List<WYRect>) get(fly, "obstacle")).add(WYRect.make(110, height / 2 + 5, 8, 40));
		assertTrue(fly.conflictDetection());
	}
}
