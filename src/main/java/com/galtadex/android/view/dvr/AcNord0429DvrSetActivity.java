/*
 * Shows the settings menu for one device node passed in through launch, and sends each menu row to
 * its own settings screen along with the connection data that screen needs. initView builds a list
 * of related channels from the application's node list, picks one, and logs into it on a worker
 * thread. That login sets isOldDev from the reported version and, for newer devices, starts a
 * second worker fetch of an ability description that some rows read. Background results return to
 * the UI thread through handler.post or runOnUiThread, and a changed devInfo object makes a stale
 * login result be ignored. Renames go through the server and are then broadcast on EventBus, which
 * this activity listens to from initData until onDestroy.
 */
package com.galtadex.android.view.dvr;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.DevInfo;
import com.PublicLibs.Realview.Nord0429DevAbilityLevel;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.PublicLibs.Realview.Nord0429ReqDevAbilityLevel;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.main.config.event.SettingsChangedEvent;
import app.account.ApiCallback;
import app.base.account.DeviceManager;
import lib.common.ui.NodeNameRequest;
import app.player.view.ToastHelper;
import sdk.log.Logger;
import lib.common.util.TaskExecutor;
import lib.device.client.DeviceCommandClient;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DVR设置
 */

public class AcNord0429DvrSetActivity extends AcNord0429WithBackActivity {


    @BindView(R.id.id__title)
    public TextView nordf0429title;

    @BindView(R.id.id__ll_pwd_manager)
    public LinearLayout id__ll_pwd_manager;

    @BindView(R.id.id__ll_record_storage)
    public LinearLayout id__ll_record_storage;

    @BindView(R.id.id__ll_video_image_control)
    public LinearLayout nordf0429ll_video_image_control;

    @BindView(R.id.id__ll_channel_content)
    public LinearLayout id__ll_channel_content;

    @BindView(R.id.id__ll_video_advance_setting)
    public LinearLayout id__ll_video_advance_setting;

    @BindView(R.id.tv_channel)
    public TextView tv_channel;

    @BindView(R.id.tv_channel_name)
    public TextView tv_channel_name;

    private AcNord0429Application app;
    /**
     * Nodes offered by the channel picker. For a DVR these are the nodes whose parent id equals
     * the DVR's node id. For a camera they are every node that shares the camera's parent id,
     * including the camera itself if it is in the node list.
     */
    public List<Nord0429PlayNode> channels;
    /**
     * Node read from the "node" extra. Device-wide rows (info, share, password, storage, time,
     * parameters) build their intents from it, not from selectedChannel.
     */
    private Nord0429PlayNode currentNode;
    /**
     * Channel used by channel-level rows. It stays null for a DVR with no child channels, because
     * initView only assigns it from a non-empty list.
     */
    private Nord0429PlayNode selectedChannel;
    /**
     * Set only by a successful login: true when the version is below 535. It picks the older time
     * screen and blocks the recording plan row. It stays false until a login succeeds and keeps
     * its value when a login fails.
     */
    private boolean isOldDev;

    /**
     * Result object of the latest login. onConnectResult compares by reference against the object
     * it was given, not by contents.
     */
    private DevInfo devInfo;

    /**
     * Null until fetchDevAbilityLevel parses a reply, and reset to null by every new connect. Rows
     * that read it fall back to basic behaviour while it is null.
     */
    public Nord0429DevAbilityLevel devAbilityLevel;

    /**
     * Each call replaces devInfo with a fresh object before the background login fills it, and
     * drops the abilities of the previous channel. Switching channels therefore drops the version
     * read for the previous channel, and a login still running for it is ignored when it ends. The
     * loading indicator is shown here and cleared only in onConnectResult.
     */
    private void connectDeviceAsync(Nord0429PlayNode node) {
        DevInfo info = devInfo = new DevInfo();
        devAbilityLevel = null;
        DeviceCommandClient client = app.getDeviceClient();
        showLoading();

        TaskExecutor.execute(() -> loginDevice(client,node,info));
    }

    /**
     * Runs on a worker thread. prepare is called before the query, and the return code plus the
     * filled info are posted back to the main thread; a code of 0 counts as success.
     */
    private void loginDevice(DeviceCommandClient client, Nord0429PlayNode node, DevInfo info) {
        client.prepare();
        int ret = client.getDevInfo(node.getConnParams(), info);
        handler.post(() -> onConnectResult(ret, client,node,info));
    }

    private void onConnectResult(int ret, DeviceCommandClient client, Nord0429PlayNode node, DevInfo info) {
        // Example: the user picks CH2 while the CH1 login is still running. devInfo now holds
        // CH2's object, so CH1's result returns here without hiding the loading indicator, leaving
        // that to CH2's result.
        if (info != devInfo) {
            return;
        }
        hideLoading();
        if (ret == 0) {
            Logger.d(dialogTag, "devVersion: " + devInfo.usDevVerNo);
            // Example: version 534 gives isOldDev true and no ability fetch. Version 535 gives
            // false and starts the fetch on another worker thread using the same client and node.
            if (devInfo.usDevVerNo < 535) {
                isOldDev = true;
            } else {
                isOldDev = false;

                TaskExecutor.execute(()-> fetchDevAbilityLevel(client,node));
            }
        } else {
            // Clearing devInfo also makes any later result carrying the old object fail the
            // identity check above.
            devInfo = null;
            ToastHelper.show(getActivity(),R.string.get_dev_versions__failed);
        }
    }

    /**
     * Runs on a worker thread. It builds the ability request, sends it as a raw command to the
     * channel, and parses the JSON reply into devAbilityLevel. A null response or ret of -1 leaves
     * the field null, and a parse error is printed and otherwise ignored.
     */
    private void fetchDevAbilityLevel(DeviceCommandClient client, Nord0429PlayNode node) {
        Nord0429ReqDevAbilityLevel levelReq = new Nord0429ReqDevAbilityLevel();
        levelReq.setOperation(109);
        levelReq.setRequest_Type(0);
        DevResponse response = client.sendCommand(node.getConnParams(),66051,levelReq.toBytes());
        if (response != null && response.ret != -1) {
            try {
                devAbilityLevel = JSON.parseObject(response.responseJson, Nord0429DevAbilityLevel.class);
                // The UI callback is queued only after a parse that did not throw.
                runOnUiThread(()->onAbilityLevelLoaded());
            }catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
    }

    private void onAbilityLevelLoaded() {
        if (devAbilityLevel != null && devAbilityLevel.getValue() != null) {

        }
    }

    /**
     * which indexes channels directly, because the dialog items were built in list order. The
     * label is derived from the index, so which 0 shows "CH1", while initView labels from
     * getDev_ch_no.
     */
    private void onChannelSelected(DialogInterface di,int which) {
        di.dismiss();
        selectedChannel = channels.get(which);
        tv_channel_name.setText(selectedChannel.getName() + "");
        tv_channel.setText("CH" + (which + 1));

        // 重新连接所选通道的设备
        connectDeviceAsync(selectedChannel);
    }

    /**
     * Empty input shows the hint toast and closes the dialog without any request. Any other text,
     * unchanged names included, goes to renameChannel.
     */
    private void onRenameConfirmed(MaterialDialog dialog, DialogAction which) {
        String str = dialog.getInputEditText().getText().toString();
        Logger.d(dialogTag, "输入的内容=" + str);
        if (TextUtils.isEmpty(str)) {
            Toast.makeText(
                    getActivity(),
                    R.string.sensor_s_inputname_hint, Toast.LENGTH_SHORT)
                    .show();
            dialog.dismiss();
        } else {
            renameChannel(str);
        }
    }

    /**
     * Changes the name locally only after the server reports success. SettingsChangedEvent is then
     * posted so other screens refresh. This activity is registered too, so it receives its own
     * event; RefreshNodeEvent copies it onto currentNode only when the renamed node is currentNode.
     */
    private void renameChannel(String nickName) {
        NodeNameRequest requestBody = new NodeNameRequest();
        requestBody.setNode(selectedChannel);
        requestBody.setName(nickName);
        // Each callback gets an integer that is passed straight to showToast. The local name and
        // the label change only in onSuccess.
        DeviceManager.modifyNode(requestBody, new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onFailure(Integer resId) {
                hideLoading();
                showToast(resId);
            }

            @Override
            public void onSuccess(Integer resId) {
                hideLoading();
                showToast(resId);

                //更新昵称并通知刷新
                selectedChannel.setName(nickName);
                tv_channel_name.setText(nickName);
                EventBus.getDefault().post(new SettingsChangedEvent(selectedChannel));
            }
        });
    }

    /**
     * The input is prefilled with the selected channel's current name. The per-change input
     * callback does nothing; the text is read from the edit field in onRenameConfirmed.
     */
    private void showRenameDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(R.string.modify_s_nickname)
                .input("", selectedChannel.getName(),
                        (dialog, input) -> {
                        })
                .cancelable(true)
                .positiveText(R.string.confirms_)
                .negativeText(R.string.strings__cancel)
                .onPositive((dialog, which) -> onRenameConfirmed(dialog,which))
                .onNegative((dialog, which) -> dialog.dismiss())
                .build().show();
    }

    /**
     * Passes the node as a Serializable under "node", the same key parseIntent reads back into
     * currentNode.
     */
    public static void launch(Context context, Nord0429PlayNode node){
        Intent in = new Intent(context, AcNord0429DvrSetActivity.class);
        Bundle bundle  = new Bundle();
        bundle.putSerializable("node",node);
        in.putExtras(bundle);
        context.startActivity(in);
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_dvr_set;
    }

    @Override
    public boolean parseIntent(Intent it) {
        // Null when the activity is started without the "node" extra.
        currentNode = (Nord0429PlayNode)it.getSerializableExtra("node");
        return super.parseIntent(it);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The application context is cast to the app class; it supplies the node list and the
        // shared device client.
        app = (AcNord0429Application) getApplicationContext();

        List<Nord0429PlayNode> list = app.getNodeList();
        nordf0429title.setText(currentNode.getName());

        // The password row is hidden when changeDevicePwd or dev_type equals 2. The camera branch
        // below sets its visibility again, so for cameras this only holds until then.
        if(currentNode.changeDevicePwd==2||currentNode.dev_type==2){
            //隐藏密码管理
            id__ll_pwd_manager.setVisibility(View.GONE);
        }


        channels = new ArrayList<>();
         // DVR case: the first matching child becomes selectedChannel, and the channel content
         // section is hidden. The channel picker row stays visible.
         if (currentNode.isDvr()) {
            //找出对应的接入列表
            for (int index = 0; index < list.size(); index++) {
                Nord0429PlayNode nord0429PlayNode = list.get(index);
                // Parent ids are compared with equals, so a node whose getParentId returns null
                // would throw here.
                if (nord0429PlayNode.getParentId().equals(currentNode.getNode().dwNodeId)) {
                    channels.add(nord0429PlayNode);
                }
            }
            //默认选择一个通道，加载其数据
            if (channels.size() > 0) {
                selectedChannel = channels.get(0);
            }
            id__ll_channel_content.setVisibility(View.GONE);
        } else if (currentNode.isCamera()) {
             // Camera case: the camera itself is selected, so channel-level rows act on it. The
             // picker row is hidden since the user cannot switch channels.
             selectedChannel = currentNode;
            //查找相同parentId的设备
            for (int index = 0; index < list.size(); index++) {
                Nord0429PlayNode nord0429PlayNode = list.get(index);
                if (nord0429PlayNode.getParentId().equals(currentNode.getParentId())) {
                    channels.add(nord0429PlayNode);
                }
            }

            // 隐藏通道选择
            findViewById(R.id.id__ll_channel).setVisibility(View.GONE);

            // Only a top-level camera gets the parameter and password rows. Other cameras have
            // both hidden, overriding the earlier password check.
            if(currentNode.isTopCamera()){
                //顶层IPC设备 显示 参数设置 和密码管理
                findViewById(R.id.id__ll_param).setVisibility(View.VISIBLE);
                id__ll_pwd_manager.setVisibility(View.VISIBLE);
            }else{
                //否则 隐藏 参数设置 和密码管理
                findViewById(R.id.id__ll_param).setVisibility(View.GONE);
                id__ll_pwd_manager.setVisibility(View.GONE);
            }
        }
         // The label is derived from the device channel number, so dev_ch_no 0 shows "CH1". The
         // first login starts only when at least one channel was found.
         if(channels.size()>0){

             tv_channel.setText("CH" + (selectedChannel.getDev_ch_no() + 1));
             tv_channel_name.setText(selectedChannel.getName() + "");
             connectDeviceAsync(selectedChannel);

         }

    }

    @OnClick({R.id.id__ll_dev_info, R.id.id__ll_dev_share, R.id.id__ll_pwd_manager, R.id.id__ll_record_storage, R.id.id__ll_time_set})
    public void onViewClicked(View view) {
        // Stays null for rows that start their own screen (share) and for unmatched ids, so
        // nothing else is started.
        Intent in = null;
        switch (view.getId()) {
            case R.id.id__ll_dev_info: //设备信息
                in = new Intent(this, AcNord0429AcDevInfoNew.class);
                in.putExtra("currentId", currentNode.getConnParams());
                in.putExtra("deviceName", currentNode.getName());
                in.putExtra("isOldDev", isOldDev);
                break;
            case R.id.id__ll_dev_share: //设备分享
                AcNord0429ShareDevActivity.launch(this, currentNode);
                break;
            case R.id.id__ll_pwd_manager: //密码管理
                //如果是IPC设备、其密码管理应显示托管设备的密码、将托管设备的connParams传递过去
                if (currentNode.isCamera()) {
                    Nord0429PlayNode addedNode = null;
                    //根据parentId（托管设备的ID）查找托管设备
                    List<Nord0429PlayNode> nodes = app.getNodeList();
                    // Linear search for the first node whose id equals the camera's parent id. If
                    // none is found, the camera's own connection data is sent instead.
                    for (int i = 0; i < nodes.size(); i++) {
                        Nord0429PlayNode node = nodes.get(i);
                        if (node.node.dwNodeId.equals(currentNode.getParentId())) {
                            addedNode = node;
                            break;
                        }
                    }
                    if(addedNode != null){
                        in = new Intent(this, AcNord0429AcDevSetPassword.class);
                        in.putExtra("currentId", addedNode.getConnParams());
                        in.putExtra("devuser", addedNode.dev_user);
                        in.putExtra("nodeId",addedNode.node.dwNodeId );
                        in.putExtra("deviceName", addedNode.getName());
                    }else{
                        in = new Intent(this, AcNord0429AcDevSetPassword.class);
                        in.putExtra("currentId", currentNode.getConnParams());
                        in.putExtra("devuser", currentNode.dev_user);
                        in.putExtra("nodeId",currentNode.node.dwNodeId );
                        in.putExtra("deviceName", currentNode.getName());
                    }
                } else {
                    in = new Intent(this, AcNord0429AcDevSetPassword.class);
                    in.putExtra("currentId", currentNode.getConnParams());
                    in.putExtra("devuser", currentNode.dev_user);
                    in.putExtra("nodeId",currentNode.node.dwNodeId );
                    in.putExtra("deviceName", currentNode.getName());
                }
                break;
            case R.id.id__ll_record_storage: //录制存储
                in = new Intent(this, AcNord0429AcRecordStorageManage.class);
                in.putExtra("currentId", currentNode.getConnParams());
                break;
            case R.id.id__ll_time_set: //时间设置
                // Before any login succeeds, isOldDev is false, so the newer time screen opens.
                if (isOldDev) {
                    in = new Intent(this, AcNord0429AcDevTime.class);
                    in.putExtra("currentId", currentNode.getConnParams());
                    in.putExtra("title", currentNode.getName());
                } else {
                    in = new Intent(this, AcNord0429AcDevTimeNew.class);
                    in.putExtra("currentId", currentNode.getConnParams());
                    in.putExtra("title", currentNode.getName());
                }
                break;
        }
        if (in != null) {
            startActivity(in);
        }
    }

    @OnClick({R.id.id__ll_channel, R.id.id__ll_modify_name, R.id.id__ll_common_alarm, R.id.id__ll_video_plan, R.id.id__ll_video_image_control, R.id.id__ll_video_advance_setting})
    public void onViewClicked1(View view) {
        Intent in = null;
        switch (view.getId()) {
            case R.id.id__ll_channel: //通道选择
                // With no channels the click does nothing. selectedChannel is assumed to be
                // non-null inside this block.
                if (!channels.isEmpty()) {
                    //获取通道列表
                    String[] items = new String[channels.size()];
                    // The dialog's preselected index, which defaults to 0 if no node id matches.
                    int checkedIndex = 0;
                    for (int i = 0; i < channels.size(); i++) {
                        items[i] = "CH" + (i + 1);
                        if (selectedChannel.getNodeId().equals(channels.get(i).getNodeId())) {
                            checkedIndex = i;
                        }
                    }
                    new AlertDialog.Builder(this)
                            .setTitle(R.string.select_channel)
                            .setSingleChoiceItems(items, checkedIndex, (dialog, which) -> onChannelSelected(dialog, which)).show();
                }
                break;
            case R.id.id__ll_modify_name: //修改名称
                // Renaming is allowed only when share_to is empty; other nodes get a not-supported
                // toast instead.
                if (TextUtils.isEmpty(selectedChannel.share_to)) {
                    showRenameDialog();
                } else {
                    showToast(getString(R.string.not_support_modify));
                }
                break;
            case R.id.id__ll_common_alarm: //普通报警设置
                // The multi-alarm screen opens only when the ability reply has a value with
                // Enable_Milti_Alarm equal to 1. Otherwise, including before the fetch finishes,
                // the basic alert screen opens.
                if (devAbilityLevel != null && devAbilityLevel.getValue() != null &&
                        devAbilityLevel.getValue().getEnable_Milti_Alarm() == 1) {
                    in = new Intent(this, AcAcNord0429MultiAlarmSettings.class);
                } else {
                    in = new Intent(this, AcNord0429AcAlertSettings.class);
                }
                in.putExtra("currentId", selectedChannel.getConnParams());
                in.putExtra("sDevId", selectedChannel.node.sDevId);
                in.putExtra("dwNodeId", selectedChannel.node.dwNodeId);
                in.putExtra("deviceName", selectedChannel.getName());
                break;
            case R.id.id__ll_video_plan: //录制计划
                // Old devices get a toast, and break leaves in null, so no screen starts.
                if (isOldDev) {
                    ToastHelper.show(this,R.string.dev_nots__support);
                    break;
                }
                in = new Intent(this, AcNord0429VideoPlanActivity.class);
                in.putExtra("currentId", selectedChannel.getConnParams());
                // Unlike the alarm row, the dwNodeId extra here carries the channel's parent node
                // id, together with its channel number.
                in.putExtra("dwNodeId", selectedChannel.node.dwParentNodeId);
                in.putExtra("iChNo", selectedChannel.getDev_ch_no());
                break;
            case R.id.id__ll_video_image_control: //视频画面控制
                in = new Intent(this, AcNord0429AcDevImageControl.class);
                in.putExtra("currentId", selectedChannel.getConnParams());
                // The reversion extra is added only once abilities are known; otherwise the
                // receiving screen gets no such key.
                if (devAbilityLevel != null && devAbilityLevel.getValue() != null) {
                    in.putExtra("reversion", devAbilityLevel.getValue().getEnable_Inversion());
                }
                in.putExtra("dev_ch_no", selectedChannel.dev_ch_no);
                in.putExtra("deviceName", selectedChannel.getName());
                break;
            case R.id.id__ll_video_advance_setting: // 视频画面高级设置
                in = new Intent(this, AcNord0429AcDevAdvanceSettings.class);
                in.putExtra("currentId", selectedChannel.getConnParams());
                in.putExtra("dev_ch_no", selectedChannel.dev_ch_no);
                in.putExtra("deviceName", selectedChannel.getName());
                // Passed as is, so it may be null if the fetch has not finished or failed.
                in.putExtra("devAbilityLevel",devAbilityLevel);
                break;
        }
        if (in != null) {
            startActivity(in);
        }
    }

    @OnClick({R.id.id__ll_param, R.id.id__ll_video_light_setting})
    public void onViewClicked2(View view) {
        Intent in = null;
        switch (view.getId()) {
            case R.id.id__ll_param: //参数设置
                // Parameter settings always target currentNode, whichever channel is selected.
                AcNord0429ModifyDeviceActivity.launch(this, currentNode);
                break;
            case R.id.id__ll_video_light_setting: //视频灯设置
                in = new Intent(this, AcAcNord0429DevLightSettings.class);
                in.putExtra("currentId", selectedChannel.getConnParams());
                in.putExtra("dev_ch_no", selectedChannel.dev_ch_no);
                break;
        }
        if (in != null) {
            startActivity(in);
        }
    }

    /**
     * 收到刷新设备信息的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshNodeEvent(SettingsChangedEvent eventMsg) {
        // Events for other nodes are ignored. The match is by node id, and renameChannel's own
        // event matches only when the renamed channel is currentNode.
        if (!eventMsg.getNode().getNodeId().equals(currentNode.getNodeId())) {
            return;
        }
        nordf0429title.setText(eventMsg.getNode().getName());
        currentNode.setName(eventMsg.getNode().getName());
        // The channel label is updated from the event even when a different channel is selected.
        tv_channel_name.setText(eventMsg.getNode().getName());
        currentNode.setConnParams(eventMsg.getNode().getConnParams());
        currentNode.setDev_user(eventMsg.getNode().getDev_user());
        currentNode.setDev_passaword(eventMsg.getNode().getDev_passaword());
        currentNode.setDev_stream_no(eventMsg.getNode().getDev_stream_no());
    }

    /**
     * 当界面销毁时，释放登录资源
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the shared device client from the application; initView must have set app
        // before destroy.
        app.getDeviceClient().release();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        super.initData();
        // EventBus rejects registering the same subscriber twice, so the check keeps a repeated
        // initData from throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }


}
