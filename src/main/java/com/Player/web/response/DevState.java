package com.Player.web.response;

/**
 * Online state of one device (umid in dev_id).
 */
public class DevState {
	public String dev_id;
	public int state;
}
