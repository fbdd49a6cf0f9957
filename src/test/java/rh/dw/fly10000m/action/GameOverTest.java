/*
 * Crashes a hard-mode run and reads every game-over label for the mode name, the run and the saved
 * best. It then taps the leaderboards button, the quit button with its dialog cancelled, and the
 * replay button in the same mode. Finally the back key must return to the seven-button menu.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.wiyun.engine.nodes.Label;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** The game-over screen shows the run and its buttons work. */
public class GameOverTest extends GameTest {
	@Test
	public void gameOverShowsTheRunAndItsButtonsWork() {
		// The stored best is above the run's 700 m, so the screen must show 900m and not the new
		// distance.
		Utils.submitFloatToShare("hard_best_score", 900);
		FlyLayer fly = startMode(2);
		crash(fly, 700);
		idle(1.1f);
		List<String> texts = new ArrayList<String>();
		for (Label label : findAll(find(GameoverLayer.class), Label.class))
			texts.add(text(label));
		// Passing texts.toString() as the message lists every label if the check fails.
		assertTrue(texts.toString(), texts.containsAll(List.of("困难模式", "700m", "900m")));

		tap(width * 3 / 4, height * 0.4f);
		assertTrue(log("WiGame").contains("openLeaderboards"));

		tap(width * 3 / 4, height * 0.2f);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("你是否确定要退出？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());

		tap(width / 4, height * 0.4f);
		FlyLayer again = find(FlyLayer.class);
		assertNotSame(fly, again);
		assertEquals(2, again.mode);

		crash(again, 100);
		idle(1.1f);
		assertTrue(back());
		assertTrue(find(Entrance.class) != null);
		assertEquals(7, findAll(scene(), com.wiyun.engine.nodes.Button.class).size());
	}
}
