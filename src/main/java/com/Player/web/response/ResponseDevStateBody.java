/*
 * Body of an online-state reply: one DevState for each device.
 */
package com.Player.web.response;

import java.util.List;

public class ResponseDevStateBody {
	public List<DevState> devs;
}
