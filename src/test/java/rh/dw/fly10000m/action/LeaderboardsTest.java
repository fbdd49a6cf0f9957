package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The menu's WiGame button opens the leaderboards (view score: GameOverTest). */
public class LeaderboardsTest extends GameTest {
	@Test
	public void wiGameButtonOpensTheLeaderboards() {
		tap(width / 2, height / 6);
		assertEquals("openLeaderboards", log("WiGame").get(1));
	}
}
