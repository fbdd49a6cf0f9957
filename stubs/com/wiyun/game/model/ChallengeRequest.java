/* Stand-in for the WiGame SDK's challenge request: a challenge that reached this player. */
package com.wiyun.game.model;

public class ChallengeRequest {
	private final String ctuId;
	private final int score;
	private final byte[] blob;

	public ChallengeRequest(String ctuId, int score, byte[] blob) {
		this.ctuId = ctuId;
		this.score = score;
		this.blob = blob;
	}

	public String getCtuId() {
		return ctuId;
	}

	public int getScore() {
		return score;
	}

	public byte[] getBlob() {
		return blob;
	}
}
