/*
 * Lists the cloud-stored event recordings of one device channel for a chosen day and plays the one
 * the user taps. The constructor derives the device uid and channel from the play node.
 * onViewCreated builds the list, the calendar popup and thirty day tabs, then queries the
 * constructor's time range. Choosing a tab or a calendar day re-runs queryFiles for that whole
 * day, which refills the adapter; tapping a row runs loadFileUrl, which resolves a playable URL
 * from urlCache or the cloud API and hands it to playVideo. Both network replies arrive through
 * Handlers bound to the calling thread's Looper, and player lifecycle follows the fragment's.
 */
package com.galtadex.android.view.realview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.Player.Source.TDateTime;
import com.Player.web.response.ResponseNewBaseDictionary;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.PublicLibs.Realview.QueryVideoUrlRequest;
import com.PublicLibs.Realview.QueryVideoUrlResponse;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galtadex.android.custom.VideoLayout;
import com.galtadex.android.listadapter.CloudFileAdapter;
import com.galtadex.android.webbean.Nord0429QueryFileRequest;
import com.galtadex.android.webbean.Nord0429QueryFileResult;
import com.galtadex.slink.R;
import com.flyco.tablayout.CommonTabLayout;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import d.a.b.PlayerCallback;
import sdk.client.ClientCore;
import app.base.ui.BaseFragment;
import app.player.view.CaptureCallback;
import d.b.g.DateFormatter;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import sdk.log.Logger;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AcNord0429CloudStoragePLayFragment extends BaseFragment {
    /**
     * Source of uid and channel; startTime and endTime are only the range of the first query made
     * in onViewCreated.
     */
    public Nord0429PlayNode playNode;
    public TDateTime startTime, endTime;

    @BindView(R.id.id__player)
    public VideoLayout player;
    @BindView(R.id.id__btn_audio)
    public ImageButton btnAudio;
    @BindView(R.id.id__id__btn_record)
    public ImageButton btnRecord;

    @BindView(R.id.tab_HorizontalScrollView)
    public HorizontalScrollView  tab_HorizontalScrollView;
    @BindView(R.id.tab_date)
    public CommonTabLayout tabDate;
    @BindView(R.id.ll_no_file)
    public LinearLayout ll_no_file;
    @BindView(R.id.img_date_select)
    public ImageView tv_date_select;

    public CloudFileAdapter adapter;
    public RecyclerView recyclerView;
    public String uid;
    public int channel;
    /**
     * Resolved URL answers keyed by event id; the code here only adds entries, and only for
     * answers that passed the playable-file check in loadFileUrl.
     */
    public Map<String, QueryVideoUrlResponse> urlCache = new HashMap<>();
    private PopupWindow datePopup;
    /**
     * Number of day tabs built by setupTabs, counting back from today; it also sizes tabList.
     */
    public int tabCount =30;
    public ArrayList<CustomTabEntity> tabList = new ArrayList<>(tabCount);
    /**
     * Handed to player.startRecording so the record button icon can be reset when recording stops.
     */
    public PlayerCallback playerCallback = new PlayerCallback() {
        @Override
        public void onSnapCaptured(boolean success, Bitmap bitmap) {

        }
        @Override
        public void onRecordState(boolean isRecording, String error) {
            // A stop or failure reported through this callback resets the icon to idle.
            if (!isRecording) {
                btnRecord.setImageResource(R.drawable.nordd0429_btn_record_new);
            }
        }
    };

    /**
     * channel is stored one-based: a node whose getDev_ch_no() is 0 queries channel 1.
     */
    public AcNord0429CloudStoragePLayFragment(Nord0429PlayNode playNode, TDateTime startTime,
                                              TDateTime endTime) {
        this.playNode = playNode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.uid = playNode.getUmid();
        this.channel = playNode.getDev_ch_no() + 1;
    }
    /**
     * The outcome arrives asynchronously through CaptureCallback; success toasts the saved path,
     * failure passes the Integer on to showToast.
     */
    private void takeSnapshot() {
        try {
            player.setSnap(new CaptureCallback() {
                @Override
                public void onSuccess(String path) {
                    showToast(getString(R.string.image_s_save_in) + path);
                }
                @Override
                public void onFailure(Integer integer) {
                    showToast(integer);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("HandlerLeak")
    private void loadFileUrl(boolean showError,int position) {
        if (adapter.getData().size() == 0) {
            return;
        }
        ClientCore clientCore = ClientCore.getInstance();
        Nord0429QueryFileResult data = adapter.getData().get(position);
        String file_id = data.id;
        if (urlCache.containsKey(file_id)) {
            playVideo(urlCache.get(file_id));
        } else {
            QueryVideoUrlRequest postData = new QueryVideoUrlRequest();
            postData.event_id = file_id;
            postData.url_type = 2;
            String sendCloudJsonStr = JSON.toJSONString(postData);
            Logger.d("CloudStoragePLay", "getCloudFileDetail sendCloudJsonStr: " + sendCloudJsonStr);

            clientCore.requestCloudApi("1.0.2", "/oss/file/getevent", sendCloudJsonStr,
                    new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            // A null reply or null data ends the lookup silently with only a log
                            // line, whatever showError is.
                            ResponseNewBaseDictionary responseNewBaseDictionary = (ResponseNewBaseDictionary) msg.obj;
                            if (responseNewBaseDictionary == null) {
                                Logger.d("CloudStoragePLay", "ResponseNewBaseDictionary is null!!");
                                return;
                            }
                            Object object = responseNewBaseDictionary.data;
                            if (object == null) {
                                Logger.d("CloudStoragePLay", "ResponseNewBaseDictionary.data is null!!");
                                return;
                            }
                            String strResults = object.toString();
                            Logger.i("CloudStoragePLay", "QueryVideoUrlResponse.data:" + strResults);
                            // Only a 200 answer's body is parsed as QueryVideoUrlResponse; an error
                            // answer's body falls into the error branch.
                            if (responseNewBaseDictionary.code == 200) {
                                QueryVideoUrlResponse response = JSON.parseObject(strResults,
                                        QueryVideoUrlResponse.class);
                                if (!TextUtils.isEmpty(response.file_url)
                                        && response.file_type == 1 && response.file_code == 6) {
                                    adapter.notifyDataSetChanged();
                                    // Cached before playing, so a second tap on the same row plays
                                    // from urlCache without another request.
                                    urlCache.put(file_id, response);
                                    playVideo(response);
                                } else {
                                    if(showError){
                                        Toast.makeText(getContext(), R.string.no_video_s_file,
                                                Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                if(showError){
                                    Toast.makeText(getContext(), R.string.no_video_s_file, Toast.LENGTH_SHORT).show();
                                }

                            }
                        }
                    });
        }
    }

    @SuppressLint({"SimpleDateFormat", "DefaultLocale", "HandlerLeak"})
    private void queryFiles(TDateTime startTime, TDateTime endTime) {
        showLoading();
        String startStr = String.format("%02d-%02d-%02d %02d:%02d:%02d",
                startTime.iYear, startTime.iMonth, startTime.iDay,
                startTime.iHour, startTime.iMinute, startTime.iSecond
        );
        String endStr = String.format("%02d-%02d-%02d %02d:%02d:%02d",
                endTime.iYear, endTime.iMonth, endTime.iDay,
                endTime.iHour, endTime.iMinute, endTime.iSecond
        );
        // Initialize param object to query file
        Nord0429QueryFileRequest postData = new Nord0429QueryFileRequest();
        postData.is_url = 1;
        // A single page of at most 1000 events is requested; no later page is fetched.
        postData.page_no = 0;
        postData.page_size = 1000;
        postData.uid = uid;
        postData.channel = channel;
        postData.start_time = startStr;
        postData.end_time = endStr;
        postData.is_user = 1;
        String reqString = JSON.toJSONString(postData);
        Logger.d("CloudStoragePLay", "getCloudFileDetail sendCloudJsonStr: " + reqString);
        ClientCore clientCore = ClientCore.getInstance();
        clientCore.requestCloudApi("1.0.2", "/oss/event/get", reqString,
                new Handler() {
                    @SuppressLint("HandlerLeak")
                    @Override
                    public void handleMessage(Message msg) {
                        // Called before any check, so the loading indicator is hidden on every
                        // reply, including null ones.
                        hideLoading();
                        ResponseNewBaseDictionary responseNewBaseDictionary = (ResponseNewBaseDictionary) msg.obj;
                        if (responseNewBaseDictionary != null) {
                            Object object = responseNewBaseDictionary.data;
                            if (object != null) {
                                String strResults = object.toString();
                                Logger.i("CloudStoragePLay", "ResponseNewBaseDictionary.data:" + strResults);
                                try {
                                    List<Nord0429QueryFileResult> queryFileResults= JSON.parseArray(strResults, Nord0429QueryFileResult.class);
                                    // An empty or missing list clears the old rows through
                                    // showNoFile instead of leaving the previous day visible.
                                    if (queryFileResults == null || queryFileResults.size() == 0) {
                                        Logger.d("CloudStoragePLay", "queryFileResults is null");
                                        showNoFile();
                                        return;
                                    }
                                    // Each event type code is mapped to a display label for the
                                    // row; any code not listed here falls through to the motion
                                    // label in the final else.
                                    for(Nord0429QueryFileResult result :queryFileResults){
                                        int type = result.type;
                                        if (type == 3) {
                                            result.setAlarmType(getString(R.string.s_alarminfo_video_cover));
                                        } else if (type == 1) {
                                            result.setAlarmType(getString(R.string.s_alarminfo_equipment));
                                        } else if (type == 4) {
                                            result.setAlarmType(getString(R.string.s_alarminfo_video_lose));
                                        } else if (type == 5) {
                                            result.setAlarmType(getString(R.string.s_alarminfo_probe));
                                        } else if (type == 10) {
                                            result.setAlarmType(getString(R.string.s_alarminfo_cross_line));
                                        } else if (type == 11) {
                                            result.setAlarmType(getString(R.string.s_alarminfo_area_intrusion));
                                        } else if (type == 12) {
                                            result.setAlarmType(getString(R.string.alarminfo_area_s_in));
                                        } else if (type == 13) {
                                            result.setAlarmType(getString(R.string.alarminfo_area_s_out));
                                        } else if (type == 14) {
                                            result.setAlarmType(getString(R.string.s_alarminfo_object_forget));
                                        } else if (type == 15) {
                                            result.setAlarmType(getString(R.string.alarminfo_object_s_pickup));
                                        }else if (type == 17) {
                                            result.setAlarmType(getString(R.string.alarminfo_object_s_face_recoginition));
                                        }else if (type == 30) {
                                            result.setAlarmType(getString(R.string.alarminfo_object_s_person_alert));
                                        } else if (type == 26) {
                                            result.setAlarmType(getString(R.string.alarminfo_object_s_temperature));

                                        } else if (type == 38) {
                                            result.setAlarmType(getString(R.string.alarminfo_object_s_uvlight));
                                        }else if(type==33){
                                            result.setAlarmType(getString(R.string.alarminfo_object_human));
                                        } else {
                                            result.setAlarmType(getString(R.string.s_alarminfo_move));

                                        }
                                    }
                                    // The placeholder is hidden before the new rows are shown,
                                    // undoing a previous showNoFile.
                                    ll_no_file.setVisibility(View.GONE);
                                    adapter.replaceData(queryFileResults);

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    Toast.makeText(getContext(),
                                            R.string.data_s_error, Toast.LENGTH_SHORT).show();
                                }
                                // This return keeps the null log below for replies whose response
                                // object or data was missing.
                                return;
                            }
                        }
                        Logger.d("CloudStoragePLay", "ResponseNewBaseDictionary is null!!");


                    }

                    // Empties the list and shows the no-file placeholder along with a toast.
                    public void showNoFile() {
                        Toast.makeText(getContext(), R.string.no_video_s_file, Toast.LENGTH_SHORT).show();
                        adapter.replaceData(new ArrayList<>());
                        ll_no_file.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * Tab i holds the date i days before today at 23:59:59, so tab 0 is today and tab 29 is
     * twenty-nine days earlier. Calendar.MONTH is zero-based, hence the +1 to match TDateTime.
     */
    private void setupTabs() {
        // the view is made again when its playback tab is chosen again
        tabList.clear();
        Calendar instance = Calendar.getInstance();
        for (int i = 0; i < tabCount; i++) {
            AcNord0429PlayBackActivity.TabEntry tabEntry = new AcNord0429PlayBackActivity.TabEntry("sss",0,0);
            TDateTime td = new TDateTime();
            td.iYear = instance.get(Calendar.YEAR);
            td.iMonth = instance.get(Calendar.MONTH)+1;
            td.iDay = instance.get(Calendar.DAY_OF_MONTH);
            td.iHour=23;
            td.iMinute=59;
            td.iSecond=59;
            tabEntry.setDate(td);
            tabList.add(tabEntry);
            // Calendar.add rolls across month and year boundaries, so the walk back stays correct
            // at the start of a month.
            instance.add(Calendar.DATE, -1);
        }

        tabDate.setTabData(tabList);
        // Selecting a tab queries that day from 00:00:00 to 23:59:59; reselecting the current tab
        // does nothing.
        tabDate.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                AcNord0429PlayBackActivity.TabEntry tabEntry =(AcNord0429PlayBackActivity.TabEntry) tabList.get(position);
                TDateTime date =   tabEntry.getDate();
                TDateTime tdEnd = new TDateTime();
                tdEnd.iYear = date.iYear;
                tdEnd.iMonth = date.iMonth;
                tdEnd.iDay = date.iDay;
                tdEnd.iHour = 23;
                tdEnd.iMinute = 59;
                tdEnd.iSecond = 59;

                TDateTime tdStart = new TDateTime();
                tdStart.iYear = date.iYear;
                tdStart.iMonth = date.iMonth;
                tdStart.iDay = date.iDay;
                tdStart.iHour = 0;
                tdStart.iMinute = 0;
                tdStart.iSecond = 0;
                queryFiles(tdStart, tdEnd);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Builds the calendar popup once; onViewCreated calls it before any click can reach datePopup
     * in Onclick. Being focusable and outside-touchable lets a tap outside close it. The calendar
     * starts on today, and picking a day goes to onDateSelected.
     */
    private void initDatePicker() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.nordl0429_layout_filte_time,null);
        datePopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        datePopup.setOutsideTouchable(true);
        datePopup.setFocusable(true);
        MaterialCalendarView calendarView = view.findViewById(R.id.id__calendarView);
        calendarView.setSelectedDate(new Date());
        TextView tvNoFilteTime = view.findViewById(R.id.id__tv_no_filte_time);
        tvNoFilteTime.setVisibility(View.GONE);
        calendarView.setOnDateChangedListener(
                (widget, date, selected) -> onDateSelected(widget,date,selected));

    }

    /**
     * Finds the tab whose date equals the picked day, selects it and scrolls it into view.
     * CalendarDay months are zero-based, hence the +1 in the comparison. A day outside the thirty
     * tabs matches none, so the tab strip stays as it was, but the query still runs for that day
     * and the popup is closed.
     */
    private void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        Logger.d("CloudStoragePLay", "selectDate: " +
                DateFormatter.format(date.getDate(), new SimpleDateFormat("yyyy-MM-dd")));

        int currentPosition = 0;
        for (int i = 0; i < tabList.size(); i++) {
            AcNord0429PlayBackActivity.TabEntry tabEntry =(AcNord0429PlayBackActivity.TabEntry) tabList.get(i);
            TDateTime tabTime = tabEntry.getDate();
            if (tabTime.iDay == date.getDay() &&
                    tabTime.iYear == date.getYear()&&
                    tabTime.iMonth ==date.getMonth()+1) {
                currentPosition = i;
                tabDate.setCurrentTab(currentPosition);
                // Use Java reflection to obtain the private field `mTabsContainer` from the
                // CommonTabLayout object. This field holds a reference to the container for the tabs.
                try {
                    Field mTabContainerField = tabDate.getClass().getDeclaredField("mTabsContainer");
                    //Make the `mTabsContainer` field accessible
                    mTabContainerField.setAccessible(true);
                    // Retrieve the `mTabContainer` object, which is a `LinearLayout`,
                    // containing the tabs in COmmonTabLayout
                    LinearLayout mTabContainer = (LinearLayout) mTabContainerField.get(tabDate);
                    /*
                     * scroll the HorizontalScrollView so that the selected TabItem comes into view
                     *
                     */
                    if ( mTabContainer != null && currentPosition < mTabContainer.getChildCount()) {
                        int tabPosition ;
                        // Past position 4 the strip scrolls to the tab just before the selected
                        // one: position 10 scrolls to the left edge of tab 9, keeping one
                        // neighbour visible. Positions 0 to 4 scroll back to the start.
                        if(currentPosition > 4){
                            tabPosition = currentPosition-1;
                        }else{
                            tabPosition =0;
                        }
                        // get the tab at the specified index (tabPosition) from the `mTabContainer`
                        View tab = mTabContainer.getChildAt(tabPosition);
                             // Get the position of the obtained `tab` relative to its parent container
                        int tabLeftPosition = tab.getLeft();
                        // move the tab to the correct positionn
                        tab_HorizontalScrollView.scrollTo(tabLeftPosition, 0);
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                }
                break;
            }
        }
        // Only the date fields are set here; the start's time fields keep TDateTime's defaults,
        // while the end is pinned to 23:59:59.
        TDateTime start = new TDateTime();
        start.iYear=date.getYear();
        start.iMonth=date.getMonth()+1;
        start.iDay=date.getDay();

        TDateTime end = new TDateTime();
        end.iYear=date.getYear();
        end.iMonth=date.getMonth()+1;
        end.iDay=date.getDay();
        end.iHour=23;
        end.iMinute=59;
        end.iSecond=59;
        queryFiles(start,end);
        // The query is only sent here and its reply comes back later, so the popup closes before
        // the list is refreshed.
        datePopup.dismiss();
    }

    @OnClick({R.id.img_date_select,R.id.id__btn_audio,R.id.id__id__btn_record,R.id.id__id__btn_snap})
    public void  Onclick(View v){
        switch (v.getId()){
            case R.id.img_date_select:
                datePopup.showAsDropDown(tv_date_select,0,10);
                break;
            case R.id.id__btn_audio:
                if (player.isAudioEnabled()) {
                    btnAudio.setImageResource(R.drawable.nordd0429_btn_voice_open_sel);
                } else {
                    btnAudio.setImageResource(R.drawable.nordd0429_btn_voice_close_nor);
                }
                break;
            case R.id.id__id__btn_record:
                if (player.startRecording(playerCallback)) {
                    btnRecord.setImageResource(R.drawable.nordd0429_btn_recording);
                } else {
                    btnRecord.setImageResource(R.drawable.nordd0429_btn_record_new);
                }
                break;
            case R.id.id__id__btn_snap:
                takeSnapshot();
                break;
            default:
                break;
        }
    }
    /**
     * List taps always ask for the error toast, unlike calls that pass false for showError.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        loadFileUrl(true,position);
    }

    /**
     * Guards against a player field cleared by unbind before a late network reply arrives.
     */
    private void playVideo(QueryVideoUrlResponse urlResponse) {
        if (player == null) {
            return;
        }
        player.playUrl(urlResponse.file_url);
    }
    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        view.findViewById(R.id.rlrpid98title).setVisibility(View.GONE);
        player.setPlayNode(playNode);
        recyclerView = view.findViewById(R.id.rpid98rv);
        adapter = new CloudFileAdapter(R.layout.item_video_file);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnItemClickListener((adapter, view1, position) -> onItemClick(adapter, view1, position));
        initDatePicker();
        setupTabs();
        queryFiles(startTime,endTime);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            player.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (player != null) {
            player.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fg_storage;
    }

}
