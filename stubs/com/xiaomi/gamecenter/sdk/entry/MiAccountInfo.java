/*
 * Stand-in for Xiaomi's game center SDK (see MiCommplatform): a signed-in account.
 */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
	private String uid;
	private String sessionId;

	public String getUid() {
		return uid;
	}

	public String getSessionId() {
		return sessionId;
	}
}
