// Stand-in for the camera SDK's native player core (one per window): the connection to a device
// channel and the device calls made on it. Cameras are not rebuilt: a channel counts as connected
// while its stream plays, and the motion-detect setting is kept per device in memory.
package app.sdk.core;

import com.Player.Source.TAlarmMotionDetect;

import java.util.HashMap;
import java.util.Map;

public class PlayerCore {

	private static final Map<String, TAlarmMotionDetect> motionDetects = new HashMap<>();

	/** The handle of the open channel; the device's connection parameters stand for it here. */
	public String channelHandle;

	public boolean isConnected() {
		return channelHandle != null;
	}

	/** Sends a PTZ-channel command (move, stop, preset, one-key guard ...); 0 ok, -1 not connected. */
	public int ptzControl(int command, int parameter) {
		return isConnected() ? 0 : -1;
	}

	/** Reads the device's motion-detect setting into detect; 0 ok, -1 not connected. */
	public long getMotionDetect(int channel, String handle, TAlarmMotionDetect detect) {
		if (handle == null) {
			return -1;
		}
		synchronized (motionDetects) {
			TAlarmMotionDetect stored = motionDetects.get(handle);
			detect.bIfEnable = stored == null ? 0 : stored.bIfEnable;
			detect.iLevel = stored == null ? 0 : stored.iLevel;
		}
		return 0;
	}

	/** Sends the motion-detect setting to the device; 0 ok, -1 not connected. */
	public long setMotionDetect(String handle, TAlarmMotionDetect detect) {
		if (handle == null) {
			return -1;
		}
		TAlarmMotionDetect stored = new TAlarmMotionDetect();
		stored.bIfEnable = detect.bIfEnable;
		stored.iLevel = detect.iLevel;
		synchronized (motionDetects) {
			motionDetects.put(handle, stored);
		}
		return 0;
	}
}
