/*
 * Stand-in for the WiGame SDK, a game server that is not here: it logs what the game hands it
 * (leaderboards, scores, achievements, challenge results). A sent challenge is handed back on the
 * main thread to the registered clients, as when the challenged player accepts it.
 */
package com.wiyun.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.wiyun.game.model.ChallengeRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.UUID;

public class WiGame {
	private static final String TAG = "WiGame";
	private static Context context;
	private static final ArrayList<WiGameAllClient> clients = new ArrayList<WiGameAllClient>();

	public static void init(Context ctx, String appKey, String secretKey, String version, boolean landscape) {
		context = ctx;
		Log.i(TAG, "init " + appKey + " version " + version);
	}

	public static void addWiGameClient(WiGameAllClient client) {
		clients.add(client);
	}

	public static void removeWiGameClient(WiGameAllClient client) {
		clients.remove(client);
	}

	public static void openLeaderboards() {
		Log.i(TAG, "openLeaderboards");
	}

	public static void unlockAchievement(String achievementId) {
		Log.i(TAG, "unlockAchievement " + achievementId);
	}

	public static void submitScore(String leaderboardId, int score, byte[] blob, boolean silent) {
		Log.i(TAG, "submitScore " + leaderboardId + " " + score);
	}

	public static void submitChallengeResult(String ctuId, int result, int score, byte[] blob) {
		Log.i(TAG, "submitChallengeResult " + ctuId + " result " + result + " score " + score);
	}

	public static void sendChallenge(String challengeId, int score, byte[] blob, String leaderboardId) {
		Log.i(TAG, "sendChallenge " + challengeId + " score " + score + " blob " + new String(blob)
				+ " leaderboard " + leaderboardId);
		final ChallengeRequest request = new ChallengeRequest(UUID.randomUUID().toString(), score,
				Arrays.copyOf(blob, blob.length));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				for (WiGameAllClient client : new ArrayList<WiGameAllClient>(clients))
					client.wyPlayChallenge(request);
			}
		});
	}
}
