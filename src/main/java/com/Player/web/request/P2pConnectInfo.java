/*
 * Plain holder of a device's login fields, name, id and channel number.
 */
package com.Player.web.request;

public class P2pConnectInfo {
	public String umid;
	public String user;
	public String passwd;
	public String dev_name;
	public String dev_id;
	public int channel;
}
