/*
 * Taps the menu's sound button twice. After each tap the on and off buttons must swap visibility,
 * volume_on must be saved and SoundManager.isSoundOpen must follow it.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Layer;

import org.junit.Test;

/** The menu's sound button swaps, saves volume_on and turns the sound off and on. */
public class SoundToggleTest extends GameTest {
	@Test
	public void tappingTheSoundButtonSwapsSavesAndSetsTheSound() {
		Layer menu = find(Layer.class);
		Button on = (Button) get(menu, "volumeonButton");
		Button off = (Button) get(menu, "volumeoffButton");
		// The tap is 10 pixels in from the bottom-right corner, where the same tap hits whichever
		// of the two buttons is visible.
		tap(width - 10, 10);
		assertFalse(on.isVisible());
		assertTrue(off.isVisible());
		assertFalse(Utils.getBooleanFormShare("volume_on"));
		assertFalse(SoundManager.isSoundOpen);
		tap(width - 10, 10);
		assertTrue(on.isVisible());
		assertFalse(off.isVisible());
		assertTrue(Utils.getBooleanFormShare("volume_on"));
		assertTrue(SoundManager.isSoundOpen);
	}
}
