// Stand-in for the camera SDK's LAN search (the native library broadcasts on the LAN and the
// cameras there answer with their UMID, address and model): the cameras put on this LAN with
// addDevice answer; it opens no socket.
package com.stream;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class SLinkLibSearch {
	private static final JSONArray devices = new JSONArray();

	public static synchronized void addDevice(String umid, String ip, String model) {
		JSONObject device = new JSONObject(true);
		device.put("sDevId", umid);
		device.put("sIpaddr_1", ip);
		device.put("sDevModel", model);
		devices.add(device);
	}

	/**
	 * The devices that answered, as a JSON array of {sDevId, sIpaddr_1, sDevModel}.
	 */
	public static synchronized String searchDevices() {
		return devices.toJSONString();
	}
}
