/*
 * Drives the WiGame challenge flow from a mode-1 crash through the game-over challenge button and
 * the logged send. The send must start a new run at the sent distance, and that run's crash must
 * log the result. A challenge without a blob must leave the menu running.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.wiyun.game.WiGameAllClient;
import com.wiyun.game.model.ChallengeRequest;

import org.junit.Test;

/** A sent challenge comes back as a run of its mode against its distance. */
public class ChallengeTest extends GameTest {
	@Test
	public void aSentChallengeStartsItsModeAndItsCrashSubmitsTheResult() {
		FlyLayer fly = startMode(1);
		crash(fly, 321);
		idle(1.1f);
		// The tap is the player sending a challenge for the 321 m just flown.
		tap(width / 4, height * 0.2f);
		assertTrue(log("WiGame").contains("sendChallenge 52e6228279fca798 score 321 blob 1 leaderboard e0d94fac9a529af2"));
		FlyLayer challenged = find(FlyLayer.class);
		assertNotSame(fly, challenged);
		assertEquals(1, challenged.mode);
		// fDistance holds the distance to beat, taken from the sent score of 321.
		assertEquals(321f, challenged.fDistance, 0);
		assertFalse(challenged.currentId.isEmpty());
		crash(challenged, 400);
		assertTrue(log("WiGame").contains("submitChallengeResult " + challenged.currentId + " result 79 score 400"));
	}

	@Test
	public void aChallengeWithoutABlobLeavesTheMenuRunning() {
		((WiGameAllClient) get(activity, "mClient")).wyPlayChallenge(new ChallengeRequest("c", 10, null));
		idle(0.1f);
		assertTrue(scene() instanceof Entrance);
	}
}
