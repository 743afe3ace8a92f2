/*
 * Keeps a single user record as JSON under one fixed key, so saving a user replaces whichever was
 * saved before. Reading back parses that JSON. The loginId lookup returns the record only when its
 * stored loginId equals the one asked for, else null.
 */
package com.Player.web.response;

import android.content.Context;

import com.alibaba.fastjson.JSON;

/**
 * The logged-in user (cloud or local), kept in the app's private preferences under its login id
 * (host-port-clientKey).
 */
public class UserInfo {
	private static final String PREFS = "sdk_user_info";
	public String userName;
	public String password;
	public String areaCode;
	public String sessionId;
	public String appId;
	public boolean auto;
	public boolean localMode;
	public String userId;
	public String loginId;

	public UserInfo() {
	}

	public UserInfo(String userName, String password, String areaCode, String sessionId, String appId, boolean auto, boolean localMode, String userId, String loginId) {
		this.userName = userName;
		this.password = password;
		this.areaCode = areaCode;
		this.sessionId = sessionId;
		this.appId = appId;
		this.auto = auto;
		this.localMode = localMode;
		this.userId = userId;
		this.loginId = loginId;
	}

	public static UserInfo getUserInfo(Context context) {
		String data = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("current", null);
		// Nothing saved yet gives null, not an empty user.
		return data == null ? null : JSON.parseObject(data, UserInfo.class);
	}

	public static UserInfo getUserInfo(Context context, String loginId) {
		UserInfo userInfo = getUserInfo(context);
		// String.valueOf turns a null argument into the text "null". A null loginId therefore
		// matches only a record whose loginId is that text, and never a record with a null
		// loginId.
		return userInfo != null && String.valueOf(loginId).equals(userInfo.loginId) ? userInfo : null;
	}

	public static void setUserInfo(Context context, UserInfo userInfo) {
		// Gson is not involved; fastjson writes the public fields. Because apply updates the
		// in-memory preferences at once, a getUserInfo right after sees the new user.
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("current", JSON.toJSONString(userInfo)).apply();
	}

	public boolean isAuto() {
		return auto;
	}

	public String getFullName() {
		// A null area code adds nothing: "44" and "alice" give "44alice", while a null userName
		// ends the text with "null".
		return (areaCode == null ? "" : areaCode) + userName;
	}

	public String getSessionId() {
		return sessionId;
	}

	public boolean isLocalMode() {
		return localMode;
	}
}
