// Stand-in for the cameras (they are not rebuilt): one model per device id (the UMID, or ip:port
// for a device added by IP) that checks the login of the connection parameters (operation LOGIN,
// which the password screen changes) and keeps, per custom-function operation (66051 JSON: 109
// ability, 110 light, 112 multi-alarm, ...) and channel, the value it was last sent. A read
// answers the stored value, a write stores the values sent; an operation the camera was never
// given answers Result -1. A write of operation UPDATE runs the firmware version it names. A camera
// that carries a 4G SIM has no paid data until a test's own call (payDataByTest) pays it; its
// stream ends in state NO_DATA_PLAN. Nothing here opens a socket.
package camera;

import com.Player.Source.DevInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class CameraModel {
	/** The custom-function command that carries the JSON operations. */
	public static final int CUSTOM_FUNCTION = 66051;
	/** A value kept for the whole device rather than for one channel. */
	public static final int ALL_CHANNELS = -1;
	/** The operation that holds the device's login, {"User":..,"Password":..}. */
	public static final int LOGIN = 102;
	/** The state a stream of a 4G camera ends in while its data is unpaid. */
	public static final int NO_DATA_PLAN = -6151;
	/** The operation that holds the newest firmware, {"NewVersion":..}; a write updates to it. */
	public static final int UPDATE = 114;

	private static final Map<String, CameraModel> cameras = new HashMap<>();

	public int version;
	private final Map<String, JSONObject> values = new HashMap<>();
	private boolean sim4g, dataPaid;

	private CameraModel(int version) {
		this.version = version;
	}

	/**
	 * A camera that answers for the device id with this login and firmware version.
	 */
	public static synchronized CameraModel add(String devId, String user, String password, int version) {
		CameraModel camera = new CameraModel(version);
		JSONObject login = new JSONObject(true);
		login.put("User", user);
		login.put("Password", password);
		camera.values.put(LOGIN + "/" + ALL_CHANNELS, login);
		cameras.put(devId, camera);
		return camera;
	}

	public static synchronized void clear() {
		cameras.clear();
	}

	/**
	 * Gives the camera an operation's value (channel ALL_CHANNELS for the whole device).
	 */
	public synchronized CameraModel set(int operation, int channel, String valueJson) {
		values.put(operation + "/" + channel, JSON.parseObject(valueJson));
		return this;
	}

	/** The camera carries a 4G SIM, whose data is unpaid. */
	public synchronized CameraModel withSim4g() {
		sim4g = true;
		return this;
	}

	public synchronized void payDataByTest() {
		dataPaid = true;
	}

	public synchronized JSONObject get(int operation, int channel) {
		JSONObject value = values.get(operation + "/" + channel);
		return value != null ? value : values.get(operation + "/" + ALL_CHANNELS);
	}

	/**
	 * The camera of the connection parameters when their user and password match, else null.
	 */
	static synchronized CameraModel find(JSONObject params) {
		String devId = params.getString("DevId");
		CameraModel camera = cameras.get(devId == null || devId.isEmpty() ? params.getString("DevIp") + ":" + params.getIntValue("DevPort") : devId);
		if (camera == null) {
			return null;
		}
		JSONObject login = camera.get(LOGIN, ALL_CHANNELS);
		String password = params.getString("DevUserPwd") == null ? "" : params.getString("DevUserPwd");
		return login.getString("User").equals(params.getString("DevUserName")) && login.getString("Password").equals(password) ? camera : null;
	}

	public static int login(String connParams, DevInfo info) {
		CameraModel camera = find(JSON.parseObject(connParams));
		if (camera == null) {
			return -1;
		}
		info.usDevVerNo = camera.version;
		return 0;
	}

	/**
	 * Opens a stream of the connection parameters: 0 ok, -1 when no camera answers the login,
	 * NO_DATA_PLAN when the camera's 4G data is unpaid.
	 */
	public static int stream(String connParams) {
		CameraModel camera = find(JSON.parseObject(connParams));
		if (camera == null) {
			return -1;
		}
		synchronized (camera) {
			return camera.sim4g && !camera.dataPaid ? NO_DATA_PLAN : 0;
		}
	}

	/**
	 * The camera's JSON reply to a command, or null when no camera answers.
	 */
	public static String command(String connParams, int command, String body) {
		JSONObject params = JSON.parseObject(connParams);
		CameraModel camera = find(params);
		if (camera == null || command != CUSTOM_FUNCTION) {
			return null;
		}
		JSONObject request = JSON.parseObject(body);
		JSONObject value = request.getJSONObject("Value");
		int channel = value != null && value.containsKey("Channel") ? value.getIntValue("Channel") : params.getIntValue("DevChNo");
		int operation = request.getIntValue("Operation");
		JSONObject reply = new JSONObject(true);
		reply.put("Operation", operation);
		reply.put("Result", -1);
		synchronized (camera) {
			String key = camera.values.containsKey(operation + "/" + channel) ? operation + "/" + channel : operation + "/" + ALL_CHANNELS;
			JSONObject stored = camera.values.get(key);
			if (stored != null && request.getIntValue("Request_Type") == 0) {
				reply.put("Result", 1);
				reply.put("Value", stored);
			} else if (stored != null && request.getIntValue("Request_Type") == 1 && value != null) {
				stored.putAll(value);
				if (operation == UPDATE) {
					camera.version = stored.getIntValue("NewVersion");
				}
				reply.put("Result", 1);
			}
		}
		return reply.toJSONString();
	}
}
