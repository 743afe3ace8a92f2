/*
 * Fills a DevItemInfo from separate device fields, folding the connection values into conn_params,
 * and reads a whole file as UTF-8 text.
 */
package sdk.client;

import com.Player.web.response.DevItemInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Builds the device-list nodes that the SDK keeps in its local cache.
 */
public class DevItemFactory {
	/**
	 * port and stream have no field of their own on the node and reach it only inside the
	 * conn_params built by toConnectParams.
	 */
	public static DevItemInfo create(String name, String parentId, int nodeType, int connMode, int vendorId, String nodeId, String umid, String ip, int port, String user, String pwd, int chNum, int chNo, int stream, int devType, List<String> names, String customParam) {
		DevItemInfo info = new DevItemInfo();
		info.node_name = name;
		info.parent_node_id = parentId;
		info.node_type = nodeType;
		info.conn_mode = connMode;
		info.vendor_id = vendorId;
		info.node_id = nodeId;
		info.umid = umid;
		info.ip = ip;
		info.dev_user = user;
		info.dev_passaword = pwd;
		info.dev_ch_num = chNum;
		info.dev_ch_no = chNo;
		info.dev_type = devType;
		info.custom_param = customParam;
		info.conn_params = DevItemInfo.toConnectParams(vendorId, umid, ip, port, user, pwd, chNum, chNo, stream);
		return info;
	}

	public static String readFile(String path) throws IOException {
		// Reads the whole file into memory; a missing or unreadable path throws IOException.
		return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
	}
}
