// Stand-in for the camera SDK's device command channel (log in to a device, send a custom-function
// command such as 66051): it answers from the stand-in camera model (camera.CameraModel) and opens
// no socket.
package lib.device.client;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;

import camera.CameraModel;

public class DeviceCommandClient {

	/** Nothing to set up: the stand-in keeps no connection. */
	public void prepare() {
	}

	/**
	 * Logs in to the device of the connection parameters and fills its info; 0 ok, -1 failed.
	 */
	public int getDevInfo(String connParams, DevInfo info) {
		return CameraModel.login(connParams, info);
	}

	public DevResponse sendCommand(String connParams, int command, byte[] body) {
		DevResponse response = new DevResponse();
		response.ret = -1;
		String reply = CameraModel.command(connParams, command, new String(body));
		if (reply != null) {
			response.ret = 0;
			response.responseJson = reply;
		}
		return response;
	}

	/** Nothing to close: the stand-in keeps no connection. */
	public void release() {
	}
}
