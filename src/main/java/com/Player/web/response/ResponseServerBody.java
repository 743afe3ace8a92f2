/*
 * Host and port pairs of the servers a server query returns: auth, ust, open and pay.
 */
package com.Player.web.response;

public class ResponseServerBody {
	public String auth_ip;
	public int http_port;
	public String ust_ip;
	public int ust_port;
	public String open_ip;
	public int open_port;
	public String pay_ip;
	public int pay_port;
}
