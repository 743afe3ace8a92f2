// Stand-in for the camera SDK's native player core (one per window): the connection to a device
// channel and the device calls made on it. Cameras are not rebuilt: a channel counts as connected
// while its stream plays, the motion-detect setting is the camera model's (operation 112, "Motion")
// through the device command channel, and PTZ commands are accepted while connected.
package app.sdk.core;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.TAlarmMotionDetect;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import lib.device.client.DeviceCommandClient;

public class PlayerCore {

	private static final int CUSTOM_FUNCTION = 66051, MULTI_ALARM = 112;
	private static final DeviceCommandClient client = new DeviceCommandClient();

	/** The handle of the open channel; the device's connection parameters stand for it here. */
	public String channelHandle;

	public boolean isConnected() {
		return channelHandle != null;
	}

	/** Sends a PTZ-channel command (move, stop, preset, one-key guard ...); 0 ok, -1 not connected. */
	public int ptzControl(int command, int parameter) {
		return isConnected() ? 0 : -1;
	}

	private JSONObject multiAlarm(String handle, int requestType, JSONObject value) {
		JSONObject request = new JSONObject();
		request.put("Operation", MULTI_ALARM);
		request.put("Request_Type", requestType);
		request.put("Value", value);
		DevResponse response = handle == null ? null : client.sendCommand(handle, CUSTOM_FUNCTION, request.toJSONString().getBytes());
		JSONObject reply = response == null || response.ret != 0 ? null : JSON.parseObject(response.responseJson);
		return reply != null && reply.getIntValue("Result") == 1 ? reply : null;
	}

	/** Reads the device's motion-detect setting into detect; 0 ok, -1 failed. */
	public long getMotionDetect(int channel, String handle, TAlarmMotionDetect detect) {
		JSONObject reply = multiAlarm(handle, 0, new JSONObject());
		JSONObject motion = reply == null || reply.getJSONObject("Value") == null ? null : reply.getJSONObject("Value").getJSONObject("Motion");
		if (motion == null) {
			return -1;
		}
		detect.bIfEnable = motion.getIntValue("Enable");
		detect.iLevel = motion.getIntValue("Level");
		return 0;
	}

	/** Sends the motion-detect setting to the device; 0 ok, -1 failed. */
	public long setMotionDetect(String handle, TAlarmMotionDetect detect) {
		JSONObject motion = new JSONObject();
		motion.put("Enable", detect.bIfEnable);
		motion.put("Level", detect.iLevel);
		JSONObject value = new JSONObject();
		value.put("Motion", motion);
		return multiAlarm(handle, 1, value) == null ? -1 : 0;
	}
}
