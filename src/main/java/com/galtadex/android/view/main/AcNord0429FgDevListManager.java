/*
 * Shows the account's devices in a swipe-to-refresh list and keeps their online state current.
 * Reloads come from swipe-refresh, a DevRefreshEvent, a successful result for request 10001, and
 * the first view creation; each asks ClientCore for the device list. The reply reaches
 * listHandler, and handleDeviceListResponse turns it into play nodes, stores them in the
 * application, redraws and starts polling. startPolling posts a DevStateRefresher pass on
 * pollHandler, and the end of each state request messages pollHandler, which posts the next pass
 * 30 s later while polling is true. onPause and onDestroyView clear polling, and onResume starts
 * it again.
 */
package com.galtadex.android.view.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.Player.Source.TDateTime;
import com.Player.web.response.DevItemInfo;
import com.Player.web.response.DevState;
import com.Player.web.response.ResponseDevList;
import com.Player.web.response.ResponseDevState;
import com.PublicLibs.Beans.DevRechargeStatus;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtadex.android.AcNord0429Application;
import com.galtadex.android.custom.Nord0429SimpleSwipeRefreshLayout;
import com.galtadex.android.listadapter.DeviceListAdapter;
import com.galtadex.android.view.AcNord0429ScanQRCodeActivity;
import com.galtadex.android.view.cloud.AcNord0429PayYunServiceActivity;
import com.galtadex.android.view.cloud.AcNord0429WebActivity;
import com.galtadex.android.view.dvr.AcNord0429ChooseAddDevActivity;
import com.galtadex.android.view.dvr.AcNord0429DvrSetActivity;
import com.galtadex.android.view.dvr.AcNord0429ShareDevActivity;
import com.galtadex.android.view.realview.AcNord0429PlayActivity;
import com.galtadex.android.view.realview.AcNord0429PlayBackActivity;
import com.galtadex.slink.R;
import com.xujiaji.happybubble.BubbleDialog;
import com.xujiaji.happybubble.BubbleLayout;

import sdk.log.Logger;
import sdk.client.ClientCore;
import app.base.ui.BaseFragment;
import app.account.ApiCallback;
import app.base.util.PlayNodeFactory;
import app.base.util.ScreenUtils;
import app.base.dialog.LoadingDialog;
import app.base.dialog.MessageDialog;
import app.base.account.DeviceManager;
import app.player.base.permission.PermissionCallback;
import app.main.config.event.DevRefreshEvent;
import app.main.config.event.SettingsChangedEvent;
import app.player.base.DeviceCallback;
import app.main.config.util.AppConstants;
import app.main.config.util.ClickUtils;
import app.main.config.dialog.MoreMenuDialog;
import app.ui.util.DimenUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the click listener of the scan and add buttons and as the refresh listener of the
 * swipe layout.
 */
public class AcNord0429FgDevListManager extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemLongClickListener{

    /**
     * Request code handed to checkPermission when the scan button asks for the camera.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;
    private View rootView;
    private ImageButton scanButton;
    private ImageButton addButton;
    /**
     * Assigned by AcNord0429FgDevListManager_ViewBinding, which writes this field directly and so
     * needs it non-private.
     */
    @BindView(R.id.id__lvLive)
    public RecyclerView mRecyclerView;
    private Nord0429SimpleSwipeRefreshLayout refreshLayout;
    /**
     * Created on the first showLoading call and reused after that, so the message and show calls
     * always go to one dialog.
     */
    private LoadingDialog progressDialog;
    private LoadingDialog tipDialog;
    private Activity activity;
    public AcNord0429Application application;
    private DeviceListAdapter deviceListAdapter;
    public DeviceCallback callback;
    /**
     * Replaced as a whole by refreshDeviceList with the application's list, not edited in place;
     * the refresher, RefreshNodeEvent and onItemLongClick all read whichever list is current.
     */
    public List<Nord0429PlayNode> devNodes = new ArrayList<Nord0429PlayNode>();

    /**
     * One polling pass, posted on pollHandler by startPolling. A pass keeps the polling chain
     * going only by having pollHandler messaged at the end of its state request.
     */
    public class DevStateRefresher implements Runnable{

        @SuppressLint("HandlerLeak")
        @Override
        public void run() {
            ClientCore core=	ClientCore.getInstance();
            // With no devices the pass sends nothing and never messages pollHandler, so polling
            // stops until startPolling is called again.
            if(devNodes!=null&&devNodes.size()>0){
                // Unique non-empty umids, e.g. node umids [A, A, ""] give [A], so one state
                // request covers the whole list.
                List<String> members=new ArrayList<String>();
                for (int i = 0; i < devNodes.size(); i++) {
                    String mebmer=devNodes.get(i).umid;
                    if(!members.contains(mebmer)&&!TextUtils.isEmpty(mebmer)){
                        members.add(mebmer);
                    }
                }
                // 4G devices (dev_type 2) also get the status of their data plan.
                List<String> sns=new ArrayList<String>();
                for (Nord0429PlayNode devNode : devNodes) {
                    if(devNode.dev_type==2&&!sns.contains(devNode.umid)&&!TextUtils.isEmpty(devNode.umid)){
                        sns.add(devNode.umid);
                    }
                }
                // The plan query runs beside the state request and does not take part in
                // rescheduling; its result only decorates the nodes.
                if(sns.size()>0){
                    DeviceManager.queryRechargeStatus(sns, new RechargeStatusCallback());
                }
                if(members.size()>0){
                    // The reply Handler is created here, inside a pass that pollHandler runs, so
                    // the reply is handled on that same looper thread.
                    core.requestDevStates(members, new Handler(){
                        @Override
                        public void handleMessage(Message msg) {
                            ResponseDevState respone=(ResponseDevState)msg.obj;
                            // h.e of 200 marks success; on any other reply the node states stay as
                            // they were, but the next pass is still scheduled below.
                            if(respone!=null&&respone.h!=null&&respone.h.e==200
                                    &&respone.b!=null&&respone.b.devs!=null){
                                List<DevState> states=respone.b.devs;
                                Nord0429PlayNode tmp=null;
                                // States are written into the nodes from
                                // application.getNodeList(); refreshDeviceList then reloads
                                // devNodes from the application before redrawing.
                                List<Nord0429PlayNode> nodes=application.getNodeList();
                                for (int i = 0; i < states.size(); i++) {
                                    DevState sta=states.get(i);
                                    // Each state is compared against every node, so all nodes
                                    // sharing a umid get the same state; the work grows as states
                                    // times nodes.
                                    for (int j = 0; j < nodes.size(); j++) {
                                        tmp=nodes.get(j);
                                        if(sta.dev_id.equals(nodes.get(j).umid)){
                                            tmp.node.ucDevState=sta.state;
                                        }
                                    }
                                }

                                refreshDeviceList();
                            }
                            // Reached whether the reply succeeded or not; pollHandler then
                            // schedules the next pass 30 s later if polling is still true.
                            pollHandler.sendEmptyMessage(0);
                            super.handleMessage(msg);
                        }
                    });
                }else{
                    // All umids were empty, so no request was sent; the chain is kept alive
                    // directly.
                    pollHandler.sendEmptyMessage(0);
                }
            }
        }

        /**
         * Attaches plan records to the adapter's nodes. A failure is ignored, so the nodes keep
         * any record from an earlier pass.
         */
        public class RechargeStatusCallback implements ApiCallback.ResultListener<DevRechargeStatus, Integer> {
            @Override
            public void onFailure(Integer error) {}

            @Override
            public void onSuccess(DevRechargeStatus data) {
                // Loops over the records, and for each one scans the adapter's nodes; break stops
                // at the first node whose umid equals the record's sn, so a later node with the
                // same umid gets nothing.
                int nStartPos = 0;
                if (data.success && data.data != null) {
                    for(;nStartPos < data.data.length;++nStartPos) {
                        Iterator<Nord0429PlayNode> iterator = deviceListAdapter.getData().iterator();
                        while(iterator.hasNext()) {
                            Nord0429PlayNode node = iterator.next();
                            if (node.getUmid() != null && node.getUmid().equals(data.data[nStartPos].sn)) {
                                // Keeps only the first 10 characters of each service time when it
                                // is at least that long; e.g. a 19-character value is cut to 10,
                                // while shorter or empty values are kept unchanged.
                                if (!TextUtils.isEmpty(data.data[nStartPos].serverEndTime) && data.data[nStartPos].serverEndTime.length() >= 10)
                                    data.data[nStartPos].serverEndTime = data.data[nStartPos].serverEndTime.substring(0, 10); 
                                if (!TextUtils.isEmpty(data.data[nStartPos].serverStartTime) && data.data[nStartPos].serverStartTime.length() >= 10)
                                    data.data[nStartPos].serverStartTime = data.data[nStartPos].serverStartTime.substring(0, 10); 
                                node.setDevRechargeBody(data.data[nStartPos]);
                                break;
                            } 
                        } 
                    } 
                } 
                // No redraw happens once the fragment is detached; otherwise the redraw is posted
                // to the UI thread.
                if (getActivity() != null)
                    getActivity().runOnUiThread(() -> refreshAdapter()); 
            }

            private void refreshAdapter() {
                deviceListAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Set by startPolling and cleared by onPause and onDestroyView. pollHandler checks it after
     * each pass, so clearing it ends the chain when the pass in flight finishes.
     */
    public boolean polling=false;
    public  DevStateRefresher stateRefresher=new DevStateRefresher();
    @SuppressLint("HandlerLeak")
    public Handler pollHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(polling){
                startPolling(30000);
            }
            super.handleMessage(msg);
        }


    };



    @SuppressLint("HandlerLeak")
    private Handler listHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            handleDeviceListResponse(msg);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fragment_list_manager;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK with request code 10001 reloads the list; any other result code returns
        // early and skips the superclass call.
        switch (resultCode) {

            case Activity.RESULT_OK:
                switch (requestCode)
                {
                    case 10001:
                        requestDeviceList();
                        break;
                    default:
                        break;
                }
                break;
            default:
                return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Needs the fragment to be attached, since getActivity() is dereferenced; a finishing activity
     * gets no dialog.
     */
    public void showLoading(String msg) {
        if(!getActivity().isFinishing())
        {
            if(progressDialog == null)
            {
                progressDialog = new LoadingDialog(getActivity());
                progressDialog.setCanceledOnTouchOutside(false);
            }
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if(!getActivity().isFinishing())
        {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        ClientCore core =ClientCore.getInstance();
        // The device list is fetched through requestDeviceList with empty and zero arguments. The
        // reply arrives at listHandler and is handled by handleDeviceListResponse.
        core.requestDeviceList("", 0, 0, listHandler);
    }

    /**
     * Sets up the list, then turns the spinner on and starts the first fetch last, so the reply
     * finds the adapter already bound.
     */
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);

        this.rootView = view;
        this.activity = getActivity();
        application = (AcNord0429Application)activity.getApplication();
        scanButton = this.rootView.findViewById(R.id.id__ib_scan_pwd);
        addButton = this.rootView.findViewById(R.id.id__btn_add);
        scanButton.setOnClickListener(this);
        addButton.setOnClickListener(this);
        refreshLayout = rootView.findViewById(R.id.id__swipe_container);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorScheme(android.R.color.holo_blue_bright, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Item width in pixels is the screen width minus a dimension, and the height is 0.56 of
        // that; e.g. 1080 − 120 = 960 gives a height of 537.6.
        float width = ScreenUtils.getWidth(requireActivity()) - getContext().getResources().getDimension(R.dimen.size_dimen_size_40);
        deviceListAdapter = new DeviceListAdapter(width, 0.56f * width);
        deviceListAdapter.setEmptyView(R.layout.nordl0429_layout_empty_view, mRecyclerView);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        deviceListAdapter.setHasStableIds(true);
        deviceListAdapter.bindToRecyclerView(mRecyclerView);
        deviceListAdapter.setOnItemChildClickListener((adapter1, view1, position) -> onDeviceChildClick(adapter1, view1, position));
        // EventBus throws when an already registered subscriber registers again, so the check lets
        // a recreated view run this safely.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.measure(0, 0);
        // The spinner stays on until refreshDeviceList or a failed list reply turns it off.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }


    /**
     * Posted, among others, after a successful delete, so the list reloads from the server.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshDevEvent(DevRefreshEvent event) {
        onRefresh();
    }

    /**
     * Copies the edited name, credentials, stream and connection parameters onto the node with the
     * same id, stopping at the first match. For a DVR, each child takes the parent's credentials
     * and stream, and its connection parameters are rebuilt from the parent's vendor, umid, ip and
     * port plus the child's channel values. The adapter is refilled even when no node matched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshNodeEvent(SettingsChangedEvent event) {
        Nord0429PlayNode node = null;
        for(int i = 0; i < devNodes.size(); i++){
            node = devNodes.get(i);
            if(node.getNodeId().equals(event.getNode().getNodeId())){
                node.setName(event.getNode().getName());
                node.setConnParams(event.getNode().getConnParams());
                node.setDev_user(event.getNode().getDev_user());
                node.setDev_passaword(event.getNode().getDev_passaword());
                node.setDev_stream_no(event.getNode().getDev_stream_no());
                if (node.isDvr()) {
                    for (Nord0429PlayNode child : node.getChildren()) {
                        child.setDev_user(node.getDev_user());
                        child.setDev_passaword(node.getDev_passaword());
                        child.setDev_stream_no(node.getDev_stream_no());
                        child.setConnParams(DevItemInfo.toConnectParams(node.getVendorId(), node.getUmid(), node.getIp(), node.getPort(),
                                node.getDev_user(), node.getDev_passaword(), child.getDev_ch_num(), child.getDev_ch_no(), child.getDev_stream_no()));
                    }
                }
                break;
            }
        }
        deviceListAdapter.replaceData(devNodes);
    }



    @Override
    public void onDestroyView() {
        // Clearing the flag makes an outstanding state reply end the chain; a pass already queued
        // is not removed here.
        polling = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        polling = false;
        // Drops a queued pass as well, so no request is made while the screen is paused.
        pollHandler.removeCallbacks(stateRefresher);
        super.onPause();
    }

    @Override
    public void onResume() {
        // Restarts polling almost at once; startPolling drops any queued pass first, so there is
        // still one chain.
        startPolling(10);
        super.onResume();
    }

    /**
     * Takes the application's current list, ends a running spinner and refills the adapter.
     */
    public void refreshDeviceList(){
        devNodes = application.getDeviceList();
        if(refreshLayout.isRefreshing()){
            refreshLayout.setRefreshing(false);
        }
        deviceListAdapter.replaceData(devNodes);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.id__btn_add:
                onPrepareAdd();
                AcNord0429ChooseAddDevActivity.launchChooseAddDev(getActivity());
                break;
            case R.id.id__ib_scan_pwd:
                // checkPermission returning true means the camera is already granted, so the
                // scanner opens at once; otherwise the callback opens it or shows a toast.
                if(checkPermission(R.string.permissions_s_desc, PERMISSION_REQUEST_CODE,
                        new PermissionCallback() {
                            @Override
                            public void onDenied(int requestPermissionsCode, List<String> deniedPermissions) {
                                showToast(getString(R.string.permission_s_camrea));
                            }
                            @Override
                            public void onGranted(int requestPermissionsCode, List<String> acquiredPermissions) {
                                AcNord0429ScanQRCodeActivity.launch(getActivity());
                            }
                        }, Manifest.permission.CAMERA)){
                    AcNord0429ScanQRCodeActivity.launch(getActivity());
                }
                break;
        }
    }

    /**
     * 准备添加设备，ui还没出现的时候执行。
     */
    public void onPrepareAdd(){

    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes devNodes, so it has to match that list's order.
        showDeleteDialog(devNodes.get(position));
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
    }



    /**
     * Converts a list reply into play nodes. Null entries are skipped, the nodes are saved and
     * stored in the application, and the list is redrawn. A failed or empty reply only stops the
     * spinner and leaves the shown list unchanged.
     */
    public void handleDeviceListResponse(Message msg){
        ClientCore core=	ClientCore.getInstance();
        ResponseDevList respone=(ResponseDevList)msg.obj;
        if(respone!=null&&respone.h!=null){
            if(respone.h.e==200){
                // On code 200, respone.b is used without a null check.
                List<DevItemInfo> nodes = respone.b.nodes;

                List<Nord0429PlayNode> playNodes = new ArrayList<>();

                for(int i=0;i<nodes.size();i++){
                    DevItemInfo temp=nodes.get(i);
                    if(temp!=null){
                        Nord0429PlayNode tempNode = Nord0429PlayNode.ChangeData(temp);
                        playNodes.add(tempNode);
                    }
                }

                // Receives the raw node list from the reply, including any null entries skipped
                // above.
                core.buildNodeConnections(respone.b.nodes,10);
                PlayNodeFactory.save(playNodes);
                application.setDeviceList(playNodes);

                refreshDeviceList();
                // startPolling replaces any pending pass, so the new list does not get two polling
                // loops. A paused screen starts it in onResume.
                if (isResumed()) startPolling(100);
            }else{
                if(refreshLayout.isRefreshing()){
                    refreshLayout.setRefreshing(false);
                }
            }
        }else{
            if(refreshLayout.isRefreshing()){
                refreshLayout.setRefreshing(false);
            }
        }
    }





   public  DeviceCallback getCallback() {
        return callback;
    }


    /**
     * Makes the same request as onRefresh, but leaves the spinner state alone.
     */
    public void requestDeviceList(){
        ClientCore core=	ClientCore.getInstance();
        core.requestDeviceList("", 0, 0, listHandler);
    }

    /**
     * 轮询状态
     */
    public void startPolling(int delay){
        // A pass still queued is replaced, so however often this is called (also by the reply of
        // a pass still outstanding) one pass at most waits.
        polling=true;
        // Without this removal, repeated calls would each queue a pass and start parallel polling
        // chains.
        pollHandler.removeCallbacks(stateRefresher);
        pollHandler.postDelayed(stateRefresher, delay);
    }

    public void setCallback(DeviceCallback callback) {
        this.callback = callback;
    }

    private void onDeviceChildClick(BaseQuickAdapter adapter, View view, int position) {

        // The node is read before the fast-click check. Clicks on the same view id less than 1000
        // ms apart are dropped.
        Nord0429PlayNode node = deviceListAdapter.getData().get(position);
        if (ClickUtils.isFastClick(view.getId(), 1000)) return;
        switch (view.getId()) {
            case R.id.play_iv:
                List<Nord0429PlayNode> nodes = node.getChildren();
                // Playback of live video needs at least one channel node; the children list is
                // passed as the playlist.
                if (nodes.size() > 0) {
                    AcNord0429PlayActivity.startPlayActivity(getContext(), (ArrayList)nodes);
                }
                break;
            case R.id.iv_more:
                showMoreMenu(view, position);
                break;
            case R.id.ll_shared:
                AcNord0429ShareDevActivity.launch(getContext(), deviceListAdapter.getItem(position));
                break;
            case R.id.tv_traffic_btn:
            case R.id.ll_4g_device:
                // The recharge page URL joins the base URL, a fixed path and query, and the device
                // umid as sn.
                String url = AppConstants.baseUrl + "/boss-wx/?keyTime=1624440888266" + "#/renew?sn=" + deviceListAdapter.getData().get(position).getUmid();//打开充值流量、获取充值页面URL
                Logger.d("trafficRechargeUrl", "url:" + url);
                AcNord0429WebActivity.launch(getContext(), url);
                break;
            case R.id.ll_cloud_event:
                AcNord0429AcAlarmEvent.start(getContext(), node);
                break;
            case R.id.ll_cloud_service:
                Intent intent = new Intent(getActivity(),AcNord0429PayYunServiceActivity.class);
                intent.putExtra("umid",node.getUmid());
                intent.putExtra("name",node.getName());
                intent.putExtra("channel",node.getDev_ch_no());
                startActivity(intent);
                break;
            case R.id.ll_playback:
                List<Nord0429PlayNode> nodePlayBacks = node.getChildren();
                if (nodePlayBacks.size() > 0) {
                    // Builds today's range: stopTime is today 00:00:00 and StartDate is today
                    // 23:59:59. Calendar.MONTH is zero-based, hence the +1. launch gets stopTime
                    // first, so the activity receives the day's start, then its end, for the first
                    // channel.
                    Calendar mStartTime = Calendar.getInstance();
                    int nYear = mStartTime.get(Calendar.YEAR);
                    int nMonth = mStartTime.get(Calendar.MONTH) + 1;
                    int nDay = mStartTime.get(Calendar.DAY_OF_MONTH);

                    TDateTime StartDate = new TDateTime(), stopTime = new TDateTime();
                    StartDate.iYear = (short) nYear;
                    StartDate.iMonth = (short) nMonth;
                    StartDate.iDay = (byte) nDay;
                    StartDate.iHour = 23;
                    StartDate.iMinute = 59;
                    StartDate.iSecond = 59;
                    stopTime.iYear = StartDate.iYear;
                    stopTime.iMonth = StartDate.iMonth;
                    stopTime.iDay = StartDate.iDay;
                    stopTime.iHour = 0;
                    stopTime.iMinute = 0;
                    stopTime.iSecond = 0;
                    AcNord0429PlayBackActivity.launch(getContext(), nodePlayBacks.get(0), stopTime, StartDate);
                }
                break;
        }
    }

    /**
     * The menu looks the item up by the captured position when an entry is clicked, so it acts on
     * whatever node sits at that position then.
     */
    private void showMoreMenu(View anchorView, int position) {
        BubbleLayout bubbleLayout = new BubbleLayout(getActivity());
        bubbleLayout.setBubbleColor(getResources().getColor(R.color.color_share_and_set));

        bubbleLayout.setShadowColor(getResources().getColor(R.color.color_share_and_set));

        bubbleLayout.setBubbleRadius(DimenUtils.dpToPx(getActivity(),6));

        MoreMenuDialog dialog = (MoreMenuDialog) new MoreMenuDialog(getActivity(),R.layout.layout_dev_more)
                .setPosition(BubbleDialog.Position.BOTTOM)
                .setBubbleLayout(bubbleLayout);
        dialog.setItemClickListener(new MoreMenuDialog.ItemClickListener() {
            @Override
            public void onItemClick(int vId) {
                dialog.dismiss();
                switch (vId) {
                    case R.id.rl_share:
                        AcNord0429ShareDevActivity.launch(getContext(), deviceListAdapter.getItem(position));
                        break;
                    case R.id.rl_set:
                        AcNord0429DvrSetActivity.launch(getActivity(), deviceListAdapter.getData().get(position));
                        break;
                    case R.id.rl_delete:
                        showDeleteDialog(deviceListAdapter.getData().get(position));
                        break;
                }
            }
        });
        dialog.setMenuIds(R.id.rl_set, R.id.rl_share, R.id.rl_delete);
        dialog.setClickedView(anchorView);
        dialog.show();

    }


    /**
     * On confirm, a loading dialog shows while the node is deleted. Both results hide it and toast
     * the returned integer, which Toast.makeText reads as a string resource id. Success also posts
     * DevRefreshEvent, which reloads the list through onRefresh.
     */
    private void showDeleteDialog(Nord0429PlayNode node) {
        MessageDialog dialog = new MessageDialog.Builder()
                .title(getString(R.string.unbind_s_delete_device))
                .message(getString(R.string.unbind_and_s_delete_device))
                .cancelable(false)
                .canceledOnTouchOutside(true)
                .build();
        dialog.setListener(new MessageDialog.Listener() {
            @Override
            public void onConfirm() {
                showLoading(null);
                DeviceManager.deleteDevice(node, new ApiCallback.ResultListener<Integer, Integer>() {
                    @Override
                    public void onSuccess(Integer data) {
                        hideLoading();
                        Toast.makeText(activity, data, Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new DevRefreshEvent());
                    }

                    @Override
                    public void onFailure(Integer error) {
                        hideLoading();
                        Toast.makeText(activity, error, Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onCancel() {

            }
        });
        dialog.show(getFragmentManager(), AcNord0429FgDevListManager.class.getSimpleName());
    }
}
