package com.Player.Source;

/**
 * What a device reports when it is logged in: its firmware version number.
 */
public class DevInfo {
	public int usDevVerNo;
}
