package rh.dw.fly10000m;

import android.util.Log;

/**
 * Debug lines of the game, tagged after the class of the object that writes them.
 */
public class GameLog {
	public static void d(Object caller, String msg) {
		Log.d(caller.getClass().getSimpleName(), msg);
	}
}
