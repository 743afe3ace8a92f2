/*
 * Parses a node's connection JSON into fields named like its keys. A null input, or one that
 * parses to null, gives an empty object with zero and null fields, so callers never get null.
 */
package com.Player.web.request;

import com.alibaba.fastjson.JSON;

/**
 * The connection parameters of a device node (DevItemInfo.conn_params), parsed.
 */
public class ConnectInfo {
	public int VendorId;
	public String DevId;
	public String DevIp;
	public int DevPort;
	public String DevUserName;
	public String DevUserPwd;
	public int DevChNo;
	public int DevStreamNo;

	public static ConnectInfo changetoConnectInfo(String connParams) {
		ConnectInfo info = connParams == null ? null : JSON.parseObject(connParams, ConnectInfo.class);
		return info == null ? new ConnectInfo() : info;
	}
}
