/*
 * Sends requests to the cloud server. Each instance gathers parameters into an ordered JSON object
 * through its setters or request methods. send wraps them in an envelope with the code, the static
 * session, app and terminal settings, posts it to /sdk on a pooled thread and parses the reply by
 * code. The result comes back through the caller's Handler, with what taken from the reply header.
 * The static configuration is shared by every instance and read at send time. postCloudJson skips
 * the envelope and posts a raw body to a given path.
 */
package sdk.client;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.Player.web.request.P2pConnectInfo;
import com.Player.web.request.RequestGetDeviceCloudStorageBody;
import com.Player.web.request.SenceRoom;
import com.Player.web.response.ResponseAddNode;
import com.Player.web.response.ResponseCommon;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.Player.web.response.ResponseDeviceShares;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.Player.web.response.ResponseQueryAlarmSettings;
import com.Player.web.response.ResponseServer;
import com.Player.web.response.UserInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sdk.log.Logger;

/**
 * The SDK's client of the cloud server: a request is its code (or name), the session and the
 * parameters that the setters recorded, sent as JSON over HTTP to the server that setupHost names;
 * the reply is parsed into the class that the caller reads and sent to the caller's Handler
 * (what = result code; obj null and what -1 when the server can't be reached).
 */
public class RequestBuilder {
	public static int appointPort;
	/**
	 * Empty until setupHost runs; post then falls back to ClientCore's host and port.
	 */
	public static String serverUrl = "";
	public static boolean localMode;
	public static String terminalId = "";
	public static String terminalKey = "";
	/**
	 * Sent as the delay parameter of each login request, read at the moment login is called.
	 */
	public static int loginDelay;
	/**
	 * Sent as the type parameter of register, which takes no type argument of its own.
	 */
	public static int loginType;
	public static Object loginResponse;
	/**
	 * Attached to the envelope only for code 272, and only once it has been set.
	 */
	private static P2pConnectInfo[] p2pConnectInfos;
	private static String language = "";
	private static String appId = "";
	private static int clientType;
	private static String accessKey = "";
	/**
	 * A cached pool gives each request its own thread, so replies to several requests can reach
	 * their handlers in any order.
	 */
	private static final ExecutorService network = Executors.newCachedThreadPool();
	private final ClientCore core;
	/**
	 * Parameters of this builder's request, kept in insertion order. They accumulate over setter
	 * calls and are never cleared, so reusing one builder resends earlier keys unless they are
	 * overwritten.
	 */
	private final JSONObject params = new JSONObject(true);

	/**
	 * Each builder holds one ClientCore for the login and account-deletion side effects; its
	 * parameters start empty.
	 */
	public RequestBuilder(ClientCore core) {
		this.core = core;
	}

	public static void setP2pConnectInfos(P2pConnectInfo[] connectInfos) {
		p2pConnectInfos = connectInfos;
	}

	public static void setLanguage(String langCode) {
		language = langCode;
	}

	public static void setupHost(String host, int port, String appId, int clientType, String accessKey, String mediaMode, String secretKey, String clientKey) {
		serverUrl = "http://" + host + ":" + port;
		RequestBuilder.appId = appId;
		RequestBuilder.clientType = clientType;
		RequestBuilder.accessKey = accessKey;
	}

	private void set(String names, Object... values) {
		// Names pair with values by position, so "a,b" with (1, 2) puts a=1 and b=2. Fewer values
		// than names throws ArrayIndexOutOfBoundsException, extra values are ignored, and a
		// repeated name overwrites the earlier value. Names are not trimmed, so no spaces may
		// follow the commas.
		String[] keys = names.split(",");
		for (int i = 0; i < keys.length; i++) {
			params.put(keys[i], values[i]);
		}
	}

	public void execute(int code, Handler handler) {
		send(String.valueOf(code), handler);
	}

	/**
	 * The signed flag stays in params, so any later send from this builder also carries it.
	 */
	public void executeSigned(int code, Handler handler) {
		params.put("signed", true);
		send(String.valueOf(code), handler);
	}

	private void send(String code, Handler handler, String names, Object... values) {
		set(names, values);
		send(code, handler);
	}

	private void send(final String code, final Handler handler) {
		// The envelope is built on the caller's thread, so it captures the session and static
		// settings as they are at this call.
		final JSONObject request = new JSONObject(true);
		request.put("code", code);
		request.put("session", ClientCore.sessionId);
		request.put("appId", appId);
		request.put("clientType", clientType);
		request.put("accessKey", accessKey);
		request.put("terminalId", terminalId);
		request.put("language", language);
		// params goes in by reference and is serialized only on the network thread, so changing
		// this builder after send can alter a request that is still queued.
		request.put("p", params);
		if ("272".equals(code) && p2pConnectInfos != null) {
			request.put("p2p", p2pConnectInfos);
		}
		network.execute(new Runnable() {
			@Override
			public void run() {
				JSONObject reply = null;
				try {
					// A connection failure, timeout, HTTP error status or unparsable body leaves
					// reply null.
					reply = JSON.parseObject(post("/sdk", request.toJSONString(), null, null));
				} catch (Exception e) {
					Logger.e(ClientCore.WEB_ERROR_TAG, code + ": " + e);
				}
				if (reply != null && "login".equals(code)) {
					saveLogin(reply);
				}
				// Code 216 ends the local session only when the header reports 200; on any other
				// result the session is kept.
				if (reply != null && "216".equals(code) && reply.getJSONObject("h").getIntValue("e") == 200) {
					core.clearSession(); // the deleted account's session ends with it
				}
				// The reply class comes from replyType, so the handler must cast obj to the class
				// for that code, such as ResponseDevList for 231.
				ResponseCommon response = reply == null ? null : reply.toJavaObject(replyType(code));
				// what is INVALID_RESULT when nothing came back or the reply has no header;
				// otherwise it is the header's e value, where 200 marks success.
				int what = response == null || response.h == null ? ClientCore.INVALID_RESULT : response.h.e;
				// handler must not be null; this call runs on the network thread, and the message
				// is delivered on the handler's thread.
				handler.sendMessage(Message.obtain(handler, what, response));
			}
		});
	}

	private static Class<? extends ResponseCommon> replyType(String code) {
		// Codes are matched as strings, so execute(231) reaches case "231"; codes without a case,
		// login among them, are parsed as plain ResponseCommon.
		switch (code) {
			case "100":
			case "101":
				return ResponseServer.class;
			case "231":
				return ResponseDevList.class;
			case "232":
				return ResponseAddNode.class;
			case "235":
				return ResponseDevState.class;
			case "271":
				return ResponseQueryAlarmSettings.class;
			case "share_list":
				return ResponseDeviceShares.class;
			default:
				return ResponseCommon.class;
		}
	}

	/**
	 * A successful login keeps its session, in ClientCore and in the stored user.
	 */
	private void saveLogin(JSONObject reply) {
		JSONObject body = reply.getJSONObject("b");
		// Nothing is stored unless the header reports 200 and a body is present, so a failed login
		// leaves the previous session in place.
		if (reply.getJSONObject("h").getIntValue("e") != 200 || body == null) {
			return;
		}
		ClientCore.sessionId = body.getString("session");
		core.loggedIn = true;
		// The login id joins host, port and client key with dashes, so host "cam", port 80 and key
		// "k" give "cam-80-k".
		String loginId = core.host + "-" + core.port + "-" + core.clientKey;
		// user, pwd and areaCode are read back from the parameters that login put into this
		// builder, so this only holds meaning for a login request.
		UserInfo.setUserInfo(core.context, new UserInfo(params.getString("user"), params.getString("pwd"), params.getString("areaCode"), ClientCore.sessionId, core.appId, true, false, body.getString("user_id"), loginId));
	}

	private static String post(String path, String body, String version, String token) throws Exception {
		// An empty serverUrl, before setupHost has run, falls back to ClientCore's host and port.
		String base = TextUtils.isEmpty(serverUrl) ? "http://" + ClientCore.getInstance().host + ":" + ClientCore.getInstance().port : serverUrl;
		HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
		// A connect longer than 5 seconds or a read that waits over 10 seconds throws, and the
		// callers turn that into INVALID_RESULT.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(10000);
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
		connection.setRequestProperty("session", ClientCore.sessionId);
		// The version and token headers are added only for cloud JSON calls; send passes null for
		// both.
		if (version != null) {
			connection.setRequestProperty("version", version);
			connection.setRequestProperty("token", token);
		}
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = connection.getInputStream()) {
			ByteArrayOutputStream data = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at end of stream and never 0 with a non-empty buffer, so the loop
			// ends only at the end of the body.
			for (int n; (n = in.read(buffer)) > 0; ) {
				data.write(buffer, 0, n);
			}
			return data.toString("UTF-8");
		} finally {
			connection.disconnect();
		}
	}

	/**
	 * values goes in as one array beside the other arguments, so it serializes as a JSON array
	 * under the key values.
	 */
	public void setSearchParams(int type, String key, int[] group, String... values) {
		set("type,key,group,values", type, key, group, values);
	}

	public void setIndexedSearchParams(int type, String devId, int[] group, int level, String... values) {
		set("type,dev_id,group,level,values", type, devId, group, level, values);
	}

	public void setModifyChannelsParams(String payload, String[] ids, int size, int startNo) {
		set("payload,ids,size,start_no", payload, ids, size, startNo);
	}

	public void setModifyChannelParams(String payload, String id, int size, int startNo) {
		set("payload,id,size,start_no", payload, id, size, startNo);
	}

	/**
	 * Unlike the device setters, port here is a String, so it serializes as a JSON string.
	 */
	public void setModifyNodeParams(String payload, int nodeId, String nodeName, int authCode, int nodeOrder, String ip, String port, int netType) {
		set("payload,node_id,node_name,auth_code,node_order,ip,port,net_type", payload, nodeId, nodeName, authCode, nodeOrder, ip, port, netType);
	}

	public void setClearUserParams(String type, String uid, String pk, String hardId, String rsaKey) {
		set("type,uid,pk,hard_id,rsa_key", type, uid, pk, hardId, rsaKey);
	}

	public void setUserInfoParams(String accessKey, String userName, String regionCode, String phoneNumber, String token, String tokenInfo) {
		set("access_key,user,region_code,phone,token,token_info", accessKey, userName, regionCode, phoneNumber, token, tokenInfo);
	}

	public void setLogoutParams(int type) {
		set("type", type);
	}

	/**
	 * vendor_id and connect_type are strings here, while setAddDeviceParams sends vendor_id as a
	 * number.
	 */
	public void setAddNodeParams(int parentNodeId, int nodeType, String nodeName, int nodeOrder, int hubId, String connectType, String vendorId, String extraInfo, int stream) {
		set("parent_node_id,node_type,node_name,node_order,hub_id,connect_type,vendor_id,extra,stream", parentNodeId, nodeType, nodeName, nodeOrder, hubId, connectType, vendorId, extraInfo, stream);
	}

	public void setEventQueryParams(String lastTime, String[] sourceIds, String serverTags, String nodeTypes, int[] levels, String childTag, String childSources) {
		set("last_time,source_ids,server_tags,node_types,levels,child_tag,child_sources", lastTime, sourceIds, serverTags, nodeTypes, levels, childTag, childSources);
	}

	/**
	 * Same keys as setSystemConfigListParams, except that node_ids is one string here and an array
	 * there.
	 */
	public void setSystemConfigParams(int seconds, int hour, String key, String userInfo, String nodeIds, int[] roles, String parentIds, String sourceIds) {
		set("seconds,hour,key,user_info,node_ids,roles,parent_ids,source_ids", seconds, hour, key, userInfo, nodeIds, roles, parentIds, sourceIds);
	}

	public void setSystemConfigListParams(int seconds, int hour, String key, String userInfo, String[] nodeIds, int[] roles, String parentIds, String sourceIds) {
		set("seconds,hour,key,user_info,node_ids,roles,parent_ids,source_ids", seconds, hour, key, userInfo, nodeIds, roles, parentIds, sourceIds);
	}

	/**
	 * The single id is wrapped in a one-element array, so node_ids has the same shape as in
	 * setDeleteNodesParams.
	 */
	public void setDeleteNodeParams(String nodeId, int childNodes, int synchronizeRemote, int nodeType) {
		set("node_ids,child_nodes,sync,node_type", new String[]{nodeId}, childNodes, synchronizeRemote, nodeType);
	}

	public void setDeleteNodeOptions(String nodeId, int childNodes, int synchronizeRemote, int type, String tag, String extra) {
		set("node_ids,child_nodes,sync,node_type,tag,extra", new String[]{nodeId}, childNodes, synchronizeRemote, type, tag, extra);
	}

	public void setDeleteNodesParams(String[] nodeIds, int childNodes, int synchronizeRemote, int nodeType) {
		set("node_ids,child_nodes,sync,node_type", nodeIds, childNodes, synchronizeRemote, nodeType);
	}

	public void setDeleteNodesOptions(String[] nodeIds, int childNodes, int synchronizeRemote, int type, String tag, String extra) {
		set("node_ids,child_nodes,sync,node_type,tag,extra", nodeIds, childNodes, synchronizeRemote, type, tag, extra);
	}

	public void setNodeOrderParams(String nodeId, int nodeOrder) {
		set("node_id,node_order", nodeId, nodeOrder);
	}

	public void setDevChannelParams(String nodeId, String userName, int channels) {
		set("node_id,user,dev_ch_num", nodeId, userName, channels);
	}

	public void setModifyDevParams(String nodeId, String nodeName, int nodeOrder, int devType, int vendorId, String umid, String ip, int port, String user, String pwd, int chNum, int streamNo, String extraInfo, int chnlType) {
		set("node_id,node_name,node_order,dev_type,vendor_id,umid,ip,port,dev_user,dev_passaword,dev_ch_num,dev_stream_no,extra,chnl_type", nodeId, nodeName, nodeOrder, devType, vendorId, umid, ip, port, user, pwd, chNum, streamNo, extraInfo, chnlType);
	}

	public void setChangePasswordParams(String oldPassword, String password) {
		set("old_pwd,pwd", oldPassword, password);
	}

	public void setChangePasswordKeyParams(String oldPassword, String password, String key) {
		set("old_pwd,pwd,key", oldPassword, password, key);
	}

	public void setResetPasswordParams(String account, String oldPassword, String verifyCode, String password, int type) {
		set("account,old_pwd,verify_code,pwd,type", account, oldPassword, verifyCode, password, type);
	}

	public void setServerUser(String user) {
		set("user", user);
	}

	public void setAddDeviceParams(String name, String parentId, int nodeType, int connMode, int vendorId, String umid, String ip, int port, String user, String pwd, int chNum, int chNo, int streamNo, int devType, List<String> names, int role, int auth) {
		set("node_name,parent_node_id,node_type,conn_mode,vendor_id,umid,ip,port,dev_user,dev_passaword,dev_ch_num,dev_ch_no,dev_stream_no,dev_type,names,role,auth", name, parentId, nodeType, connMode, vendorId, umid, ip, port, user, pwd, chNum, chNo, streamNo, devType, names, role, auth);
	}

	public void setAddDeviceTagParams(String name, String parentId, int nodeType, int connMode, int vendorId, String umid, String ip, int port, String user, String pwd, int chNum, int chNo, int streamNo, int devType, List<String> names, int role, int auth, String userName) {
		// All the device keys are set first and custom_param is then added; a second call
		// overwrites every key rather than adding another device.
		setAddDeviceParams(name, parentId, nodeType, connMode, vendorId, umid, ip, port, user, pwd, chNum, chNo, streamNo, devType, names, role, auth);
		set("custom_param", userName);
	}

	/**
	 * The Object cast keeps the array as one value; without it the array would become the varargs
	 * array itself, and dev_ids would get the bare id string.
	 */
	public void setAlarmSettingsParams(String devId) {
		set("dev_ids", (Object) new String[]{devId});
	}

	public void setAlarmSettingsParams(String[] devIds) {
		set("dev_ids", (Object) devIds);
	}

	public void setSmsParams(String phone) {
		set("phone", phone);
	}

	public void setDevListParams(String parentId, int pattern, int connType) {
		set("parent_node_id,pattern,conn_type", parentId, pattern, connType);
	}

	/**
	 * Lists serialize as JSON arrays.
	 */
	public void setNodeGroupParams(int cmd, List<String> shareTags) {
		set("cmd,tags", cmd, shareTags);
	}

	public void setNodeUpdateParams(int type, String nodeId, String name, String key, String value, String extra) {
		set("type,node_id,node_name,key,value,extra", type, nodeId, name, key, value, extra);
	}

	public void setMemberParams(List<String> umids) {
		set("umids", umids);
	}

	/**
	 * The delay is the static loginDelay, read now; saveLogin stores the reply on the network
	 * thread before the handler hears of it.
	 */
	public void login(boolean isLocal, String areaCode, String user, String pwd, String verifyCode, int loginType, Handler handler) {
		send("login", handler, "local,areaCode,user,pwd,verify_code,type,delay", isLocal, areaCode, user, pwd, verifyCode, loginType, loginDelay);
	}

	/**
	 * Registers an account (loginType: 0 basic, 3 with a verification code, 4 with phone or email).
	 */
	public void register(String user, String pwd, String account, String areaCode, String origin, String verifyCode, String pushId, String fingerToken, Handler handler) {
		// type comes from the static loginType rather than an argument, so set that field before
		// calling.
		send("register", handler, "user,pwd,account,areaCode,origin,verify_code,push_id,finger_token,type", user, pwd, account, areaCode, origin, verifyCode, pushId, fingerToken, loginType);
	}

	/**
	 * A code sent to a phone: action 1 to reset the password, any other to register.
	 */
	public void verifyPhoneCode(int action, String phone, String countryCode, Handler handler) {
		// Country code and phone are joined with no separator, so "44" and "700" give the target
		// "44700".
		send("phone_code", handler, "action,target", action, countryCode + phone);
	}

	/**
	 * A code sent to an email address (or account): type 2 to reset the password, any other to register.
	 */
	public void requestEmailCode(String account, String terminalId, int type, Handler handler) {
		// terminal_id in the parameters is this argument, while the envelope still carries the
		// static terminalId; the two can differ.
		send("email_code", handler, "action,target,terminal_id", type, account, terminalId);
	}

	public void requestResetEmail(String email, int nodeId, Handler handler) {
		send("reset_email", handler, "target,node_id", email, nodeId);
	}

	/**
	 * Ends the stored local user; the caller answers its handler itself.
	 */
	public void logoutLocal(String user, Handler handler, boolean clear) {
		// No request is sent and the handler gets no message; only when clear is true and the
		// stored user is in local mode is its auto flag turned off and saved.
		UserInfo userInfo = UserInfo.getUserInfo(core.context);
		if (clear && userInfo != null && userInfo.isLocalMode()) {
			userInfo.auto = false;
			UserInfo.setUserInfo(core.context, userInfo);
		}
	}

	/**
	 * A cloud JSON request (path such as /oss/event/get) with the caller's body.
	 */
	public void postCloudJson(final String version, final String path, final String json, final String token, String verifyCode, final Handler handler) {
		network.execute(new Runnable() {
			@Override
			public void run() {
				ResponseNewBaseDictionary response = null;
				try {
					// The body is posted as given, without the envelope, and parsed as
					// ResponseNewBaseDictionary; what becomes its code, or INVALID_RESULT when the
					// call or the parse fails.
					response = JSON.parseObject(post(path, json, version, token), ResponseNewBaseDictionary.class);
				} catch (Exception e) {
					Logger.e(ClientCore.WEB_ERROR_TAG, path + ": " + e);
				}
				handler.sendMessage(Message.obtain(handler, response == null ? ClientCore.INVALID_RESULT : response.code, response));
			}
		});
	}

	public ChannelInfo requestDevStatusFlow(Handler handler) {
		// The status arrives later through the handler; the return value is always null.
		send("dev_status_flow", handler);
		return null;
	}

	public List<ChannelInfo> requestDevStatusList(Handler handler) {
		// As with requestDevStatusFlow, the result comes only through the handler.
		send("dev_status_list", handler);
		return null;
	}

	public void requestUserConfig(Handler handler) {
		send("user_config", handler);
	}

	public void requestDevNodes(Handler handler, int playerMode) {
		send("dev_nodes", handler, "player_mode", playerMode);
	}

	public void requestNodeRefresh(String user, String sessionId, int actionType, String nodeId, Handler handler) {
		// sessionId goes into the parameters as session_id; the envelope's session is still
		// ClientCore.sessionId.
		send("node_refresh", handler, "user,session_id,action,node_id", user, sessionId, actionType, nodeId);
	}

	public void requestSetNode(String nodeIds, String cmdParams, int cmdOrder, String userId, int time, Handler handler) {
		send("set_node", handler, "node_ids,cmd_params,cmd_order,user_id,time", nodeIds, cmdParams, cmdOrder, userId, time);
	}

	public void appointServer(Handler handler, List<Integer> serverIds) {
		send("appoint_server", handler, "server_ids", serverIds);
	}

	public void requestNodeAdd(Handler handler, String... values) {
		// Cast for the same reason as in setAlarmSettingsParams, so values stays one JSON array.
		send("node_add", handler, "values", (Object) values);
	}

	public void requestNodeOption(String tag, Handler handler) {
		send("node_option", handler, "tag", tag);
	}

	public void requestNodeSetting(String key, Handler handler) {
		send("node_setting", handler, "key", key);
	}

	public void requestSceneRooms(Handler handler, String userName, String session, String verifyToken, List<SenceRoom> rooms) {
		send("scene_rooms", handler, "user,session_id,token,rooms", userName, session, verifyToken, rooms);
	}

	public void requestNodePage(String tag, int start, int count, Handler handler) {
		send("node_page", handler, "tag,start,count", tag, start, count);
	}

	public void requestRecordList(int patternId, String startTime, Handler handler) {
		send("record_list", handler, "pattern,start_time", patternId, startTime);
	}

	public void requestDevSearch(Handler handler, String shortCode, String localJson) {
		send("dev_search", handler, "code,local", shortCode, localJson);
	}

	public void requestNodeDelete(Handler handler, String shortCode, String sessionId, List<String> ids) {
		send("node_delete", handler, "code,session_id,ids", shortCode, sessionId, ids);
	}

	public void requestCameraList(Handler handler, String shortCode, String session, String channels, String startTime, int sessionId, int cmd, int id) {
		send("camera_list", handler, "code,session,channels,start_time,session_id,cmd,id", shortCode, session, channels, startTime, sessionId, cmd, id);
	}

	public void requestCloudStorage(Handler handler, List<RequestGetDeviceCloudStorageBody.camera> cameras, int state, int lastId, int count, int sessionId, String cmd, String verifyCode) {
		send("cloud_storage", handler, "cameras,state,last_id,count,session_id,cmd,verify_code", cameras, state, lastId, count, sessionId, cmd, verifyCode);
	}

	public void requestNodeTree(Handler handler) {
		send("node_tree", handler);
	}

	public void requestSceneNodes(Handler handler, String host, String account, String scene, List<String> ids) {
		send("scene_nodes", handler, "host,account,scene,ids", host, account, scene, ids);
	}

	public void requestSceneDevices(Handler handler, String shortCode, String session, List<SenceRoom> rooms) {
		send("scene_devices", handler, "code,session_id,rooms", shortCode, session, rooms);
	}

	/**
	 * Shares devices (type 1) to an account (shareTo), or ends those shares (type 2).
	 */
	public void requestDeviceShare(Handler handler, int type, int state, List<String> nodeIds, String shareTo, List<Integer> rights) {
		// share has no case in replyType, so its reply reaches the handler as a plain
		// ResponseCommon.
		send("share", handler, "type,state,node_ids,share_to,rights", type, state, nodeIds, shareTo, rights);
	}

	public void requestUserDevices(Handler handler, List<String> shareTags) {
		send("user_devices", handler, "tags", shareTags);
	}

	/**
	 * The shares of the given devices; the reply's shares list holds ShareDeviceBean entries.
	 */
	public void requestDeviceShares(Handler handler, List<String> nodeIds) {
		// replyType maps share_list to ResponseDeviceShares, so obj can be cast to that class.
		send("share_list", handler, "node_ids", nodeIds);
	}

	public void requestRoomList(Handler handler, List<String> rooms) {
		send("room_list", handler, "rooms", rooms);
	}

	public void requestClientStatus(Handler handler, String shortCode, String session, int clientType) {
		// client_type is this argument, while the envelope's clientType remains the static value
		// from setupHost.
		send("client_status", handler, "code,session_id,client_type", shortCode, session, clientType);
	}
}
