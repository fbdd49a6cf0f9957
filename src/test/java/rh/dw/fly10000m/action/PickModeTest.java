/*
 * Taps the hard-mode button: the loading label and start effect come at once, and the menu still
 * runs at 0.45 s. By 0.55 s the fly scene runs with music, the saved best and mode 2's speed. A
 * second test saves the sound off and starts a fresh activity to check that nothing plays.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A mode button shows the loading label, then that mode's fly scene runs. */
public class PickModeTest extends GameTest {
	@Test
	public void pickingAModeLoadsItsFlySceneWithMusicAndTheStartEffect() {
		// 1234.5 is expected as 1234m, so the label drops the fraction.
		Utils.submitFloatToShare("hard_best_score", 1234.5f);
		tap(width / 2, height * 3 / 6);
		assertEquals("Loading...", text(find(Label.class)));
		assertTrue(log("AudioManager").contains("playEffect start at volume 0.8"));
		idle(0.45f);
		assertTrue(scene() instanceof Entrance);
		idle(0.1f);
		FlyLayer fly = find(FlyLayer.class);
		assertEquals(2, fly.mode);
		assertEquals("1234m", text(get(fly, "mLabelFarmostDistance")));
		assertTrue(log("AudioManager").contains("playBackgroundMusic background at volume 0.2: playing"));
		tap(width / 2, height / 2);
		idle(0.02f);
		assertEquals(9f, ((GameLevel) get(fly, "gameLevel")).speed, 0);
	}

	@Test
	public void withTheSoundSavedOffTheNextStartPlaysNeitherEffectNorMusic() {
		tap(width - 10, 10);
		// This resets the static flag a new process would start with, so only the saved volume_on
		// can turn the sound off.
		SoundManager.isSoundOpen = true; // as in a new process
		activity = Robolectric.buildActivity(Fly10000m.class).setup().get();
		assertTrue(((Button) get(find(Layer.class), "volumeoffButton")).isVisible());
		FlyLayer fly = startMode(0);
		assertEquals(0, fly.mode);
		for (String line : log("AudioManager"))
			assertFalse(line, line.startsWith("play"));
	}
}
