/*
 * Hosts playback for one device node over a time range, offering cloud playback and storage
 * playback as two tabs that swap fragments in one container. A caller starts it with launch, which
 * stores the node and both times as intent extras. initData reads them back into fields and shows
 * the cloud fragment first; later tab selections call switchFragment with the tab index. Fragments
 * are created lazily from those fields, so the extras must be read before the first switch.
 */
package com.galtadex.android.view.realview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.Player.Source.TDateTime;
import com.PublicLibs.Realview.Nord0429PlayNode;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Locale;

public class AcNord0429PlayBackActivity extends AcNord0429WithBackActivity {


    /**
     * These extra keys must match the strings read back in initData. That method uses
     * getSerializableExtra and casts, so the values must be put as Serializable extras.
     */
    public static void launch(final Context context, final Nord0429PlayNode node, TDateTime startTime, TDateTime endTime){
        Intent intent = new Intent(context, AcNord0429PlayBackActivity.class);
        intent.putExtra("playNode", node);
        intent.putExtra("startTime", startTime);
        intent.putExtra("endTime", endTime);
        context.startActivity(intent);
    }

    /**
     * Filled from the intent in initData and handed to each fragment when it is first created.
     */
    public Nord0429PlayNode playNode;
    public TDateTime startTime;
    public TDateTime endTime;

    public AcNord0429RemotePlayFragment remotePlayFragment;
    public AcNord0429CloudStoragePLayFragment cloudStorageFragment;

    @BindView(R.id.id__tabLayout)
    public CommonTabLayout tabLayout;

    /**
     * Index 0 is cloud storage and any other index is remote playback, matching the tab order in
     * initView. Each fragment is built once and reused, so later switches keep the node and times
     * it was built with.
     */
    public void switchFragment(int newIndex) {
        // replace removes whatever fragment is in ll_content and adds the chosen one under its
        // class-name tag. commit schedules the change rather than running it at once.
        FragmentTransaction fta = getSupportFragmentManager().beginTransaction();

        if(newIndex == 0){
            if (cloudStorageFragment == null)
                cloudStorageFragment = new AcNord0429CloudStoragePLayFragment(playNode, startTime, endTime);
            fta.replace(R.id.ll_content, cloudStorageFragment, AcNord0429CloudStoragePLayFragment.class.getName());
        }
        else {
            if (remotePlayFragment == null)
                remotePlayFragment = new AcNord0429RemotePlayFragment(playNode, startTime, endTime);
            fta.replace(R.id.ll_content, remotePlayFragment, AcNord0429RemotePlayFragment.class.getName());
        }
        fta.commit();
    }
    @Override
    public void onDestroy() {

        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initData() {
        super.initData();

        Intent intent = getIntent();
        // These reads must come before switchFragment(0) below, which builds the cloud fragment
        // from these fields. A missing extra leaves its field null, and that null is passed into
        // the fragment.
        playNode = (Nord0429PlayNode) intent.getSerializableExtra("playNode");
        startTime = (TDateTime) intent.getSerializableExtra("startTime");
        endTime = (TDateTime) intent.getSerializableExtra("endTime");

        tabLayout.setVisibility(View.VISIBLE);
        switchFragment(0);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Tab 0 is cloud playback and tab 1 storage playback; switchFragment relies on this order.
        ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
        tabEntities.add(new TabEntry(getString(R.string.s_Cloud_playback), 0, 0));
        tabEntities.add(new TabEntry(getString(R.string.s_storage_playback), 0, 0));
        tabLayout.setTabData(tabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int index) {

                // The index is passed through unchanged, so 0 shows the cloud fragment and 1 the
                // remote one.
                switchFragment(index);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_ac_video_playback;
    }

    /**
     * Tab model for CommonTabLayout. date stays unset until setDate, so getDate returns null for
     * the tabs built in initView.
     */
    public static class TabEntry implements CustomTabEntity {
        private String title;
        private int selectedIcon;
        private int unselectedIcon;
        private TDateTime date;

        public TabEntry(String title, int selectedIcon, int unselectedIcon){
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unselectedIcon = unselectedIcon;
        }
        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unselectedIcon;
        }

        public TDateTime getDate() {
            return date;
        }

        public void setDate(TDateTime date) {
            this.date = date;
            // Replaces the title with a zero-padded month/day, e.g. iMonth 3 and iDay 7 give
            // "03/07". date must be non-null, and the default locale decides which digit
            // characters are used.
            title = String.format(Locale.getDefault(), "%02d/%02d", date.iMonth, date.iDay);
        }
    }
}
