package com.Player.web.response;

/**
 * One share of a device: the account it is shared to.
 */
public class ShareDeviceBean {
	public String node_id;
	public String share_to;
	public String node_name;
}
