package com.Player.web.response;

import com.alibaba.fastjson.JSONObject;

/**
 * One node of the device list: a device (node_type 1) or one of its channels.
 */
public class DevItemInfo {
	public String node_id;
	public String parent_node_id;
	public int node_type;
	public String node_name;
	public int node_order;
	public boolean isSelectToPlay;
	public String umid;
	public String dev_user;
	public String dev_passaword;
	public String dev_id;
	public int dev_ch_no;
	public int dev_ch_num;
	public int dev_type;
	public String conn_params;
	public int conn_mode;
	public int vendor_id;
	public String ip;
	public String custom_param;
	/** the account the device is shared to, on a device shared to the user */
	public String share_to;

	public static String toConnectParams(int vendorId, String umid, String ip, int port, String user, String pwd, int chNum, int chNo, int streamNo) {
		// true keeps insertion order, so the JSON keys come out in the order they are put.
		JSONObject params = new JSONObject(true);
		params.put("VendorId", vendorId);
		params.put("DevId", umid);
		params.put("DevIp", ip);
		params.put("DevPort", port);
		params.put("DevUserName", user);
		params.put("DevUserPwd", pwd);
		// ConnectInfo has no DevChNum field, so this value is not kept when that class parses the
		// string.
		params.put("DevChNum", chNum);
		params.put("DevChNo", chNo);
		params.put("DevStreamNo", streamNo);
		return params.toJSONString();
	}
}
