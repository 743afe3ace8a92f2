// Replacement of the cloud account/device server, for the tests and the app's start: an HTTP server
// on 127.0.0.1 (JDK com.sun.net.httpserver) that answers sdk.client.RequestBuilder's requests from
// an in-memory store of accounts, sessions, verification codes, devices, states, shares, push ids,
// alarm settings (push on/off per device), 4G data plans and cloud events. A code is "sent" by
// logging it.
package cloudserver;

import com.Player.web.response.DevItemInfo;
import com.Player.web.response.ShareDeviceBean;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class CloudServer {
	private HttpServer http;
	private final Map<String, String> passwords = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final Map<String, String> codes = new HashMap<>();
	private final Map<String, String> pushIds = new HashMap<>();
	private final List<DevItemInfo> nodes = new ArrayList<>();
	private final Map<String, String> owners = new HashMap<>();
	private final List<ShareDeviceBean> shares = new ArrayList<>();
	private final Map<String, Integer> states = new HashMap<>();
	private final Map<String, Integer> alarms = new HashMap<>();
	private final Map<String, JSONObject> dataPlans = new HashMap<>();
	private final Map<String, JSONObject> tokens = new HashMap<>();
	private final List<JSONObject> events = new ArrayList<>();
	private final Random random = new Random();
	private int nextId = 1000;

	/**
	 * Binds 127.0.0.1 on a free port and returns the port.
	 */
	public int start() throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::handle);
		http.start();
		return http.getAddress().getPort();
	}

	public String address() {
		return "127.0.0.1:" + http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
	}

	public synchronized void addAccount(String user, String password) {
		passwords.put(user, password);
	}

	public synchronized boolean hasAccount(String user) {
		return passwords.containsKey(user);
	}

	/**
	 * The last verification code sent to a phone (area code + number) or an email address.
	 */
	public synchronized String lastCode(String target) {
		return codes.get(target);
	}

	/**
	 * Adds a device with its channels to an account, as the app's add does; returns its node id.
	 */
	public synchronized String addDevice(String user, String name, String umid, int devType, int channels) {
		JSONObject p = new JSONObject();
		p.put("node_name", name);
		p.put("umid", umid);
		p.put("dev_type", devType);
		p.put("dev_ch_num", channels);
		p.put("node_type", 1);
		p.put("conn_mode", 2);
		p.put("dev_user", "admin");
		p.put("dev_passaword", "");
		return addNodes(user, p);
	}

	public synchronized void setDeviceState(String umid, int state) {
		states.put(umid, state);
	}

	/**
	 * Shares a device (with its channels) to another account, as its owner's share request does.
	 */
	public synchronized void addShare(String nodeId, String shareTo) {
		ShareDeviceBean share = new ShareDeviceBean();
		share.node_id = nodeId;
		share.share_to = shareTo;
		for (DevItemInfo node : nodes) {
			if (node.node_id.equals(nodeId)) {
				share.node_name = node.node_name;
			}
		}
		shares.add(share);
	}

	/**
	 * 4G data plan of a device: status 0 not activated, 1 expired, 2 in use, 3 hidden.
	 */
	public synchronized void setDataPlan(String umid, int status, String comboName, String startTime, String endTime) {
		JSONObject plan = new JSONObject(true);
		plan.put("sn", umid);
		plan.put("status", status);
		plan.put("comboName", comboName);
		plan.put("serverStartTime", startTime);
		plan.put("serverEndTime", endTime);
		dataPlans.put(umid, plan);
	}

	/**
	 * What a camera in AP setup reports: it has joined the network with this token.
	 */
	public synchronized void bindToken(String token, String uid, String pk) {
		JSONObject found = new JSONObject(true);
		found.put("uid", uid);
		found.put("pk", pk);
		tokens.put(token, found);
	}

	/**
	 * What a camera uploads: an alarm event with its clip; returns the event id.
	 */
	public synchronized String addEvent(String uid, int channel, int type, String startTime, String endTime, String fileUrl) {
		JSONObject event = new JSONObject(true);
		event.put("id", String.valueOf(nextId++));
		event.put("uid", uid);
		event.put("channel", channel);
		event.put("type", type);
		event.put("start_time", startTime);
		event.put("end_time", endTime);
		event.put("thumb_url", "");
		event.put("file_url", fileUrl);
		events.add(event);
		return event.getString("id");
	}

	private void handle(HttpExchange exchange) throws IOException {
		Object reply;
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0; ) {
				body.write(buffer, 0, n);
			}
			JSONObject request = JSON.parseObject(body.toString("UTF-8"));
			String path = exchange.getRequestURI().getPath();
			synchronized (this) {
				if ("/sdk".equals(path)) {
					reply = sdk(request.getString("code"), request.getString("session"), request.getJSONObject("p"));
				} else {
					reply = cloud(path, sessions.get(exchange.getRequestHeaders().getFirst("session")), request);
				}
			}
		} catch (RuntimeException e) {
			reply = reply(400, null);
		}
		byte[] out = JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static JSONObject reply(int code, Object body) {
		JSONObject header = new JSONObject();
		header.put("e", code);
		JSONObject reply = new JSONObject();
		reply.put("h", header);
		reply.put("b", body);
		return reply;
	}

	private static String text(JSONObject p, String key) {
		String value = p.getString(key);
		return value == null ? "" : value;
	}

	private JSONObject sdk(String code, String session, JSONObject p) {
		String user = sessions.get(session);
		switch (code) {
			case "100":
				JSONObject servers = new JSONObject();
				for (String name : new String[]{"auth", "ust", "open", "pay"}) {
					servers.put(name + "_ip", "127.0.0.1");
					servers.put(("auth".equals(name) ? "http" : name) + "_port", http.getAddress().getPort());
				}
				return reply(200, servers);
			case "login":
				return login(p);
			case "register":
				return register(p);
			case "phone_code":
			case "email_code":
			case "reset_email":
				return sendCode(text(p, "target"), p.getIntValue("action") == 0 && !"reset_email".equals(code));
			case "210":
				if (p.containsKey("verify_code")) {
					return resetPassword(text(p, "account"), text(p, "verify_code"), text(p, "pwd"));
				}
		}
		if (user == null) {
			return reply(401, null);
		}
		switch (code) {
			case "203": // logout ends that session
				sessions.remove(session);
				return reply(200, null);
			case "210":
				if (!passwords.get(user).equals(p.getString("old_pwd")) || text(p, "pwd").isEmpty()) {
					return reply(512, null);
				}
				passwords.put(user, p.getString("pwd"));
				return reply(200, null);
			case "216":
				passwords.remove(user);
				sessions.values().removeIf(user::equals);
				pushIds.remove(user);
				nodes.removeIf(node -> user.equals(owners.get(node.node_id)));
				shares.removeIf(share -> user.equals(share.share_to) || !nodeIds().contains(share.node_id));
				return reply(200, null);
			case "231":
				return listDevices(user, text(p, "parent_node_id"));
			case "232":
				String umid = text(p, "umid");
				for (DevItemInfo node : nodes) {
					if (!umid.isEmpty() && umid.equals(node.umid) && !user.equals(owners.get(node.node_id))) {
						return reply(409, null);
					}
				}
				JSONObject added = new JSONObject();
				added.put("node_id", addNodes(user, p));
				return reply(200, added);
			case "233":
				return deleteDevices(user, p.getJSONArray("node_ids"));
			case "234":
				return modifyDevice(user, p);
			case "238":
				return setChannels(user, text(p, "node_id"), p.getIntValue("dev_ch_num"));
			case "235":
				JSONArray states = new JSONArray();
				for (Object id : p.getJSONArray("umids")) {
					JSONObject state = new JSONObject();
					state.put("dev_id", id);
					state.put("state", this.states.getOrDefault(String.valueOf(id), 0));
					states.add(state);
				}
				return reply(200, new JSONObject(Map.of("devs", states)));
			case "271":
				JSONArray settings = new JSONArray();
				for (Object id : p.getJSONArray("dev_ids")) {
					JSONObject setting = new JSONObject();
					setting.put("dev_id", id);
					setting.put("alarm_state", alarms.getOrDefault(user + "/" + id, 0));
					settings.add(setting);
				}
				return reply(200, new JSONObject(Map.of("devs", settings)));
			case "164":
				JSONObject found = null;
				for (JSONObject token : tokens.values()) {
					if (token.getString("uid").equals(p.getString("uid")) && token.getString("pk").equals(p.getString("pk"))) {
						found = token;
					}
				}
				if (found == null) {
					return reply(403, null);
				}
				for (DevItemInfo node : new ArrayList<>(nodes)) {
					if (found.getString("uid").equals(node.umid) && !user.equals(owners.get(node.node_id))) {
						nodes.remove(node);
					}
				}
				return reply(200, null);
			case "279":
				pushIds.put(user, p.getString("node_name"));
				return reply(200, null);
			case "set_node":
				// alarm push of a device (node_ids: its dev_id) to the account's push id: cmd_order 1 on, 0 off
				if (!text(p, "cmd_params").equals(pushIds.get(user))) {
					return reply(403, null);
				}
				alarms.put(user + "/" + text(p, "node_ids"), p.getIntValue("cmd_order"));
				return reply(200, null);
			case "share":
				return share(user, p);
			case "share_list":
				JSONArray list = new JSONArray();
				for (ShareDeviceBean share : shares) {
					if (p.getJSONArray("node_ids").contains(share.node_id) && user.equals(owners.get(share.node_id))) {
						list.add(share);
					}
				}
				JSONObject reply = reply(200, null);
				reply.put("shares", list);
				return reply;
		}
		return reply(501, null);
	}

	private JSONObject login(JSONObject p) {
		String account = text(p, "areaCode") + text(p, "user");
		if (!passwords.containsKey(account)) {
			return reply(406, null);
		}
		if (p.getIntValue("type") == 3) {
			if (!text(p, "verify_code").equals(codes.get(account))) {
				return reply(514, null);
			}
			codes.remove(account);
		} else if (!passwords.get(account).equals(p.getString("pwd"))) {
			return reply(512, null);
		}
		String session = UUID.randomUUID().toString();
		sessions.put(session, account);
		JSONObject body = new JSONObject();
		body.put("session", session);
		body.put("user_id", account);
		return reply(200, body);
	}

	private JSONObject register(JSONObject p) {
		String account = text(p, "areaCode") + text(p, "user");
		if (account.isEmpty() || text(p, "pwd").isEmpty()) {
			return reply(400, null);
		}
		if (passwords.containsKey(account)) {
			return reply(409, null);
		}
		String target = text(p, "origin").isEmpty() ? account : text(p, "areaCode") + text(p, "origin");
		if (p.getIntValue("type") == 3 || !text(p, "verify_code").isEmpty()) {
			if (!text(p, "verify_code").equals(codes.get(target))) {
				return reply(514, null);
			}
			codes.remove(target);
		}
		passwords.put(account, p.getString("pwd"));
		return reply(200, null);
	}

	private JSONObject sendCode(String target, boolean register) {
		if (target.isEmpty()) {
			return reply(400, null);
		}
		if (register == passwords.containsKey(target)) {
			return reply(register ? 409 : 406, null);
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(target, code);
		System.out.println("[cloudserver] verification code for " + target + ": " + code);
		return reply(200, null);
	}

	private JSONObject resetPassword(String account, String code, String password) {
		if (!passwords.containsKey(account)) {
			return reply(406, null);
		}
		if (!code.equals(codes.get(account))) {
			return reply(514, null);
		}
		if (password.isEmpty()) {
			return reply(400, null);
		}
		codes.remove(account);
		passwords.put(account, password);
		return reply(200, null);
	}

	private List<String> nodeIds() {
		List<String> ids = new ArrayList<>();
		for (DevItemInfo node : nodes) {
			ids.add(node.node_id);
		}
		return ids;
	}

	private DevItemInfo ownNode(String user, String nodeId) {
		for (DevItemInfo node : nodes) {
			if (node.node_id.equals(nodeId) && user.equals(owners.get(nodeId))) {
				return node;
			}
		}
		return null;
	}

	/**
	 * The account's nodes and the devices shared to it (with their channels, marked with share_to),
	 * in the order added.
	 */
	private JSONObject listDevices(String user, String parentId) {
		List<String> sharedToUser = new ArrayList<>();
		for (ShareDeviceBean share : shares) {
			if (user.equals(share.share_to)) {
				sharedToUser.add(share.node_id);
			}
		}
		List<DevItemInfo> list = new ArrayList<>();
		for (DevItemInfo node : nodes) {
			boolean visible = user.equals(owners.get(node.node_id)) || sharedToUser.contains(node.node_id) || sharedToUser.contains(node.parent_node_id);
			if (visible && (parentId.isEmpty() || "0".equals(parentId) || parentId.equals(node.parent_node_id))) {
				if (!user.equals(owners.get(node.node_id))) {
					node = JSON.parseObject(JSON.toJSONString(node), DevItemInfo.class);
					node.share_to = user;
				}
				list.add(node);
			}
		}
		return reply(200, new JSONObject(Map.of("nodes", list)));
	}

	/**
	 * A device node and, for node_type 1, one channel node per channel.
	 */
	private String addNodes(String user, JSONObject p) {
		DevItemInfo device = newNode(user, p, text(p, "node_name"), p.getString("parent_node_id"), p.getIntValue("node_type"), p.getIntValue("dev_ch_no"));
		if (device.node_type == 1) {
			for (int channel = 0; channel < device.dev_ch_num; channel++) {
				addChannel(user, p, device, channel);
			}
		}
		return device.node_id;
	}

	private void addChannel(String user, JSONObject p, DevItemInfo device, int channel) {
		JSONArray names = p.getJSONArray("names");
		String name = names != null && names.size() > channel && !names.getString(channel).isEmpty() ? names.getString(channel) : device.node_name + " " + (channel + 1);
		newNode(user, p, name, device.node_id, 2, channel);
	}

	private DevItemInfo newNode(String user, JSONObject p, String name, String parentId, int nodeType, int channel) {
		DevItemInfo node = new DevItemInfo();
		node.node_id = String.valueOf(nextId++);
		node.parent_node_id = parentId == null || parentId.isEmpty() ? "0" : parentId;
		node.node_type = nodeType;
		node.node_name = name;
		node.umid = text(p, "umid");
		node.ip = text(p, "ip");
		node.dev_user = text(p, "dev_user");
		node.dev_passaword = text(p, "dev_passaword");
		node.dev_ch_num = p.getIntValue("dev_ch_num");
		node.dev_ch_no = channel;
		node.dev_type = p.getIntValue("dev_type");
		node.conn_mode = p.getIntValue("conn_mode");
		node.vendor_id = p.getIntValue("vendor_id");
		node.custom_param = p.getString("custom_param");
		node.dev_id = node.umid + "-" + channel;
		node.conn_params = DevItemInfo.toConnectParams(node.vendor_id, node.umid, node.ip, p.getIntValue("port"), node.dev_user, node.dev_passaword, node.dev_ch_num, channel, p.getIntValue("dev_stream_no"));
		nodes.add(node);
		owners.put(node.node_id, user);
		return node;
	}

	/**
	 * Removes the account's nodes with their channels; a device shared to the account loses that share.
	 */
	private JSONObject deleteDevices(String user, JSONArray ids) {
		int before = nodes.size() + shares.size();
		nodes.removeIf(node -> user.equals(owners.get(node.node_id)) && (ids.contains(node.node_id) || ids.contains(node.parent_node_id)));
		shares.removeIf(share -> (user.equals(share.share_to) && ids.contains(share.node_id)) || !nodeIds().contains(share.node_id));
		return reply(nodes.size() + shares.size() < before ? 200 : 404, null);
	}

	private JSONObject modifyDevice(String user, JSONObject p) {
		DevItemInfo device = ownNode(user, text(p, "node_id"));
		if (device == null) {
			return reply(404, null);
		}
		device.node_name = text(p, "node_name");
		for (DevItemInfo node : nodes) {
			if (node == device || device.node_id.equals(node.parent_node_id)) {
				if (node != device && p.getIntValue("chnl_type") == 1) {
					node.node_name = device.node_name + " " + (node.dev_ch_no + 1);
				}
				node.umid = text(p, "umid");
				node.ip = text(p, "ip");
				node.dev_user = text(p, "dev_user");
				node.dev_passaword = text(p, "dev_passaword");
				node.conn_params = DevItemInfo.toConnectParams(p.getIntValue("vendor_id"), node.umid, node.ip, p.getIntValue("port"), node.dev_user, node.dev_passaword, node.dev_ch_num, node.dev_ch_no, p.getIntValue("dev_stream_no"));
			}
		}
		return reply(200, null);
	}

	private JSONObject setChannels(String user, String nodeId, int channels) {
		DevItemInfo device = ownNode(user, nodeId);
		if (device == null || device.node_type != 1 || channels < 1) {
			return reply(404, null);
		}
		nodes.removeIf(node -> nodeId.equals(node.parent_node_id) && node.dev_ch_no >= channels);
		JSONObject p = JSON.parseObject(device.conn_params);
		p.putAll((JSONObject) JSON.toJSON(device));
		p.put("port", p.getIntValue("DevPort"));
		p.put("dev_stream_no", p.getIntValue("DevStreamNo"));
		p.put("dev_ch_num", channels);
		for (int channel = device.dev_ch_num; channel < channels; channel++) {
			addChannel(user, p, device, channel);
		}
		device.dev_ch_num = channels;
		return reply(200, null);
	}

	/**
	 * type 1 shares the account's devices to another account, type 2 ends those shares.
	 */
	private JSONObject share(String user, JSONObject p) {
		String shareTo = text(p, "share_to");
		int type = p.getIntValue("type");
		if (type == 1 && (!passwords.containsKey(shareTo) || shareTo.equals(user))) {
			return reply(406, null);
		}
		for (Object id : p.getJSONArray("node_ids")) {
			DevItemInfo node = ownNode(user, String.valueOf(id));
			if (node == null || (type != 1 && type != 2)) {
				return reply(node == null ? 404 : 400, null);
			}
			shares.removeIf(share -> share.node_id.equals(node.node_id) && shareTo.equals(share.share_to));
			if (type == 1) {
				addShare(node.node_id, shareTo);
			}
		}
		return reply(200, null);
	}

	/**
	 * The cloud JSON paths; the reply is {code, data}.
	 */
	private JSONObject cloud(String path, String user, JSONObject body) {
		JSONObject reply = new JSONObject(true);
		reply.put("code", 200);
		if (user == null) {
			reply.put("code", 401);
		} else if ("/oss/event/get".equals(path)) {
			JSONArray found = new JSONArray();
			for (JSONObject event : events) {
				if (event.getString("uid").equals(body.getString("uid")) && event.getIntValue("channel") == body.getIntValue("channel")
						&& event.getString("start_time").compareTo(text(body, "start_time")) >= 0 && event.getString("start_time").compareTo(text(body, "end_time")) <= 0) {
					found.add(event);
				}
			}
			reply.put("data", found);
		} else if ("/oss/file/getevent".equals(path)) {
			reply.put("code", 404);
			for (JSONObject event : events) {
				if (event.getString("id").equals(body.getString("event_id"))) {
					JSONObject file = new JSONObject(true);
					file.put("file_url", event.getString("file_url"));
					file.put("file_type", 1);
					file.put("file_code", 6);
					reply.put("code", 200);
					reply.put("data", file);
				}
			}
		} else if ("/iot/uid/token/bind".equals(path)) {
			JSONArray found = new JSONArray();
			if (tokens.containsKey(body.getString("token"))) {
				found.add(tokens.get(body.getString("token")));
			}
			reply.put("data", found);
		} else if ("/iot/4g/status".equals(path)) {
			JSONArray plans = new JSONArray();
			for (Object sn : body.getJSONArray("sns")) {
				JSONObject none = new JSONObject(true);
				none.put("sn", sn);
				none.put("status", 0);
				plans.add(dataPlans.getOrDefault(String.valueOf(sn), none));
			}
			JSONObject data = new JSONObject(true);
			data.put("success", true);
			data.put("data", plans);
			reply.put("data", data);
		} else {
			reply.put("code", 404);
		}
		return reply;
	}
}
