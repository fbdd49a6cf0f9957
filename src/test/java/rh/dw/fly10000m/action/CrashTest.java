/*
 * Crashes a mode-1 run at 1500 m and checks every effect of a crash. The flying sprite hides, a
 * new crash sprite shows, the crash effect plays, and the best score is saved and submitted. One
 * achievement unlocks, the distance freezes, and the game-over layer waits about one second.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Node;

import org.junit.Test;

import java.util.List;

/** A crash stops the run, saves and submits the score, and shows the game-over screen 1 s later. */
public class CrashTest extends GameTest {
	@Test
	public void crashSavesSubmitsUnlocksAndShowsGameOver() {
		FlyLayer fly = startMode(1);
		Node crashSprite = (Node) get(fly, "mRoleCrash");
		crash(fly, 1500);
		assertFalse(((Node) get(fly, "mRoleUp")).isVisible());
		// The crash builds a fresh crash sprite rather than showing the one made at start.
		assertNotSame(crashSprite, get(fly, "mRoleCrash"));
		assertTrue(((Node) get(fly, "mRoleCrash")).isVisible());
		assertTrue(log("AudioManager").contains("playEffect crash at volume 0.8"));
		assertEquals(1500, (int) Utils.getFloatFormShare("normal_best_score"));
		List<String> game = log("WiGame");
		assertTrue(game.contains("submitScore e0d94fac9a529af2 1500"));
		assertTrue(game.contains("unlockAchievement d124d7d578803155"));
		assertFalse(game.contains("unlockAchievement d9d6581c86904866"));
		float distance = (Float) get(fly, "flyaway");
		idle(0.5f);
		assertEquals(distance, (Float) get(fly, "flyaway"), 0);
		// There is nothing at 0.5 s and a layer at 1.1 s, so the game-over layer arrives between
		// the two.
		assertNull(find(GameoverLayer.class));
		idle(0.6f);
		assertTrue(find(GameoverLayer.class) != null);
	}
}
