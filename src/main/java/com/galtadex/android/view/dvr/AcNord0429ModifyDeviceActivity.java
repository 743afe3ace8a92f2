/*
 * Edits a stored device entry. launch packs the device node into the intent, parseIntent reads it
 * back along with the application object, and initView fills the form from the node, hides rows
 * that do not apply and highlights the channel option that matches how many camera nodes in the
 * application's node list have this node as parent. Tapping the stream label opens a two-choice
 * dialog that sets streamType. Tapping save copies the form into the node, rebuilds its connection
 * parameters and sends it through DeviceManager.modifyDevice. On success it posts a
 * SettingsChangedEvent carrying the node and closes; on failure it stays open and shows a toast.
 */
package com.galtadex.android.view.dvr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.web.response.DevItemInfo;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.main.config.event.SettingsChangedEvent;
import app.base.account.DeviceManager;
import app.account.ApiCallback;
import lib.common.dialog.OptionDialog;
import lib.common.request.DeviceUpdateRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Activity for editing a device's name, credentials and stream type.
 */
public class AcNord0429ModifyDeviceActivity extends AcNord0429WithBackActivity {

    
    @BindView(R.id.id__et_dev_name)
    public EditText nordf0429etDevName;
    @BindView(R.id.id__et_umid)
    public EditText nordf0429etUmid;
    @BindView(R.id.id__ll_umid)
    public LinearLayout nordf0429llUmid;
    @BindView(R.id.id__et_uname)
    public EditText nordf0429etUname;
    @BindView(R.id.id__et_pwd)
    public EditText nordf0429etPwd;
    @BindView(R.id.id__tv_stream)
    public TextView nordf0429tvStream;
    @BindView(R.id.id__channel_1)
    public TextView nordf0429channel1;
    @BindView(R.id.id__channel_4)
    public TextView nordf0429channel4;
    @BindView(R.id.id__channel_8)
    public TextView nordf0429channel8;
    @BindView(R.id.id__channel_9)
    public TextView nordf0429channel9;
    @BindView(R.id.id__channel_16)
    public TextView nordf0429channel16;
    @BindView(R.id.id__channel_25)
    public TextView nordf0429channel25;
    @BindView(R.id.id__channel_36)
    public TextView nordf0429channel36;
    @BindView(R.id.id__channel_64)
    public TextView nordf0429channel64;
    @BindView(R.id.id__channel_128)
    public TextView nordf0429channel128;
    @BindView(R.id.id__ll_channel)
    public LinearLayout nordf0429llChannel;
    @BindView(R.id.id__bt_save)
    public Button nordf0429btSave;

    @BindView(R.id.id__rl_uname)
    public RelativeLayout nordf0429rlUname;
    @BindView(R.id.id__rl_pwd)
    public RelativeLayout nordf0429rlPwd;
    @BindView(R.id.id__rl_stream)
    public RelativeLayout nordf0429rlStream;
    @BindView(R.id.id__ll_ip_port)
    public LinearLayout nordf0429llIpPort;
    @BindView(R.id.id__et_ip_address)
    public EditText nordf0429etIp;
    @BindView(R.id.id__et_port)
    public EditText nordf0429etPort;

    // ======================================================================
    // Field declarations
    // ======================================================================

    private final int mainStreamType = 0; // 主码流
    /**
     * These two constants are the only values the stream dialog writes into streamType, and they
     * match the 0 and 1 checks in initView.
     */
    private final int subStreamType = 1;  // 副码流

    public AcNord0429Application application;
    private Nord0429PlayNode playNode;
    /**
     * Seeded from the node in initView, replaced when the user picks in the dialog, and written
     * back to the node on save.
     */
    private int streamType;                // 码流编号
    /**
     * Written only by highlightChannel; it stays 0 until a matching count is found.
     */
    private int selectedChannel;           // 当前选中的通道数
    /**
     * Built lazily on the first tap of the stream label and reused for later taps, so its listener
     * is attached once.
     */
    private OptionDialog streamDialog;

    // ======================================================================
    // Static factory method
    // ======================================================================

    public static void launch(Context context, Nord0429PlayNode playNode) {
        // The node travels as a Serializable extra under the "node" key, which is the key
        // parseIntent reads back.
        Intent intent = new Intent(context, AcNord0429ModifyDeviceActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("node", playNode);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    // ======================================================================
    // Initialization helpers
    // ======================================================================

    @Override
    public boolean parseIntent(Intent intent) {
        // The cast requires the app's Application to be AcNord0429Application; initView needs it
        // for the shared node list.
        this.application = (AcNord0429Application) getApplication();
        // initView dereferences playNode with no null check, so launching this screen without
        // a "node" extra fails there.
        this.playNode = (Nord0429PlayNode) intent.getSerializableExtra("node");
        return super.parseIntent(intent);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        nordf0429etDevName.setText(playNode.getName());
        nordf0429etPwd.setText(playNode.getDev_passaword());

        // Hide username/password fields when changeDevicePwd is 2
        if (playNode.changeDevicePwd == 2) {
            nordf0429rlPwd.setVisibility(View.GONE);
            nordf0429rlUname.setVisibility(View.GONE);
        } else {
            nordf0429rlPwd.setVisibility(View.VISIBLE);
            nordf0429rlUname.setVisibility(View.VISIBLE);
        }
        nordf0429etUname.setText(playNode.getDev_user());
        // If the node's stream number is neither 0 nor 1, the label keeps its layout text, but
        // streamType keeps that number and is saved back unchanged unless the user picks from the
        // dialog.
        streamType = playNode.getDev_stream_no();
        if (0 == playNode.getDev_stream_no()) {
            nordf0429tvStream.setText(R.string.s_maintype);
        } else if (1 == playNode.getDev_stream_no()) {
            nordf0429tvStream.setText(R.string.s_subtype);
        }

        // If this node is a camera, hide channel selection
        if (playNode.isCamera()) {
            nordf0429llChannel.setVisibility(View.GONE);
        }

        // Connection mode: 0=IP, 2=UMID
        if (playNode.getConnMode() == 0) {
            nordf0429etIp.setText(playNode.getIp());
            nordf0429etPort.setText(String.valueOf(playNode.getPort()));
            nordf0429llIpPort.setVisibility(View.VISIBLE);
            nordf0429llUmid.setVisibility(View.GONE);
        } else if (playNode.getConnMode() == 2) {
            nordf0429etUmid.setText(playNode.getUmid());
        }

        // Highlight current channel count based on child camera nodes
        List<Nord0429PlayNode> playNodes = application.getNodeList();
        // Counts camera nodes whose parent id equals this node's id. For example, a recorder with
        // four camera children gives count 4, which activates the 4-channel option.
        int count = 0;
        for (int i = 0; i < playNodes.size(); i++) {
            Nord0429PlayNode temp = playNodes.get(i);
            if (temp.isCamera() && playNode.node.dwNodeId.equals(temp.node.dwParentNodeId)) {
                count++;
            }
        }
        this.highlightChannel(count);
    }

    /**
     * Clears all nine options first so at most one is active afterwards. Counts outside 1, 4, 8,
     * 9, 16, 25, 36, 64 and 128 leave every option inactive; for example, a camera node with no
     * children gives 0, and three children gives 3.
     */
    private void highlightChannel(int count) {
        nordf0429channel1.setActivated(false);
        nordf0429channel4.setActivated(false);
        nordf0429channel8.setActivated(false);
        nordf0429channel9.setActivated(false);
        nordf0429channel16.setActivated(false);
        nordf0429channel25.setActivated(false);
        nordf0429channel36.setActivated(false);
        nordf0429channel64.setActivated(false);
        nordf0429channel128.setActivated(false);

        switch (count) {
            case 1:
                nordf0429channel1.setActivated(true);
                selectedChannel = 1;
                break;
            case 4:
                nordf0429channel4.setActivated(true);
                selectedChannel = 4;
                break;
            case 8:
                nordf0429channel8.setActivated(true);
                selectedChannel = 8;
                break;
            case 9:
                nordf0429channel9.setActivated(true);
                break;
            case 16:
                nordf0429channel16.setActivated(true);
                break;
            case 25:
                nordf0429channel25.setActivated(true);
                selectedChannel = 25;
                break;
            case 36:
                nordf0429channel36.setActivated(true);
                selectedChannel = 36;
                break;
            case 64:
                nordf0429channel64.setActivated(true);
                selectedChannel = 64;
                break;
            case 128:
                nordf0429channel128.setActivated(true);
                selectedChannel = 128;
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_modify_device;
    }

    // ======================================================================
    // UI event handlers
    // ======================================================================

    @OnClick({R.id.id__bt_save, R.id.id__tv_stream})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__bt_save:
                // The loading indicator shown here is hidden in both callbacks, so each request
                // path ends with it hidden.
                showLoading();
                DeviceUpdateRequest deviceUpdateRequest = new DeviceUpdateRequest();
                // The node is changed in place before the request is sent, so the in-memory node
                // holds the edited values whether or not the request succeeds.
                playNode.setName(nordf0429etDevName.getText().toString());
                playNode.setDev_user(nordf0429etUname.getText().toString());
                playNode.setDev_passaword(nordf0429etPwd.getText().toString());
                // streamType holds the node's stream or the dialog choice.
                playNode.setDev_stream_no(streamType);
                // The connection parameters must be rebuilt after the setters above, because they
                // are built from the node's getters and would otherwise carry the old user,
                // password and stream. IP, port and UMID come from the node as it was loaded.
                playNode.setConnParams(DevItemInfo.toConnectParams(playNode.getVendorId(), playNode.getUmid(), playNode.getIp(), playNode.getPort(), playNode.getDev_user(), playNode.getDev_passaword(),
                        playNode.getDev_ch_num(), playNode.getDev_ch_no(), playNode.getDev_stream_no()));

                deviceUpdateRequest.setNode(playNode);
                // Both callbacks receive a string resource id, which is shown as the toast
                // message.
                DeviceManager.modifyDevice(deviceUpdateRequest, new ApiCallback.ResultListener<Integer, Integer>() {
                    @Override
                    public void onFailure(Integer resId) {
                        hideLoading();
                        showToast(resId);
                    }

                    @Override
                    public void onSuccess(Integer resId) {
                        hideLoading();
                        showToast(resId);
                        // The event is posted before finish so that subscribers get the updated
                        // node while this screen is closing.
                        EventBus.getDefault().post(new SettingsChangedEvent(playNode));
                        finish();
                    }
                });
                break;
            case R.id.id__tv_stream:
                // Stream type selection dialog
                if (streamDialog == null) {
                    String[] list = new String[]{getString(R.string.s_maintype), getString(R.string.s_subtype)};
                    streamDialog = new OptionDialog.Builder()
                            .setCancelable(false)
                            .setTitle(getString(R.string.s_streamtype1))
                            .setItems(list)
                            .build();
                    streamDialog.setOptionListener(new OptionDialog.OptionListener() {
                        @Override
                        public void onCancel() {
                            // No-op
                        }

                        @Override
                        public void onOptionSelected(int which, String value) {
                            nordf0429tvStream.setText(value);
                            // The choice is mapped by comparing the chosen label with the
                            // localized strings used to build the list. The label is set first
                            // either way.
                            if (getString(R.string.s_maintype).equals(value)) {
                                streamType = mainStreamType;
                            } else if (getString(R.string.s_subtype).equals(value)) {
                                streamType = subStreamType;
                            }
                        }
                    });
                }
                // The current label is preselected so the dialog opens on the choice now in force.
                streamDialog.setSelectedItem(nordf0429tvStream.getText().toString());
                streamDialog.show(getSupportFragmentManager(), dialogTag);
                break;
            default:
                break;
        }
    }
}
