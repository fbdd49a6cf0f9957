/*
 * Turns SoundManager's flag off and checks that its six play calls add no AudioManager lines,
 * while stop, pause and resume still reach it. Turning the sound back on after the music has
 * started leaves the music paused.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

/** SoundManager's gate: with the sound off only play calls stay from the sound device. */
public class SoundManagerTest extends GameTest {
	@Test
	public void withTheSoundOffPlayCallsStopButStopPauseAndResumeGoOn() {
		SoundManager.setSoundOpen(false);
		int before = log("AudioManager").size();
		SoundManager.palyBackgroudSound();
		SoundManager.onPlayStartEffect();
		SoundManager.onPlayPowerupEffect();
		SoundManager.onPlayUpEffect();
		SoundManager.onPlayDownEffect();
		SoundManager.onPlayCrashEffect();
		assertEquals(before, log("AudioManager").size());
		SoundManager.stopBackgroudSound();
		SoundManager.pauseBackgroudSound();
		SoundManager.resumeBackgroudSound();
		List<String> lines = log("AudioManager");
		assertEquals(List.of("stopBackgroundMusic: stopped", "pauseBackgroundMusic: stopped", "resumeBackgroundMusic: stopped"),
				lines.subList(before, lines.size()));
	}

	@Test
	public void turningTheSoundOnAgainDoesNotResumeTheMusic() {
		SoundManager.palyBackgroudSound();
		SoundManager.setSoundOpen(false);
		SoundManager.setSoundOpen(true);
		List<String> lines = log("AudioManager");
		// setSoundOpen(false) pauses the music and setSoundOpen(true) logs nothing after it, so
		// the last line stays the pause.
		assertEquals("pauseBackgroundMusic: paused", lines.get(lines.size() - 1));
	}
}
