package com.Player.web.response;

import com.Player.web.websocket.Header;

/**
 * Base of the cloud server's replies: h holds the result code.
 */
public class ResponseCommon {
	/**
	 * h.e must be 200 before a subclass's body b is read.
	 */
	public Header h;
	public boolean isLocalLogin;
}
