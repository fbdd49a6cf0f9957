/*
 * Opens the quit dialog from the menu's exit button and then from the back key. The negative
 * button must keep the process and the menu, and the positive button kills the process.
 */
package rh.dw.fly10000m.action;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Exit on the menu asks to confirm. */
public class ExitTest extends GameTest {
	@Test
	public void exitAndBackAskToConfirm() {
		// Mode buttons sit at 5/6 to 3/6 of the height and WiGame at 1/6, so exit is at 2/6.
		tap(width / 2, height * 2 / 6);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// idle(0) runs the queued click work before the dialog state is read.
		idle(0);
		assertFalse(dialog.isShowing());
		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
		assertTrue(scene() instanceof Entrance);

		assertTrue(back());
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
