/*
 * Runs the live-view screen for one or more camera nodes. The node list arrives in the intent
 * "nodes" extra and parseIntent reads it. initView then wires the player layout, the menu grid,
 * the PTZ and stream radio groups and the light seek bar. User taps and touches are turned into
 * calls on Nord0429PlayLayout, such as stream type, page count, PTZ codes, talk, record and
 * snapshot. The layout reports back through StateChangeListener, and those callbacks restyle
 * buttons and menu beans. The alarm button goes through push-client notify tasks and then a
 * background thread that sets motion detection. Orientation changes swap the portrait menus for
 * the landscape control bars.
 */
package com.galtadex.android.view.realview;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.Player.Core.CoustomFun.Entity.DevResponse;
import com.Player.Source.TAlarmMotionDetect;
import com.Player.Source.TDateTime;
import com.PublicLibs.Realview.Nord0429DevAbilityLevel;
import com.PublicLibs.Realview.Nord0429DevLight;
import com.PublicLibs.Realview.Nord0429MenuBean;
import com.PublicLibs.Realview.Nord0429PlayLayout;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.PublicLibs.Realview.Nord0429ReqDevAbilityLevel;
import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtadex.android.listadapter.Nord0429MenuAdapter;
import com.galtadex.android.listadapter.PrePointAdapter;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.android.view.cloud.AcNord0429WebActivity;
import com.galtadex.android.view.dvr.AcNord0429DvrSetActivity;
import com.galtadex.android.view.main.AcNord0429AcAlarmEvent;
import com.galtadex.slink.R;
import com.igexin.sdk.PushManager;

import app.player.base.permission.PermissionCallback;
import app.account.AccountManager;
import app.account.ApiCallback;
import app.player.util.DeviceRequest;
import app.player.view.CaptureCallback;
import app.player.view.ToastHelper;
import app.player.view.PlayerView;
import app.player.view.StateChangeListener;
import app.player.view.SelectChangeListener;
import sdk.client.ClientCore;
import sdk.log.Logger;
import app.sdk.core.PlayerCore;
import app.main.config.event.SettingsChangedEvent;
import app.dialog.PrePointLoader;
import app.ui.play.helper.PtzController;
import app.model.PrePoint;
import app.config.device.tasks.DisableNotifyTask;
import app.config.device.tasks.EnableNotifyTask;
import app.ui.play.net.ServerConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AcNord0429PlayActivity extends AcNord0429WithBackActivity {
    @BindView(R.id.ll_talk_press_land)
    public LinearLayout ll_talk_press_land;
    @BindView(R.id.recycler_prepoint)
    public RecyclerView recycler_prepoint;
    @BindView(R.id.tv_preset_edit)
    public TextView tv_preset_edit;
    @BindView(R.id.id__layout_light_lamp)
    public View layout_light_lamp;
    @BindView(R.id.id__title_layout)
    public View title_layout;
    @BindView(R.id.id__ll_menu)
    public View ll_menu;
    @BindView(R.id.ll_land_control_layout1)
    public View ll_land_control_layout1;
    @BindView(R.id.ll_land_control_layout2)
    public View ll_land_control_layout2;

    @BindView(R.id.id__id__btn_record)
    public TextView btnRecord;
    @BindView(R.id.id__id__btn_snap)
    public TextView btnSnap;
    @BindView(R.id.id__btn_audio)
    public TextView btnAudio;
    @BindView(R.id.id__btn_setting)
    public TextView btnSetting;

    @BindView(R.id.id__layout_ptz)
    public View layoutPtz;
    @BindView(R.id.id__ptz_main)
    public RelativeLayout rlPtzMain;
    @BindView(R.id.id__seekbar_light)
    public SeekBar seekBarLight;
    @BindView(R.id.id__layout_menu2)
    public RecyclerView layoutMenu2;
    @BindView(R.id.id__rg_light)
    public RadioGroup rg_light;
    @BindView(R.id.id__tv_light_time)
    public TextView tv_light_time;
    @BindView(R.id.id__playLayout)
    public Nord0429PlayLayout playLayout;
    @BindView(R.id.id__title)
    public TextView title;
    @BindView(R.id.id__ib_exit_full_screen)
    public View ib_exit_full_screen;
    @BindView(R.id.id__btn_alarm)
    public TextView id__btn_alarm;
    @BindView(R.id.id__btn_windows)
    public TextView id__btn_windows;
    @BindView(R.id.id__btn_stream)
    public TextView id__btn_stream;
    /**
     * Checked from onStateChanged when playback starts with a stream type different from
     * streamType, so the radio follows the layout as well as the taps handled in onLandViewClick.
     */
    @BindView(R.id.id_quality_high)
    public RadioButton nordf0429rbMainStream; // 主码流
    @BindView(R.id.id_quality_clear)
    public RadioButton nordf0429rbSubStream; // 次码流


    /**
     * The three landscape buttons are tinted by onRecordChanged and onAudioChanged, so their look
     * follows the layout's reported state rather than the tap itself.
     */
    @BindView(R.id.playviewid_cloud_sound)
    public ImageButton btnAudioLand;
    @BindView(R.id.playviewid_cloud_talk)
    public ImageButton btnTalkLand;
    @BindView(R.id.btnid_record)
    public ImageButton btnRecordLand;

    /**
     * Handles the landscape control bar and its pop-up panels; talk and record go through the
     * permission wrappers instead of calling the layout directly.
     */
    @OnClick({R.id.playviewid_cloud_sound,
            R.id.playviewid_cloud_talk,
            R.id.btnid_record,
            R.id.btnid_snap,
            R.id.id_quality_high,
            R.id.id_quality_clear,
            R.id.playviewid_cloud_ptz,
            R.id.playviewid_cloud_stream
    })
    public void onLandViewClick(View view) {
        switch (view.getId()) {
            case R.id.playviewid_cloud_sound:
                playLayout.toggleAudio();
                break;
            case R.id.playviewid_cloud_talk:
                startTalkWithPermission();
                break;
            case R.id.btnid_record:
                startRecordWithPermission();
                break;
            case R.id.btnid_snap:
                startScreenshot();
                break;
            case R.id.id_quality_high:
                // Playing or not, the tapped quality goes to the layout.
                playLayout.setMediaStreamType(MODE_MAIN);
                break;
            case R.id.id_quality_clear:
                playLayout.setMediaStreamType(MODE_SUB);
                break;
            case R.id.playviewid_cloud_ptz:
                // The PTZ panel and the stream panel are exclusive: opening either one hides the
                // other and the push-to-talk strip, so at most one pop-up shows over the video.
                if (ptzRadioGroup.getVisibility() == View.VISIBLE) {
                    ptzRadioGroup.setVisibility(View.GONE);
                } else {
                    ptzRadioGroup.setVisibility(View.VISIBLE);
                }
                streamRadioGroup.setVisibility(View.GONE);
                ll_talk_press_land.setVisibility(View.GONE);
                break;
            // Same pattern as the PTZ case with the roles swapped; the stream panel toggles and
            // the PTZ panel and talk strip are always hidden.
            case R.id.playviewid_cloud_stream:
                ptzRadioGroup.setVisibility(View.GONE);
                if (streamRadioGroup.getVisibility() == View.VISIBLE) {
                    streamRadioGroup.setVisibility(View.GONE);
                } else {
                    streamRadioGroup.setVisibility(View.VISIBLE);
                }
                ll_talk_press_land.setVisibility(View.GONE);

                break;

        }
    }

    /**
     * Returns false in every case, so the event is not consumed here and the view's own touch
     * handling still runs.
     */
    @OnTouch({R.id.btn_talk_press_land, R.id.id__ptz_addn_zoom, R.id.id__ptz_addn_focus, R.id.id__ptz_addn_aperture, R.id.id__ptz_add_zoom, R.id.id__ptz_add_focus, R.id.id__ptz_add_aperture, R.id.id__ptz_up, R.id.id__ptz_down, R.id.id__ptz_left, R.id.id__ptz_right})
    public boolean onPtzTouch(View view, MotionEvent event) {
        switch (view.getId()) {
            case R.id.btn_talk_press_land:
                // Push-to-talk: pressing starts talk on the current node's channel and enables it;
                // releasing or a cancelled gesture ends it through setPPT(false).
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    try {
                        playLayout.startTalk(currentNode.getDev_ch_no(), 0);
                        playLayout.enableTalk(true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action == MotionEvent.ACTION_UP) {
                    playLayout.setPPT(false);
                    playLayout.setPPT(false);
                } else if (action == MotionEvent.ACTION_CANCEL) {
                    playLayout.setPPT(false);
                }

                return false;

            // Each direction button passes its own numeric PTZ code with speed 6. For example,
            // pressing up sends ptzControl(9, 6) and lifting the finger sends ptzControl(0, 6)
            // through handlePtzEvent.
            case R.id.id__ptz_up:
                handlePtzEvent(event, 9, 6);
                break;
            case R.id.id__ptz_down:
                handlePtzEvent(event, 10, 6);
                break;
            case R.id.id__ptz_left:
                handlePtzEvent(event, 11, 6);
                break;
            case R.id.id__ptz_right:
                handlePtzEvent(event, 12, 6);
                break;
            // The lens buttons come in "addn"/"add" pairs with neighbouring codes (5/6 zoom, 8/7
            // focus, 14/13 aperture); they use the same press/release handling as the directions.
            case R.id.id__ptz_addn_zoom:
                handlePtzEvent(event, 5, 6);
                break;
            case R.id.id__ptz_add_zoom:
                handlePtzEvent(event, 6, 6);
                break;
            case R.id.id__ptz_addn_focus:
                handlePtzEvent(event, 8, 6);
                break;
            case R.id.id__ptz_add_focus:
                handlePtzEvent(event, 7, 6);
                break;
            case R.id.id__ptz_addn_aperture:
                handlePtzEvent(event, 14, 6);
                break;
            case R.id.id__ptz_add_aperture:
                handlePtzEvent(event, 13, 6);
                break;
        }
        return false;
    }

    /**
     * Both close buttons hide the PTZ panel and bring back the menu grid. Only id__iv_close first
     * restores the page count kept in playLayout.lastPageNum, which undoes the single-pane view
     * set up by the PTZ menu item.
     */
    @OnClick({R.id.id__iv_close,
            R.id.id__iv_close1})
    public void onPtzViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__iv_close:
                playLayout.setOnePageNum(playLayout.lastPageNum);
                //do not break
            case R.id.id__iv_close1:
                hidePtzPanel();
                layoutMenu2.setVisibility(View.VISIBLE);
                layout_light_lamp.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Handles the portrait toolbar, the PTZ/preset tabs, the preset edit bar, the light radios and
     * the full-screen buttons.
     */
    @OnClick({R.id.id__btn_stream, R.id.id__btn_audio, R.id.id__btn_windows, R.id.id__id__btn_snap,
            R.id.id__btn_setting, R.id.id__btn_alarm, R.id.rb_menu_ptz, R.id.rb_menu_preset, R.id.tv_preset_edit,
            R.id.id__rb_light1, R.id.id__rb_light2, R.id.id__rb_light3,
            R.id.tv_preset_cancel, R.id.tv_preset_delete, R.id.id__id__btn_record, R.id.id__iv_full_screen,
            R.id.id__ib_exit_full_screen,
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__btn_stream:
                updateStreamType();
                break;
            case R.id.id__btn_audio:
                playLayout.toggleAudio();
                break;
            case R.id.id__btn_windows:
                // Toggles between one pane and four: a page count of 1 becomes 4, and any other
                // count, such as 4 or 9, becomes 1.
                if (playLayout.pageNum == 1) {
                    playLayout.setOnePageNum(4);
                } else {
                    playLayout.setOnePageNum(1);
                }
                break;
            case R.id.id__id__btn_snap:
                startScreenshot();
                break;
            case R.id.id__id__btn_record:
                startRecordWithPermission();
                break;
            case R.id.id__btn_setting:
                AcNord0429DvrSetActivity.launch(this, currentNode);
                break;
            // Tapping alarm flips push notification and motion detection together; the label
            // changes later, when onAlarmChanged reports the new state.
            case R.id.id__btn_alarm:
                registerPushClient();
                break;
            case R.id.id__iv_full_screen:
                switchOrientation();
                break;
            // On screens whose size bucket is large or bigger, leaving full screen closes the
            // activity; on smaller screens it rotates back to portrait instead.
            case R.id.id__ib_exit_full_screen:
                if (isTablet(this)) {
                    finish();
                } else {
                    switchOrientation();
                }
                break;
            // The PTZ and preset tabs show one sub-panel each; the edit button is shown only with
            // the preset tab.
            case R.id.rb_menu_ptz:
                findViewById(R.id.ll_ptz_menu).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_preset_menu).setVisibility(View.GONE);
                tv_preset_edit.setVisibility(View.GONE);
                break;
            case R.id.rb_menu_preset:
                findViewById(R.id.ll_ptz_menu).setVisibility(View.GONE);
                findViewById(R.id.ll_preset_menu).setVisibility(View.VISIBLE);
                tv_preset_edit.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_preset_edit:
                toggleEditMode();
                break;
            case R.id.tv_preset_cancel:
                toggleEditMode();
                break;
            // Every preset marked locked while editing is unlocked, loses its image path, is
            // saved, and has command 16 sent with its number. Then edit mode is toggled back.
            case R.id.tv_preset_delete:
                for (PrePoint prePoint : prePointAdapter.getData()) {
                    if (prePoint.isLocked()) {
                        prePoint.setLocked(false);
                        prePoint.setImagePath("");
                        prePoint.save();
                        playLayout.ptzControl(16, prePoint.getSerNum());
                    }
                }
                toggleEditMode();
                break;
            // The seek bar range is offset by 10, so progress 0 sends 10 and progress 20 sends 30,
            // matching the seconds text shown by the seek listener.
            case R.id.id__rb_light1:
            case R.id.id__rb_light2:
            case R.id.id__rb_light3:
                playLayout.setLight(getLightIndex(), seekBarLight.getProgress() + 10);
                break;
        }
    }


    /**
     * nodeList is fixed from the intent; currentNode starts at the first node and is replaced
     * whenever the layout selects a pane that has a node.
     */
    private List<Nord0429PlayNode> nodeList;
    private Nord0429PlayNode currentNode;
    public Nord0429MenuAdapter menuAdapter;
    /**
     * MODE_MAIN and MODE_SUB are the values passed to setMediaStreamType and compared with
     * streamType.
     */
    private static final int MODE_MAIN = 0, MODE_SUB = 1;
    /**
     * Request codes that tell apart the three permission requests: storage for recording, storage
     * for screenshots, and microphone for talk.
     */
    private static final int REQUEST_RECORD = 256;
    private static final int REQUEST_SCREENSHOT = 257;
    private static final int REQUEST_SPEAK = 258;
    /**
     * Passed with every denied-permission dialog.
     */
    private static final int DIALOG_DELAY = 10000;

    private static final int STATE_OFF = 0;
    private static final int STATE_ON = 1;
    /**
     * Indexed by the device's light type, so type 1 checks id__rb_light2; getLightIndex does the
     * reverse lookup.
     */
    public int[] lightRadioIds = new int[]{R.id.id__rb_light1, R.id.id__rb_light2, R.id.id__rb_light3};
    public Nord0429DevAbilityLevel devAbilityLevel;
    public RadioGroup ptzRadioGroup; // PTZ 控制面板
    public RadioGroup streamRadioGroup; // 清晰度面板
    private PrePointAdapter prePointAdapter;
    public AlertDialog.Builder trafficDialog;
    /**
     * 0 is normal browsing and 1 is preset edit mode; toggleEditMode flips it and the preset click
     * listener reads it.
     */
    private int editMode = 0; //编辑状态

    /**
     * Starts at -1, meaning no stream reported yet; onStateChanged sets it once a pane is playing.
     */
    private int streamType = -1;
    /**
     * Set in initPlayLayout to 4 when there are several nodes and 1 otherwise; initMenu adds the
     * four-screen item only when it is above 1.
     */
    private int pageCount = 1; //分屏数

    /**
     * The list travels as a Serializable extra under "nodes"; parseIntent reads the same key.
     */
    public static void startPlayActivity(Context context, ArrayList<Nord0429PlayNode> nodes) {
        Intent intent = new Intent(context, AcNord0429PlayActivity.class);
        intent.putExtra("nodes", nodes);
        context.startActivity(intent);
    }


    /**
     * Maps the checked light radio to index 0, 1 or 2; with nothing checked or an unknown id it
     * returns 0.
     */
    public int getLightIndex() {
        int index = 0;
        switch (rg_light.getCheckedRadioButtonId()) {
            case R.id.id__rb_light1:
                index = 0;
                break;
            case R.id.id__rb_light2:
                index = 1;
                break;
            case R.id.id__rb_light3:
                index = 2;
                break;
        }
        return index;
    }

    /**
     * Writes each visited bean's index into its position while scanning, so the returned bean's
     * position is current for notifyItemChanged. Returns null when no bean has the type.
     */
    public Nord0429MenuBean findMenuBean(Nord0429MenuBean.MenuType menuType) {
        List<Nord0429MenuBean> beans = menuAdapter.getData();
        for (int i = 0; i < beans.size(); i++) {
            Nord0429MenuBean bean = beans.get(i);
            bean.setPosition(i);
            if (bean.type == menuType) {
                return bean;
            }
        }
        return null;
    }

    private boolean autoPlay = true;
    private volatile boolean running = true;
    private boolean paused = false;


    /**
     * Builds the three-column menu in a fixed order, so it depends on pageCount and currentNode
     * already being set by initPlayLayout. For example, one node of dev_type 2 yields Talk, PTZ,
     * Cloud, Traffic and Guard, with no Four-screen and no Playback item.
     */
    public void initMenu() {
        layoutMenu2.setLayoutManager(new GridLayoutManager(this, 3));
        menuAdapter = new Nord0429MenuAdapter(R.layout.nordl0429_layout_menu_item);
        menuAdapter.bindToRecyclerView(layoutMenu2);


        if (pageCount > 1) {
            menuAdapter.addData(new Nord0429MenuBean(
                    Nord0429MenuBean.MenuType.FourScreen,
                    R.drawable.nordd0429_btn_four_new_s,
                    getString(R.string.windows)
            ));
        }
        menuAdapter.addData(new Nord0429MenuBean(
                Nord0429MenuBean.MenuType.Talk,
                R.drawable.nordd0429_btn_talk_s,
                getString(R.string.talks_)
        ));
        menuAdapter.addData(new Nord0429MenuBean(
                Nord0429MenuBean.MenuType.PTZ,
                R.drawable.nordd0429_btn_ptz_s,
                getString(R.string.cloud_s_ctrl)
        ));
        if (currentNode.dev_type != 2) {
            menuAdapter.addData(new Nord0429MenuBean(
                    Nord0429MenuBean.MenuType.Playback,
                    R.drawable.nordd0429_btn_playback_s,
                    getString(R.string.play_s_s_back)
            ));
        }
        menuAdapter.addData(new Nord0429MenuBean(
                Nord0429MenuBean.MenuType.Cloud,
                R.drawable.nordd0429_cloud_s,
                getString(R.string.dev_message)
        ));
        if (currentNode.dev_type == 2) {
            menuAdapter.addData(new Nord0429MenuBean(
                    Nord0429MenuBean.MenuType.Traffic,
                    R.drawable.nordd0429_btn_traffic_s,
                    getString(R.string.data_traffic)
            ));
        }
        if (currentNode.dev_type == 2) {
            menuAdapter.addData(new Nord0429MenuBean(
                    Nord0429MenuBean.MenuType.Guard,
                    R.drawable.btn_guard_s,
                    getString(R.string.one_key_guard)
            ));
        }
        // Finds the bean by adapter position, so the switch follows the current list order,
        // including a LightLamp item appended later by onLightChanged.
        menuAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("HandlerLeak")
            @Override   
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Nord0429MenuBean bean = menuAdapter.getData().get(position);
                switch (bean.type) {
                    case FourScreen:
                        if (playLayout.pageNum == 1) {
                            playLayout.setOnePageNum(4);
                        } else {
                            playLayout.setOnePageNum(1);
                        }
                        break;
                    case NineScreen:
                        playLayout.savePageState();
                        playLayout.setOnePageNum(9);
                        break;
                    case SixteenScreen:
                        playLayout.savePageState();
                        playLayout.setOnePageNum(16);
                        break;
                    case OneScreen:
                        playLayout.savePageState();
                        playLayout.setOnePageNum(1);
                        break;
                    case HD:
                        updateStreamType();
                        break;
                    // Opens PTZ mode. It hides the menu and light panels and locks pane scrolling.
                    // It saves the page layout, then shows only the selected pane. Last, it loads
                    // that node's presets.
                    case PTZ:
                        layoutPtz.setVisibility(View.VISIBLE);
                        layoutMenu2.setVisibility(View.GONE);
                        layout_light_lamp.setVisibility(View.GONE);
                        playLayout.setCanScroll(false);
                        playLayout.savePageState();
                        playLayout.setOnePageOneNum(playLayout.selectedIndex);
                        setupPtzView();
                        break;
                    case Playback:
                        startPlayback(currentNode);
                        break;
                    case Cloud:
                        AcNord0429AcAlarmEvent.start(AcNord0429PlayActivity.this, currentNode);
                        break;
                    case Talk:
                        startTalkWithPermission();
                        break;
                    // Asks the selected player for its light settings; on success it swaps the
                    // menu for the light panel and checks the radio for the reported light type. A
                    // failure leaves the screen unchanged.
                    case LightLamp:
                        playLayout.players[playLayout.selectedIndex].requestDevLight(new ApiCallback.ResultListener<Nord0429DevLight, Integer>() {
                            @Override
                            public void onSuccess(Nord0429DevLight o) {
                                hidePtzPanel();
                                layoutMenu2.setVisibility(View.GONE);
                                layout_light_lamp.setVisibility(View.VISIBLE);
                                rg_light.check(lightRadioIds[o.getValue().getLightType()]);
                            }

                            @Override
                            public void onFailure(Integer errCode) {

                            }
                        });
                        break;
                    case Guard:
                        playLayout.sendCommand(41, 3);
                        break;
                    // The recharge page address is built from the server base URL and the node's
                    // umid, the same way as in the recharge dialog.
                    case Traffic:
                        String url = ServerConfig.baseUrl + "/boss-wx/?keyTime=1624440888266#/renew?sn=" + currentNode.getUmid();
                        Logger.d("trafficRechargeUrl", "url:" + url);
                        AcNord0429WebActivity.launch(AcNord0429PlayActivity.this, url);
                        break;
                    case AlarmNotify:
                        registerPushClient();
                        break;
                }
            }
        });
    }

    /**
     * Recording state reaches the buttons only through onRecordChanged; an exception here is
     * printed and leaves the buttons unchanged.
     */
    private void startRecording(){
        try {
            playLayout.toggleRecord();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * When requestPermission returns true, recording toggles at once; otherwise the callback
     * decides, starting on grant, showing the denied dialog, or showing a toast on failure.
     */
    private void startRecordWithPermission(){
        if (requestPermission(R.string.permissions_s_desc_record, REQUEST_RECORD, new PermissionCallback() {
            @Override
            public void onGranted(int i, List<String> list) {
                startRecording();
            }

            @Override
            public void onDenied(int i, List<String> list) {
                showPermissionDialog(R.string.permissions_s_denied, R.string.permission_s_content, DIALOG_DELAY);
            }

            @Override
            public void onFailed(int i, List<String> list) {
                Toast.makeText(getActivity(), R.string.record_s_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequest() {
                // Checks the storage permission again before starting, so a request that finishes
                // without a grant callback still records only when access is present.
                if (hasPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    startRecording();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            startRecording();
        }
    }

    /**
     * On success the saved file path is shown in a toast; on failure the layout's error code is
     * shown through showToast.
     */
    private void captureScreenshot(){
        try {
            playLayout.snapshot(new CaptureCallback() {
                @Override
                public void onSuccess(String path) {
                    onCaptureResult(path);
                    showToast(getString(R.string.image_s_save_in) + path);
                }

                @Override
                public void onFailure(Integer code) {
                    showToast(code);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same permission flow as recording, but it captures a single frame instead of toggling
     * recording.
     */
    private void startScreenshot(){
        if (requestPermission(R.string.permissions_s_desc_screen_shot, REQUEST_SCREENSHOT, new PermissionCallback() {
            @Override
            public void onGranted(int i, List<String> list) {
                captureScreenshot();
            }

            @Override
            public void onDenied(int i, List<String> list) {
                showPermissionDialog(R.string.permissions_s_denied, R.string.permission_s_content, DIALOG_DELAY);
            }

            @Override
            public void onFailed(int i, List<String> list) {
                Toast.makeText(getActivity(), R.string.screen_s_shot_failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequest() {
                if (hasPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE})) {
                    captureScreenshot();
                }
            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            captureScreenshot();
        }
    }

    /**
     * Shows a loading indicator until the preset snapshot callback returns. On success the image
     * path and the device id are stored on the preset, which is saved, and the grid is refreshed.
     */
    private void addPrePoint(final String serNum, final PrePoint prePoint) {
        Logger.d("PlayActivity", "doSnapPrePoint serNum: " + prePoint.getSerNum());
        showLoading();
        try {
            playLayout.snapshotPrePoint(new CaptureCallback() {
                @Override
                public void onSuccess(String path) {
                    hideLoading();
                    // A null bound view means the activity's views are gone by the time the
                    // snapshot returns, so the preset is neither saved nor shown.
                    if (recycler_prepoint == null) return;
                    showToast(getString(R.string.preset_add) + prePoint.getSerNum());

                    prePoint.setDevId(serNum);
                    prePoint.setImagePath(path);
                    Logger.d("PlayActivity", "prePoint.setSerNum(serNum) serNum: " + prePoint.getSerNum());
                    prePoint.save();
                    getPrePointAdapter().notifyDataSetChanged();
                }

                @Override
                public void onFailure(Integer code) {
                    hideLoading();
                    // Code -1 gets the generic add-failed message, 0 stays silent, and any other
                    // code is shown as is.
                    if (code == -1) {
                        showToast(getString(R.string.preset_add_failed));
                    } else if (code != 0) {
                        showToast(code);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers both listeners and then starts the layout with the node list, the current stream
     * type (-1 at first start) and the account's scale type, before setting the pane count.
     */
    private void initPlayLayout() {
        playLayout.setSelectChangeListener(new SelectChangeListener() {
            @Override
            public void onSelectChanged(int index) {
                // Index past the node list means an empty pane, such as pane 3 of a four-pane view
                // with two nodes. The title becomes the generic live label and currentNode keeps
                // its previous value.
                if (index > nodeList.size() - 1) {
                    if (title != null) {
                        title.setText(R.string.main_s_category_live);
                    }
                } else {
                    currentNode = nodeList.get(index);
                    if (title != null) {
                        title.setText(currentNode.getName());
                    }
                }
            }
        });
        playLayout.setStateChangeListener(new StateChangeListener() {
            @Override
            public void onStateChanged(int index, int state, String message, String obj, int progress) {
                // Callbacks can still arrive after the layout's view is unbound, so they return
                // early then.
                if (playLayout == null) return;
                if (state == -6151) {// 未交话费
                    showTrafficRechargeDialog();
                } else if (state == PlayerView.STATE_PLAYING) {
                    if (getStreamType() != playLayout.getStreamType()) {
                        setStreamType(playLayout.getStreamType());
                        if (getStreamType() == MODE_SUB) {
                            nordf0429rbSubStream.setChecked(true);
                            setDrawableTop(id__btn_stream, R.drawable.nordd0429_btn_sd_s);
                            id__btn_stream.setText(R.string.video_mode_s_sd);
                        } else {
                            nordf0429rbMainStream.setChecked(true);
                            setDrawableTop(id__btn_stream, R.drawable.nordd0429_btn_hd_s);
                            id__btn_stream.setText(R.string.video_mode_s_hd);
                        }
                    }
                }
            }

            @Override
            public void onRecordChanged(int index, boolean enabled) {
                // A null bound view means the screen is being torn down, so the update is skipped.
                if (btnRecord == null) {
                    return;
                }
                if (enabled) {
                    setDrawableTop(btnRecord, R.drawable.nordd0429_btn_recording);
                    btnRecordLand.setColorFilter(getResources().getColor(R.color.nordc0429_colorPrimary));

                } else {
                    setDrawableTop(btnRecord, R.drawable.nordd0429_btn_record_new);
                    btnRecordLand.setColorFilter(getResources().getColor(R.color.nordc0429_white));
                }
            }

            @Override
            public void onAudioChanged(int index, boolean enabled) {
                if (btnAudio == null) {
                    return;
                }
                if (enabled) {
                    setDrawableTop(btnAudio, R.drawable.nordd0429_btn_voice_open_sel);
                    btnAudioLand.setImageResource(R.drawable.playview_cloud_sound_hnordd0429_);
                    btnAudioLand.setColorFilter(getResources().getColor(R.color.nordc0429_colorPrimary));
                } else {
                    setDrawableTop(btnAudio, R.drawable.nordd0429_btn_voice_close_nor);
                    btnAudioLand.setImageResource(R.drawable.playview_cloud_soundnordd0429_);
                    btnAudioLand.setColorFilter(getResources().getColor(R.color.nordc0429_white));
                }
            }

            // Refreshes only the Talk menu item, and only when its checked flag differs, using the
            // position that findMenuBean has just refreshed.
            @Override
            public void onTalkChanged(int index, boolean enabled) {
                Nord0429MenuBean bean = findMenuBean(Nord0429MenuBean.MenuType.Talk);
                if (bean != null && enabled != bean.isChecked()) {
                    bean.setChecked(enabled);
                    menuAdapter.notifyItemChanged(bean.getPosition());
                }
            }

            @Override
            public void onAlarmChanged(int index, boolean enabled) {
                menuAdapter.getData();

                // Label and icon both come from the flag, so the alarm button always shows the
                // layout's last reported state.
                id__btn_alarm.setText(getString(enabled ? R.string.alert_on : R.string.alert_off));
                setDrawableTop(id__btn_alarm, enabled ? R.drawable.nordd0429_btn_on_alert : R.drawable.nordd0429_btn_off_alert);
            }

            @Override
            public void onReserveChanged(int index, boolean enabled) {

            }

            // When light support is reported, a LightLamp item is appended once at the end of the
            // menu. When support goes away, the first LightLamp item is removed, and an open light
            // panel is closed back to the menu grid.
            @Override
            public void onLightChanged(int index, boolean enabled) {
                if (menuAdapter == null || layout_light_lamp == null) {
                    return;
                }
                if (enabled) {
                    boolean isLight = false;
                    List<Nord0429MenuBean> list = menuAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        Nord0429MenuBean menuBean = list.get(i);
                        if (menuBean.type == Nord0429MenuBean.MenuType.LightLamp) {
                            isLight = true;
                            break;
                        }
                    }
                    if (!isLight) {
                        menuAdapter.addData(new Nord0429MenuBean(
                                Nord0429MenuBean.MenuType.LightLamp,
                                R.drawable.nordd0429_btn_light_s,
                                getString(R.string.light_lamps_)
                        ));
                    }
                } else {
                    List<Nord0429MenuBean> list = menuAdapter.getData();
                    for (int i = 0; i < list.size(); i++) {
                        Nord0429MenuBean menuBean = list.get(i);
                        if (menuBean.type == Nord0429MenuBean.MenuType.LightLamp) {
                            menuAdapter.remove(i);
                            menuAdapter.notifyDataSetChanged();
                            break;
                        }
                    }

                    if (layout_light_lamp.getVisibility() == View.VISIBLE) {
                        hidePtzPanel();
                        layoutMenu2.setVisibility(View.VISIBLE);
                        layout_light_lamp.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFlagChanged(int index, boolean enabled) {

            }

            @Override
            public void onEmpty() {

            }

            @Override
            public void onPrePointChanged(int index, int analogState) {

            }
        });

        // Listeners are already attached here, so events raised during init reach them.
        playLayout.init(this, this.nodeList, this.streamType, AccountManager.playScaleType);
        // Several nodes open as four panes and one node as a single pane; a null list leaves
        // pageCount at its initial 1.
        if (this.nodeList != null) {
            if (this.nodeList.size() > 1) {
                pageCount = 4;
            } else {
                pageCount = 1;
            }
        }
        playLayout.setOnePageNum(pageCount);
        // onConfigurationChanged fires only on later changes, so the starting orientation is
        // applied here once; ptzController is still null at this point, which the null check in
        // applyOrientation allows.
        applyOrientation(getResources().getConfiguration());
    }

    /**
     * Sets the playback window to all of today, from 00:00:00 to 23:59:59. Calendar months are
     * zero-based, hence the +1: on 5 March, MONTH gives 2, so the window is month 3, day 5.
     */
    public void startPlayback(Nord0429PlayNode node) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DATE);
        TDateTime end = new TDateTime();
        TDateTime start = new TDateTime();
        end.iYear = (short) year;
        end.iMonth = (short) month;
        end.iDay = (byte) day;
        end.iHour = 23;
        end.iMinute = 59;
        end.iSecond = 59;
        start.iYear = (short) year;
        start.iMonth = (short) month;
        start.iDay = (byte) day;
        start.iHour = 0;
        start.iMinute = 0;
        start.iSecond = 0;
        AcNord0429PlayBackActivity.launch(this, node, start, end);
    }

    /**
     * Checks every bean of the given type and unchecks all others, then redraws the whole grid; it
     * does nothing before initMenu creates the adapter.
     */
    public void selectMenuType(Nord0429MenuBean.MenuType type) {
        if (menuAdapter == null) {
            return;
        }
        List<Nord0429MenuBean> list = menuAdapter.getData();
        for (int i = 0; i < list.size(); i++) {
            Nord0429MenuBean bean = list.get(i);
            if (bean.type == type) {
                bean.setChecked(true);
            } else {
                bean.setChecked(false);
            }
        }
        menuAdapter.notifyDataSetChanged();
    }

    /**
     * Returns false when the extra is missing or the list is empty, because currentNode is then
     * never set.
     */
    @Override
    public boolean parseIntent(Intent intent) {
        this.nodeList = (ArrayList<Nord0429PlayNode>) intent.getSerializableExtra("nodes");
        if (this.nodeList != null && this.nodeList.size() > 0) {
            this.currentNode = this.nodeList.get(0);
        }
        return currentNode != null;
    }

    @Override
    public void initData() {
        super.initData();
        // EventBus rejects a second registration of the same subscriber, so registration is
        // guarded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Order matters: initPlayLayout sets pageCount and may change currentNode before initMenu
     * reads them, and findRadioGroups creates the PTZ controller only after the first
     * applyOrientation call.
     */
    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        initPlayLayout();
        title.setText(currentNode.getName());
        initMenu();
        findRadioGroups();

        // The light is sent only when the finger lifts, so dragging does not flood the device. The
        // shown seconds use the same +10 offset as the light radios.
        seekBarLight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                playLayout.setLight(getLightIndex(), seekBar.getProgress() + 10);
                tv_light_time.setText((seekBar.getProgress() + 10) + "s");
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Entering edit mode marks every preset favourite and shows the edit bar; leaving clears the
     * flag on all of them and hides the bar.
     */
    public void toggleEditMode() {
        if (editMode == 1) {
            editMode = 0;
            for (int i = 0; i < prePointAdapter.getData().size(); i++) {
                prePointAdapter.getData().get(i).setFavorite(false);
            }
            prePointAdapter.notifyDataSetChanged();
            findViewById(R.id.ll_edit_view).setVisibility(View.GONE);
        } else {
            editMode = 1;
            for (int i = 0; i < prePointAdapter.getData().size(); i++) {
                prePointAdapter.getData().get(i).setFavorite(true);
            }
            prePointAdapter.notifyDataSetChanged();
            findViewById(R.id.ll_edit_view).setVisibility(View.VISIBLE);
        }
    }

    /**
     * The adapter and its click listener are created once, but the presets are reloaded for the
     * current node on every call, so switching panes and reopening PTZ shows that node's presets.
     */
    private void setupPrePointAdapter() {
        if (null == prePointAdapter) {
            recycler_prepoint.setLayoutManager(new GridLayoutManager(this, 3));
            prePointAdapter = new PrePointAdapter();
            recycler_prepoint.setAdapter(prePointAdapter);
            prePointAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PrePoint prePoint = getPrePointAdapter().getData().get(position);
                    if (TextUtils.isEmpty(prePoint.getImagePath())) {
                        if (getEditMode() == 1) {
                        } else {
                            snapPrePointOnClick(getPrePointAdapter().getData().get(position));
                        }
                    } else {
                        if (getEditMode() == 1) {
                            prePoint.setLocked(!prePoint.isLocked());
                            getPrePointAdapter().notifyDataSetChanged();
                        } else {
                            jumpToPrePointStatic(prePoint);
                        }
                    }
                }
            });
        }
        PrePointLoader.fillAdapter(currentNode, prePointAdapter);
    }

    /**
     * Created in findRadioGroups; applyOrientation resets it when the screen returns to portrait.
     */
    public PtzController ptzController;

    private void findRadioGroups() {
        ptzRadioGroup = this.findViewById(R.id.rg_ptz);
        streamRadioGroup = this.findViewById(R.id.rg_stream);
        ptzController = new PtzController(this, ptzRadioGroup, this.playLayout);
    }

    /**
     * Sends command 39 with the preset number in the second argument of ptzControl, the slot the
     * PTZ buttons use for speed.
     */
    private void jumpToPrePoint(PrePoint prePoint) {
        sendPtzCommand(39, prePoint.getSerNum());
        showToast(getString(R.string.preset_jump) + prePoint.getSerNum());
    }

    /**
     * Sends command 15 for the preset number, then snapshots the view to store as that preset's
     * image under the current device id.
     */
    private void snapPrePoint(PrePoint prePoint) {
        sendPtzCommand(15, prePoint.getSerNum());
        addPrePoint(currentNode.getDevId(), prePoint);
    }

    /**
     * Only the main stream switches to sub; any other value, including the initial -1, asks for
     * main. streamType itself changes later, when onStateChanged sees the new stream playing.
     */
    private void updateStreamType() {
        if (streamType == MODE_MAIN) {
            playLayout.setMediaStreamType(MODE_SUB);
        } else {
            playLayout.setMediaStreamType(MODE_MAIN);
        }
    }

    /**
     * Turning scrolling back on undoes the lock set when the PTZ panel was opened.
     */
    public void hidePtzPanel() {
        layoutPtz.setVisibility(View.GONE);
        playLayout.setCanScroll(true);
    }

    public void setupPtzView() {
        setupPrePointAdapter();
    }

    /**
     * Codes 9 to 12 pick the matching directional artwork; any other code, such as zoom or focus,
     * shows the neutral pad.
     */
    public void updatePtzBackground(int direction) {
        if (direction == 9) {
            rlPtzMain.setBackgroundResource(R.drawable.nordd0429_ptz_main_up);
        } else if (direction == 10) {
            rlPtzMain.setBackgroundResource(R.drawable.nordd0429_ptz_main_down);
        } else if (direction == 11) {
            rlPtzMain.setBackgroundResource(R.drawable.nordd0429_ptz_main_left);
        } else if (direction == 12) {
            rlPtzMain.setBackgroundResource(R.drawable.nordd0429_ptz_main_right);
        } else {
            rlPtzMain.setBackgroundResource(R.drawable.nordd0429_ptz_main);
        }
    }

    /**
     * Only press and release matter: a press sends the given code and highlights the pad, and a
     * release or cancel sends code 0 with the same speed and restores the neutral pad. Move events
     * are ignored.
     */
    public void handlePtzEvent(MotionEvent event, int action, int speed) {
        int eventAction = event.getAction();
        if (eventAction != MotionEvent.ACTION_DOWN) {
            if (eventAction == MotionEvent.ACTION_UP || eventAction == MotionEvent.ACTION_CANCEL) {
                playLayout.ptzControl(0, speed);
                rlPtzMain.setBackgroundResource(R.drawable.nordd0429_ptz_main);
            }
        } else {
            playLayout.ptzControl(action, speed);
            updatePtzBackground(action);
        }
    }

    public void sendPtzCommand(int action, int speed) {
        playLayout.ptzControl(action, speed);
    }

    /**
     * Sends an ability request with operation 109 and request type 0 to the selected pane's
     * player. The JSON reply is parsed into devAbilityLevel, and a failure shows the error code.
     */
    private void loadDevAbilityLevel() {
        Nord0429ReqDevAbilityLevel reqDevAbilityLevel = new Nord0429ReqDevAbilityLevel();
        reqDevAbilityLevel.setOperation(109);
        reqDevAbilityLevel.setRequest_Type(0);
        Logger.d("PlayActivity", "getDevAbilityLevel: " + playLayout.players[playLayout.selectedIndex].connParams);
        DeviceRequest.send(playLayout.players[playLayout.selectedIndex].player, reqDevAbilityLevel.toBytes(), handler, new ApiCallback.ResultListener<DevResponse, Integer>() {
            @Override
            public void onSuccess(DevResponse response) {
                hideLoading();
                Logger.d("PlayActivity", "getDevAbilityLevel" + response.responseJson + "   " + response.ret);
                devAbilityLevel = JSON.parseObject(response.responseJson, Nord0429DevAbilityLevel.class);
                if (devAbilityLevel.getResult() == 1) {
                    devAbilityLevel.getValue().getTalk_Local();
                    devAbilityLevel.getValue().getTalk_Radio();
                    devAbilityLevel.getValue().getTalk_Front_End();
                }
            }

            @Override
            public void onFailure(Integer errorCode) {
                hideLoading();
                ToastHelper.show(getActivity(), errorCode);
            }
        });
    }

    /**
     * setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to the
     * drawable's minimum size first, or it would not show.
     */
    public void setDrawableTop(TextView textView, int drawableId) {
        Drawable drawable = this.getDrawable(drawableId);
        drawable.setBounds(new Rect(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight()));
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Once the user cancels, recharge prompts stay off for the life of this activity.
     */
    public boolean trafficDialogCancelled = false;

    /**
     * A non-null builder means a dialog is already up, so repeated unpaid-state reports do not
     * stack dialogs. Each button clears the field, and only Cancel blocks future prompts.
     */
    public void showTrafficRechargeDialog() {
        if (trafficDialog == null && !trafficDialogCancelled) {
            trafficDialog = new AlertDialog.Builder(this);
            trafficDialog.setCancelable(false);
            trafficDialog.setTitle(R.string.permission_s_tip)
                    .setMessage(R.string.traffic_recharge1)
                    .setPositiveButton(R.string.traffic_recharge, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            String url = ServerConfig.baseUrl + "/boss-wx/?keyTime=1624440888266#/renew?sn=" + currentNode.getUmid();
                            Logger.d("trafficRechargeUrl", "url:" + url);
                            AcNord0429WebActivity.launch(AcNord0429PlayActivity.this, url);
                            dialogInterface.cancel();
                            trafficDialog = null;
                        }
                    })
                    .setNegativeButton(R.string.s_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            trafficDialogCancelled = true;
                            dialogInterface.cancel();
                            trafficDialog = null;
                        }
                    })
                    .show();
        }
    }

    /**
     * Delivered on the main thread. It renames the current node and updates the title. When a push
     * token exists and the event's node id matches the layout's node, it applies the event's alarm
     * state. Then it replaces the layout's current node with the event's node.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshNodeEvent(SettingsChangedEvent event) {
        this.currentNode.setName(event.getNode().getName());
        if (this.title != null) {
            this.title.setText(this.currentNode.getName());
        }
        if (this.playLayout.getCurrentNode() != null) {
            String token = PushManager.getInstance().getClientid(this);
            if (!TextUtils.isEmpty(token) && this.playLayout.getCurrentNode().getNodeId().equals(event.getNode().getNodeId())) {
                this.playLayout.setAlarmState(this.playLayout.getIndex(), event.state == 1, token);
            }
            this.playLayout.setCurrentNode(event.getNode());
        }
    }

    /**
     * Does nothing without a push client id or a current node. Otherwise an alarm that is on is
     * disabled and one that is off is enabled, each through a notify task whose handler reacts to
     * reply 200.
     */
    @SuppressLint("HandlerLeak")
    public void registerPushClient() {
        final String token = PushManager.getInstance().getClientid(this);

        if (!TextUtils.isEmpty(token) && playLayout.getCurrentNode() != null) {
            if (playLayout.isAlarmOn(playLayout.getIndex())) {
                new DisableNotifyTask(this, playLayout.getCurrentNode().getDevId(), token, playLayout.getCurrentNode(), new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            // What 200 (the server's reply code) means a success: the local alarm
                            // state is updated first, and then motion detection is set to match on
                            // a background thread.
                            case 200:
                                playLayout.setAlarmState(playLayout.getIndex(), false, token);
                                // 异步设置移动侦测开关
                                new MotionDetectThread(0).start();
                                break;
                            // Code 1, and any other code, leaves the alarm state and motion
                            // detection as they were.
                            case 1:
                                break;
                        }
                    }
                }).execute();
            } else {
                // Mirror of the disable branch: on 200 the local alarm state is set on and motion
                // detection is asked to turn on.
                new EnableNotifyTask(this, playLayout.getCurrentNode().getDevId(), token, playLayout.getCurrentNode(), new Handler() {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        super.handleMessage(msg);
                        switch (msg.what) {
                            case 200:
                                playLayout.setAlarmState(playLayout.getIndex(), true, token);
                                // 异步设置移动侦测开关
                                new MotionDetectThread(1).start();
                                break;
                            case 1:
                                break;
                        }
                    }
                }).execute();
            }
        }
    }

    /**
     * Runs the blocking motion-detect read and write off the main thread. level is the wanted
     * enable value, 0 after disabling alerts and 1 after enabling them.
     */
    public class MotionDetectThread extends Thread {
        public int level;

        public MotionDetectThread(int level) {
            this.level = level;
        }

        @Override
        public void run() {
            // Skips the work when there is no player core or it is not connected, so nothing is
            // retried.
            PlayerCore playerCore = playLayout.getPlayerCore();
            if (playerCore == null) {
                return;
            }
            if (playerCore.isConnected()) {
                TAlarmMotionDetect tAlarmMotionDetect = new TAlarmMotionDetect();
                long ret = playerCore.getMotionDetect(0, playerCore.channelHandle, tAlarmMotionDetect);
                // A return of 0 means the read worked; the config is written back only when its
                // enable flag differs from level, which avoids a needless write.
                if (ret == 0) {
                    if (level != tAlarmMotionDetect.bIfEnable) {
                        tAlarmMotionDetect.bIfEnable = level;
                        ret = playerCore.setMotionDetect(playerCore.channelHandle, tAlarmMotionDetect);
                    }
                }

            }
        }
    }


    private void onCaptureResult(Object path) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_play;
    }

    /**
     * Reapplies the portrait or landscape controls whenever the configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        applyOrientation(newConfig);
    }

    /**
     * Landscape enters full screen, hides the title and menu, and shows the exit button and the
     * second landscape bar. Portrait reverses this and resets the PTZ controller. The first
     * landscape bar is hidden in both cases.
     */
    public void applyOrientation(Configuration newConfig) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = true;
            enterFullScreen();
            title_layout.setVisibility(View.GONE);
            ll_menu.setVisibility(View.GONE);
            playLayout.setLand(isLandscape);
            ib_exit_full_screen.setVisibility(View.VISIBLE);
            ll_land_control_layout1.setVisibility(View.GONE);
            ll_land_control_layout2.setVisibility(View.VISIBLE);
        } else {
            isLandscape = false;
            exitFullScreen();
            title_layout.setVisibility(View.VISIBLE);
            ll_menu.setVisibility(View.VISIBLE);
            playLayout.setLand(isLandscape);
            ib_exit_full_screen.setVisibility(View.GONE);
            ll_land_control_layout1.setVisibility(View.GONE);
            ll_land_control_layout2.setVisibility(View.GONE);
            //横屏切竖屏，重置云台控制
            if (ptzController != null)
                ptzController.reset();
        }
    }

    private void setStreamType(int mediaStreamType) {
        this.streamType = mediaStreamType;
    }

    private int getStreamType() {
        return this.streamType;
    }

    /**
     * Playback stops before the base pause runs and resumes before the base resume, so no stream
     * keeps running while the activity is in the background.
     */
    @Override
    public void onPause() {
        playLayout.stopPlay(true, 0);
        super.onPause();
    }

    @Override
    public void onResume() {
        playLayout.resumePlay();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Playback is stopped and the EventBus subscription removed before teardown, so no
        // settings event reaches a destroyed activity.
        playLayout.stopPlay(true, 0);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    public void jumpToPrePointStatic(PrePoint prePoint) {
        jumpToPrePoint(prePoint);
    }

    private int getEditMode() {
        return editMode;
    }

    /**
     * Masks out the screen size bucket; large and extra-large count as a tablet and drive the
     * exit-full-screen choice.
     */
    private boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private PrePointAdapter getPrePointAdapter() {
        return prePointAdapter;
    }

    private void snapPrePointOnClick(PrePoint prePoint) {
        snapPrePoint(prePoint);
    }

    /**
     * Removes the Cloud item when the node has no umid, does not support OSS, or the client is in
     * local mode. Otherwise it appends the item if missing.
     */
    private void updateCloudMenuItem() {
        if (menuAdapter != null) {
            if (TextUtils.isEmpty(currentNode.getUmid()) ||
                    !currentNode.isSupportOss() ||
                    ClientCore.getInstance().isLocalMode()) {
                List<Nord0429MenuBean> dataList = menuAdapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    Nord0429MenuBean menuBean = dataList.get(i);
                    if (menuBean.type == Nord0429MenuBean.MenuType.Cloud) {
                        menuAdapter.remove(i);
                        menuAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            } else {
                boolean flag = false;
                List<Nord0429MenuBean> dataList = menuAdapter.getData();
                for (int i = 0; i < dataList.size(); i++) {
                    Nord0429MenuBean menuBean = dataList.get(i);
                    if (menuBean.type == Nord0429MenuBean.MenuType.Cloud) {
                        flag = true;
                        break;
                    }
                }
                if (!flag) {
                    menuAdapter.addData(new Nord0429MenuBean(
                            Nord0429MenuBean.MenuType.Cloud,
                            R.drawable.nordd0429_cloud_normal,
                            getString(R.string.dev_message)
                    ));
                }
            }
        }
    }

    /**
     * Needs the microphone permission. onRequest does nothing here, so talk starts only from
     * onGranted or when requestPermission returns true.
     */
    private void startTalkWithPermission() {
        if (requestPermission(R.string.permissions_s_desc_speak, REQUEST_SPEAK, new PermissionCallback() {
            @Override
            public void onGranted(int i, List<String> list) {
                toggleTalk();
            }

            @Override
            public void onDenied(int i, List<String> list) {
                showPermissionDialog(R.string.permissions_s_denied, R.string.permission_s_content, DIALOG_DELAY);
            }

            @Override
            public void onFailed(int i, List<String> list) {
                Toast.makeText(getActivity(), R.string.speak_strings__failed, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRequest() {

            }
        }, Manifest.permission.RECORD_AUDIO)) {
            toggleTalk();
        }
    }

    /**
     * Talk requires a playing stream; otherwise a toast explains this and the talk state is left
     * unchanged.
     */
    private void toggleTalk() {
        if (!playLayout.isPlaying()) {
            Toast.makeText(this, R.string.only_play_s_speak, Toast.LENGTH_SHORT).show();
            return;
        }

        playLayout.toggleTalk();
    }
}
