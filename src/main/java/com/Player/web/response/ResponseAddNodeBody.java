/*
 * Body of a device-add reply, holding the new node's id.
 */
package com.Player.web.response;

public class ResponseAddNodeBody {
	public String node_id;
}
