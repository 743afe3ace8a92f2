/*
 * Body of a device-list reply: every node, devices and channels alike.
 */
package com.Player.web.response;

import java.util.List;

public class ResponseDevListBody {
	public List<DevItemInfo> nodes;
}
