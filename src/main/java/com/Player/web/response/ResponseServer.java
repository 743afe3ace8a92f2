package com.Player.web.response;

/**
 * Reply of the server query (100): the addresses of the servers to use.
 */
public class ResponseServer extends ResponseCommon {
	public ResponseServerBody b;
	public boolean isSelect;
	public String userName;
	public String host;
	public boolean loginIsThirdParty;
	public int month;
	public int day;
	public int hour;
}
