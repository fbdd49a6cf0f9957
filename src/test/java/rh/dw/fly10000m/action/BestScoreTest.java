/*
 * Crashes a mode-0 run at 300 m and checks that only that mode's best-score key changes. It then
 * replays and checks that 100 m keeps the best at 300.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The best score of each mode. */
public class BestScoreTest extends GameTest {
	@Test
	public void savedUnderItsModeOnlyWhenBeatenAndShownAtTheNextRun() {
		crash(startMode(0), 300);
		assertEquals(300, (int) Utils.getFloatFormShare("atempt_best_score"));
		assertEquals(0, Utils.getFloatFormShare("normal_best_score"), 0);
		assertEquals(0, Utils.getFloatFormShare("hard_best_score"), 0);
		// 1.1 s outlasts the 1 s game-over delay, so the tap below lands on the replay button.
		idle(1.1f);
		tap(width / 4, height * 0.4f);
		FlyLayer again = find(FlyLayer.class);
		assertEquals("300m", text(get(again, "mLabelFarmostDistance")));
		crash(again, 100);
		assertEquals(300, (int) Utils.getFloatFormShare("atempt_best_score"));
	}
}
