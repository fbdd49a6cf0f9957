/*
 * Checks the state right after setup: the GL view sized to the Director's window and the Entrance
 * scene with a TiledSprite. The scene must hold seven buttons, with the sound-on button showing.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.TiledSprite;

import org.junit.Test;

/** The activity opens, the view gets a size and the main menu runs. */
public class StartTest extends GameTest {
	@Test
	public void startShowsTheMainMenu() {
		assertEquals(Director.getInstance().getWindowSize().width, width, 0);
		assertTrue(width > 0 && height > 0);
		assertTrue(scene() instanceof Entrance);
		assertTrue(find(TiledSprite.class) != null);
		// The Director log must hold one line, so the menu scene ran once, naming Entrance and its
		// MainMenuLayer.
		assertEquals("[running scene Entrance[MainMenuLayer]]", log("Director").toString());
		assertEquals(7, findAll(scene(), Button.class).size());
		Layer menu = find(Layer.class);
		assertTrue(((Button) get(menu, "volumeonButton")).isVisible());
		assertFalse(((Button) get(menu, "volumeoffButton")).isVisible());
	}
}
