/*
 * Shows the settings screen for one camera node taken from the launching intent, and decides from
 * device data which entries are visible and which screens they open. initData starts loadDevInfo,
 * whose worker task fills devInfo and devAbilityLevel and then hands back for the visibility
 * update and for onVersionResult, which ends the loading indicator and sets isOldVersion.
 * onViewClicked reads that shared state to pick a target screen and its extras, while the rename
 * entry opens a dialog whose confirmed text goes to the device manager.
 */
package com.galtadex.android.view.dvr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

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
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.base.account.DeviceManager;
import app.account.ApiCallback;
import app.main.config.event.SettingsChangedEvent;
import lib.device.client.DeviceCommandClient;
import lib.common.ui.NodeNameRequest;
import app.player.view.ToastHelper;
import lib.common.util.TaskExecutor;
import sdk.log.Logger;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AcNord0429CameraSetActivity extends
        AcNord0429WithBackActivity {

    @BindView(R.id.id__title)
    public TextView nordf0429title;
    @BindView(R.id.id__ll_video_image_control)
    public LinearLayout nordf0429ll_video_image_control;
    // 摄像头高级设置
    @BindView(R.id.id__ll_video_advance_setting)
    public LinearLayout id__ll_video_advance_setting;
    /**
     * Set from the intent in parseIntent, and used by every click and by the background fetch, so
     * it must be present before initView runs.
     */
    private Nord0429PlayNode playNode;
    /**
     * Null until loadDevInfo creates it and again after a failed version read, so null means no
     * usable version is known; the worker fills it in through getDevInfo.
     */
    private DevInfo devInfo;
    /**
     * Stays false until onVersionResult succeeds, so a video-plan click that comes before the
     * version reply, or after a failed one, is not blocked.
     */
    private boolean isOldVersion;
    public AcNord0429Application application;
    /**
     * Written on the worker thread once the ability reply parses and read on the main thread by
     * clicks; null until then, or when the reply was rejected or empty.
     */
    public Nord0429DevAbilityLevel devAbilityLevel;

    @OnClick({R.id.id__ll_modify_name, R.id.id__ll_video_plan, R.id.id__ll_video_advance_setting,
            R.id.id__ll_common_alarm,
            R.id.id__ll_video_image_control})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.id__ll_common_alarm: // 告警制式
                // With no ability data yet, or any value other than 1, the standard alert screen
                // opens; only Enable_Milti_Alarm equal to 1 picks the multi-alarm screen.
                if (devAbilityLevel != null && devAbilityLevel.getValue()!=null && devAbilityLevel.getValue().getEnable_Milti_Alarm() == 1) {
                    intent = new Intent(this, AcAcNord0429MultiAlarmSettings.class);
                } else {
                    intent = new Intent(this, AcNord0429AcAlertSettings.class);
                }
                intent.putExtra("currentId", playNode.getConnParams());
                intent.putExtra("sDevId", playNode.node.sDevId);
                intent.putExtra("dwNodeId", playNode.node.dwNodeId);
                intent.putExtra("deviceName", playNode.getName());
                break;
            case R.id.id__ll_modify_name:// 设备重命名
                showRenameDialog();
                break;
            case R.id.id__ll_video_image_control:// 视频图像控制
                intent = new Intent(this, AcNord0429AcDevImageControl.class);
                intent.putExtra("currentId", playNode.getConnParams());
                // The inversion flag is added only when ability data is known, so the
                // image-control screen must cope with the extra being absent.
                if (devAbilityLevel != null && devAbilityLevel.getValue() != null) {
                    intent.putExtra("reversion",devAbilityLevel.getValue().getEnable_Inversion());
                }
                intent.putExtra("dev_ch_no",playNode.dev_ch_no);
                intent.putExtra("deviceName", playNode.getName());
                break;
            case R.id.id__ll_video_advance_setting:
                intent = new Intent(this, AcNord0429AcDevAdvanceSettings.class);
                intent.putExtra("currentId", playNode.getConnParams());
                intent.putExtra("dev_ch_no",playNode.dev_ch_no);
                intent.putExtra("deviceName", playNode.getName());
                intent.putExtra("devAbilityLevel",devAbilityLevel);
                break;
            case R.id.id__ll_video_plan:
                // Devices marked old by onVersionResult (version below 535) get a toast and no
                // navigation, as the early return skips the start below.
                if (isOldVersion) {
                    ToastHelper.show(this, R.string.dev_nots__support);
                    return;
                }
                intent = new Intent(this, AcNord0429VideoPlanActivity.class);
                intent.putExtra("currentId", playNode.getConnParams());
                // This case sends the parent node id under the dwNodeId key, while the alarm case
                // sends the node's own id under the same key.
                intent.putExtra("dwNodeId", playNode.node.dwParentNodeId);
                intent.putExtra("iChNo", playNode.getDev_ch_no());
                break;
        }
        if (intent != null ) {
            startActivity(intent);

        }
    }

    /**
     * @param activity           宿主Activity
     * @param node 视频节点
     */
    public static void launch(Activity activity, Nord0429PlayNode node) {
        Intent intent = new Intent(activity, AcNord0429CameraSetActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", node);
        intent.putExtras(bundle);
        // Starts with request code 1 and the node in a Bundle under "node", the key parseIntent
        // reads back.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    public boolean parseIntent(Intent intent) {
        playNode = (Nord0429PlayNode) intent.getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initData() {
        super.initData();
        application = (AcNord0429Application) getApplicationContext();
        loadDevInfo();
    }


    private void loadDevInfo() {
        // Guards against a second fetch while devInfo exists; after a failed version read,
        // onVersionResult sets it back to null so a later call would fetch again.
        if (devInfo == null) {
            devInfo = new DevInfo();
            showLoading();
            // The device requests run on TaskExecutor, away from the main thread; the loading
            // indicator shown just before stays up until onVersionResult hides it.
            TaskExecutor.execute(this::fetchDevAbilityLevel);
        }
    }

    private void updateVideoControlVisibility() {
        // This runs only after devAbilityLevel was parsed, but an empty reply parses to null and
        // the parsed value may carry a null ValueBean; both leave the image entry as the layout
        // set it.
        Nord0429DevAbilityLevel.ValueBean abilityLevel = devAbilityLevel == null ? null : devAbilityLevel.getValue();
        if (abilityLevel!=null) {
            if (abilityLevel.getPicture_Ctrl()==1) {
                nordf0429ll_video_image_control.setVisibility(View.VISIBLE);
            } else {
                nordf0429ll_video_image_control.setVisibility(View.GONE);
            }
        }

        // Unlike the image entry, the advanced entry is hidden whenever ability data is missing.
        // It shows when Lamp_Light is 1, or else when Light_Conf has an entry at this node's
        // channel index equal to 1: with channel 2, [0,0,1] shows it, while [1,1] hides it because
        // its size 2 is not above 2.
        boolean showAdvancedSetting=false;
        if (abilityLevel!=null){
            if(abilityLevel.getLamp_Light()==1){
                showAdvancedSetting=true;
            }else{
                List<Integer> light_conf = abilityLevel.getLight_Conf();
                if(light_conf!=null && light_conf.size()>playNode.getDev_ch_no() && light_conf.get(playNode.getDev_ch_no())==1){
                    showAdvancedSetting=true;
                }
            }
        }
        id__ll_video_advance_setting.setVisibility(showAdvancedSetting?View.VISIBLE:View.GONE);

    }

    private void onVersionResult(int ret) {
        // Posted through handler after the worker finishes, so the indicator is hidden whether or
        // not the version read succeeded.
        hideLoading();
        if (ret == 0) {
            Logger.d(dialogTag, "devVersion: " + devInfo.usDevVerNo);
            // Example: version 534 marks the device old and blocks the video-plan entry, while 535
            // or above clears the flag.
            if (devInfo.usDevVerNo < 535) {
                isOldVersion = true;
            } else {
                isOldVersion = false;
            }
        } else {
            // 请求设备版本号失败，置 devInfo 为Null
            devInfo = null;
            // 提示获取设备版本号失败
            ToastHelper.show(getActivity(), R.string.get_dev_versions__failed);
        }
    }

    private void fetchDevAbilityLevel() {
        DeviceCommandClient deviceCommandClient = application.getDeviceClient();
        int ret = deviceCommandClient.getDevInfo(playNode.getConnParams(), devInfo);
        // This reads devInfo even when getDevInfo returned an error, so the ability request
        // depends on whatever version value the DevInfo holds at that point.
        if (devInfo.usDevVerNo >= 535) {
            Nord0429ReqDevAbilityLevel nord0429ReqDevAbilityLevel = new Nord0429ReqDevAbilityLevel();
            nord0429ReqDevAbilityLevel.setOperation(109);
            nord0429ReqDevAbilityLevel.setRequest_Type(0);
            DevResponse devResponse = deviceCommandClient.sendCommand(playNode.getConnParams(),66051,nord0429ReqDevAbilityLevel.toBytes());
            // A null response or a ret of -1 leaves devAbilityLevel as it was and skips the
            // visibility update, so the entries keep their layout defaults.
            if (devResponse!=null && devResponse.ret!=-1){
                devAbilityLevel = JSON.parseObject(devResponse.responseJson, Nord0429DevAbilityLevel.class);
                runOnUiThread(this::updateVideoControlVisibility);
            }
        }
        // This hand-off happens even when the version is below 535 or the ability request failed,
        // so loading ends once the worker reaches this line.
        handler.post(() -> onVersionResult(ret));

    }

    /**
     * 显示重命名弹框
     */
    private void showRenameDialog() {
        // The input callback does nothing; the text, prefilled with the current name, is read from
        // the dialog's edit field only when the positive button is pressed.
        new MaterialDialog.Builder(getActivity()).title(R.string.modify_s_nickname).input("", playNode.getName(), new MaterialDialog.InputCallback() {
            @Override
            public void onInput(@NonNull MaterialDialog dialog, CharSequence input) {
            }
        }).cancelable(true).positiveText(R.string.confirms_).negativeText(R.string.strings__cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                String input = dialog.getInputEditText().getText().toString();
                Logger.d(dialogTag, "输入的内容=" + input);
                if (TextUtils.isEmpty(input)) {
                    Toast.makeText(getActivity(), R.string.sensor_s_inputname_hint,
                            Toast.LENGTH_SHORT).show();
                    dialog.dismiss();
                    return;
                }
                modifyDeviceName(input);
            }
        }).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
            }
        }).build().show();
    }

    /**
     * The node's local name, the title and the EventBus notice change only in onSuccess, so a
     * failed request leaves everything as it was.
     */
    private void modifyDeviceName(final String name) {
        NodeNameRequest request = new NodeNameRequest();
        request.setNode(playNode);
        request.setName(name);
        DeviceManager.modifyNode(request, new ApiCallback.ResultListener<Integer, Integer>() {
            @Override
            public void onFailure(Integer resId) {
                hideLoading();
                showToast(resId);
            }

            @Override
            public void onSuccess(Integer resId) {
                // showToast is called with the success value too, so the user sees the result
                // message whichever way the call ends.
                hideLoading();
                showToast(resId);
                playNode.setName(name);
                nordf0429title.setText(playNode.getName());
                EventBus.getDefault().post(new SettingsChangedEvent(playNode));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_camera_set;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        nordf0429title.setText(playNode.getName());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the device client taken from the application, which needs initData to have set
        // application first.
        application.getDeviceClient().release();
    }
}
