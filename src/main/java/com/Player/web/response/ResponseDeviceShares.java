package com.Player.web.response;

import java.util.List;

/**
 * Reply of the share list: the accounts the devices are shared to.
 */
public class ResponseDeviceShares extends ResponseCommon {
	public List<ShareDeviceBean> shares;
}
