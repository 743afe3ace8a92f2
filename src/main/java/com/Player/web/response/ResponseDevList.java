package com.Player.web.response;

/**
 * Reply of the device list (231, or the local cache).
 */
public class ResponseDevList extends ResponseCommon {
	public ResponseDevListBody b;
	public boolean isRootDir;
	public boolean isDevListCache;
}
