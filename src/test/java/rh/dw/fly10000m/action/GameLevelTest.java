/*
 * Builds a GameLevel for each mode and grade, calls setMode and then setLevel, and compares the
 * tuning fields with ROWS. Grades out of range fall back to mode 1's grade-0 row, and an unknown
 * mode changes nothing.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The tuning table of GameLevel.setLevel. */
public class GameLevelTest extends GameTest {
	/** speed, up, down, gap as a share of the width, obstacle_prob: grades 0 to 5 of modes 0, 1 and 2. */
	private static final float[][][] ROWS = {
			{ { 4, 2, 1, 1, .1f }, { 4.5f, 3.5f, 2.5f, 1, .12f }, { 5, 4, 3, 1, .15f },
					{ 5.5f, 4.5f, 3.5f, 1, .2f }, { 6, 5, 4, .5f, .1f }, { 6.5f, 5.5f, 4.5f, .25f, .1f } },
			{ { 5, 2, 1, 1, .1f }, { 6, 3, 2, 8f / 9, .12f }, { 7, 4, 3, 6f / 9, .15f },
					{ 10, 6, 5, .5f, .2f }, { 12, 8, 6, .25f, .1f }, { 12, 9, 7, .2f, .1f } },
			{ { 9, 5, 4, 6f / 7, .1f }, { 11, 6, 5, 5f / 7, .12f }, { 13, 7, 6, 4f / 7, .15f },
					{ 15, 9, 8, 3f / 7, .2f }, { 17, 11, 9, 2f / 7, .1f }, { 19, 13, 11, 1f / 7, .1f } } };

	private void assertRow(String what, float[] row, GameLevel level) {
		assertEquals(what, row[0], level.speed, 0);
		assertEquals(what, row[1], level.up, 0);
		assertEquals(what, row[2], level.down, 0);
		// gap is kept in pixels and the table as a share of the width, so the check multiplies and
		// allows 0.01 for rounding. center_height is 15 units in every row.
		assertEquals(what, row[3] * width, level.gap, 0.01);
		assertEquals(what, row[4], level.obstacle_prob, 0);
		assertEquals(what, 15 * Utils.unit_height, level.center_height, 0);
	}

	@Test
	public void eachModeHasItsRowForEachGrade() {
		for (int mode = 0; mode < 3; mode++) {
			for (int grade = 0; grade < 6; grade++) {
				GameLevel level = new GameLevel();
				level.setMode(mode);
				level.setLevel(grade);
				assertRow("mode " + mode + " grade " + grade, ROWS[mode][grade], level);
			}
		}
	}

	@Test
	public void gradesOutsideTheTableTakeTheDefaultRowWithThePowerUpSound() {
		for (int mode = 0; mode < 3; mode++) {
			for (int grade : new int[] { -1, 6 }) {
				GameLevel level = new GameLevel();
				level.setMode(mode);
				// setLevel(5) first moves the fields off the default row, so the later check
				// proves that the out-of-range grade reset them.
				level.setLevel(5);
				level.setLevel(grade);
				assertRow("mode " + mode + " grade " + grade, ROWS[1][0], level);
			}
		}
		// Six GameLevel objects with two setLevel calls each make 12, so both the in-range call
		// and the out-of-range call play the effect.
		assertEquals(12, log("AudioManager").stream().filter(l -> l.startsWith("playEffect powerup")).count());
	}

	@Test
	public void aModeOutsideTheTableLeavesEveryValue() {
		GameLevel level = new GameLevel();
		// Mode 3 has no rows, and the fresh GameLevel keeps values equal to mode 1's grade 0.
		level.setMode(3);
		level.setLevel(4);
		assertRow("mode 3", ROWS[1][0], level);
	}
}
