package com.Player.web.response;

/**
 * Reply of the online-state query (235).
 */
public class ResponseDevState extends ResponseCommon {
	public ResponseDevStateBody b;
}
