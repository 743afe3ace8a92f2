package com.PublicLibs.Realview;

import android.text.TextUtils;

import com.Player.web.response.DevItemInfo;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.PublicLibs.Beans.DevRechargeStatus;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

import app.base.util.PlayNodeFactory;
import sdk.client.DeviceTypes;

/**
 * One node of the account's device tree: a device (DVR, node type 1) with its channels, or a
 * channel (node type 2; one without a parent is a single camera).
 */
public class Nord0429PlayNode implements Serializable {

    /** Ids of the node in the tree and its online state (1 online). */
    public static class NodeInfo implements Serializable {
        public String dwNodeId;
        public String dwParentNodeId;
        public String sDevId;
        public int ucDevState;
    }

    /**
     * node is never null for a node made here. The id getters read through it.
     */
    public NodeInfo node = new NodeInfo();
    public String umid;
    public int dev_type;
    public int dev_ch_no;
    public String connParams;
    public String dev_user;
    /** 2: the device's login is not changed from the app (its user and password rows are hidden). */
    public int changeDevicePwd;
    /** On a device shared to the user, the account it is shared to; empty for the user's own. */
    public String share_to;
    private String name;
    private String dev_passaword;
    private int dev_stream_no;
    private int dev_ch_num;
    /**
     * nodeType, dev_ch_num, connMode, vendorId, ip and port have no setters, so only ChangeData
     * sets them.
     */
    private int nodeType;
    private int connMode;
    private int vendorId;
    private String ip;
    private int port;
    /**
     * The application's setDeviceList clears and refills this list on every call. A top camera
     * lists itself.
     */
    private final ArrayList<Nord0429PlayNode> children = new ArrayList<>();
    /**
     * This is null until setDevRechargeBody is called, because ChangeData doesn't fill it.
     */
    private DevRechargeStatus.DevRechargeBody devRechargeBody;

    /**
     * This copies a DevItemInfo into a new node. ucDevState stays 0 here, so the node reads
     * offline until it is set.
     */
    public static Nord0429PlayNode ChangeData(DevItemInfo info) {
        Nord0429PlayNode playNode = new Nord0429PlayNode();
        playNode.node.dwNodeId = info.node_id;
        playNode.node.dwParentNodeId = info.parent_node_id;
        playNode.node.sDevId = info.dev_id;
        playNode.nodeType = info.node_type;
        playNode.name = info.node_name;
        playNode.umid = info.umid;
        playNode.dev_user = info.dev_user;
        playNode.dev_passaword = info.dev_passaword;
        playNode.dev_type = info.dev_type;
        playNode.dev_ch_no = info.dev_ch_no;
        playNode.dev_ch_num = info.dev_ch_num;
        playNode.connParams = info.conn_params;
        playNode.connMode = info.conn_mode;
        playNode.vendorId = info.vendor_id;
        playNode.ip = info.ip;
        playNode.share_to = info.share_to;
        // Port and stream number travel in the connection parameters (DevItemInfo.toConnectParams).
        if (!TextUtils.isEmpty(info.conn_params)) {
            JSONObject params = JSON.parseObject(info.conn_params);
            playNode.port = params.getIntValue("DevPort");
            playNode.dev_stream_no = params.getIntValue("DevStreamNo");
        }
        return playNode;
    }

    public NodeInfo getNode() {
        return node;
    }

    public String getNodeId() {
        return node.dwNodeId;
    }

    public String getParentId() {
        return node.dwParentNodeId;
    }

    public String getDevId() {
        return node.sDevId;
    }

    public boolean isOnline() {
        return node.ucDevState == 1;
    }

    public boolean isDvr() {
        return nodeType == DeviceTypes.DEVICE;
    }

    public boolean isCamera() {
        return nodeType == 2;
    }

    public boolean isTopCamera() {
        // A camera whose parent id is empty or "0" sits at the top of the tree. setDeviceList
        // makes it a device card of its own.
        return isCamera() && (TextUtils.isEmpty(getParentId()) || "0".equals(getParentId()));
    }

    /** A DVR's channels; a single camera is its own channel. */
    public ArrayList<Nord0429PlayNode> getChildren() {
        return children;
    }

    public String getUmid() {
        return umid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getConnParams() {
        return connParams;
    }

    public void setConnParams(String connParams) {
        this.connParams = connParams;
    }

    public String getDev_user() {
        return dev_user;
    }

    public void setDev_user(String dev_user) {
        this.dev_user = dev_user;
    }

    public String getDev_passaword() {
        return dev_passaword;
    }

    public void setDev_passaword(String dev_passaword) {
        this.dev_passaword = dev_passaword;
    }

    public int getDev_stream_no() {
        return dev_stream_no;
    }

    public void setDev_stream_no(int dev_stream_no) {
        this.dev_stream_no = dev_stream_no;
    }

    public int getDev_ch_no() {
        return dev_ch_no;
    }

    public int getDev_ch_num() {
        return dev_ch_num;
    }

    public int getConnMode() {
        return connMode;
    }

    public int getVendorId() {
        return vendorId;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    /** Where live view saves this channel's thumbnail (PlayerView.saveSnapshotTo). */
    public String getImgThumbPath() {
        // dev_type 0 files thumbnails under the parent node's id, and others under the UMID. E.g.
        // channel 3 of UMID X is thumbDir + "X/ch3.png".
        return PlayNodeFactory.getThumbDir() + (dev_type == 0 ? getParentId() : getUmid()) + "/ch" + dev_ch_no + ".png";
    }

    /** Time the thumbnail was written, 0 when there is none. */
    public long getImgTime() {
        // The time is in milliseconds since the epoch, as File.lastModified returns it.
        return new File(getImgThumbPath()).lastModified();
    }

    /** Cloud storage (OSS) is kept per UMID, so only a device with one can have it. */
    public boolean isSupportOss() {
        return !TextUtils.isEmpty(umid);
    }

    public DevRechargeStatus.DevRechargeBody getDevRechargeBody() {
        return devRechargeBody;
    }

    public void setDevRechargeBody(DevRechargeStatus.DevRechargeBody devRechargeBody) {
        this.devRechargeBody = devRechargeBody;
    }
}
