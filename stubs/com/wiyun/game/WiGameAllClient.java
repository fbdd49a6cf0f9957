/* Stand-in for the WiGame SDK's client callbacks; the game overrides wyPlayChallenge. */
package com.wiyun.game;

import com.wiyun.game.model.ChallengeRequest;

public class WiGameAllClient {
	public void wyPlayChallenge(ChallengeRequest request) {
	}
}
