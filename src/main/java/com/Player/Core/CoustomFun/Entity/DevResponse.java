package com.Player.Core.CoustomFun.Entity;

/**
 * A device's answer to a custom-function command: ret -1 when the device could not be reached,
 * else the JSON it replied.
 */
public class DevResponse {
	/**
	 * DeviceRequest counts only 0 as success.
	 */
	public int ret;
	public String responseJson;
}
