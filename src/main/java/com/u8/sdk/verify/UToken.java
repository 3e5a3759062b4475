package com.u8.sdk.verify;

/**
 * A logged-in account: the game's user id and token, and the channel's own user id and name.
 */
public class UToken {

	private final String userID;
	private final String token;
	private final String sdkUserID;
	private final String sdkUsername;

	public UToken(String userID, String token, String sdkUserID, String sdkUsername) {
		this.userID = userID;
		this.token = token;
		this.sdkUserID = sdkUserID;
		this.sdkUsername = sdkUsername;
	}

	public String getUserID() { return userID; }

	public String getToken() { return token; }

	public String getSdkUserID() { return sdkUserID; }

	public String getSdkUsername() { return sdkUsername; }
}
