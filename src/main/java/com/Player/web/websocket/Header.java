package com.Player.web.websocket;

/**
 * Reply header of the cloud server: e is the result code (200 = ok).
 */
public class Header {
	public int e;
}
