/*
 * Hosts a two-tab album, with photos at TAB_PHOTOS and recordings at TAB_RECORD, in a
 * CommonTabLayout linked to a ViewPager. onViewCreated feeds both widgets from one list of tab
 * entries and keeps them in step in both directions. An edit mode swaps the tab bar for an edit
 * menu. Select, delete and share clicks are posted on the default EventBus as events carrying the
 * current page index. Entering and leaving edit mode is posted as EditModeEvent with 1 or 0. A
 * page change, the cancel button and refresh each leave edit mode.
 */
package com.galtadex.android.view.main;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.galtadex.slink.R;
import com.flyco.tablayout.CommonTabLayout;

import app.config.core.event.DeleteEvent;
import app.config.core.event.EditModeEvent;
import app.config.core.event.SelectEvent;
import app.config.core.event.ShareEvent;
import app.config.core.ui.album.PhotosFragment;
import app.config.core.ui.album.RecordFragment;

import app.base.ui.BaseFragment;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class AcNord0429AlbumFragment extends BaseFragment {


    @BindView(R.id.id__tabLayout)
    public CommonTabLayout nordf0429mTabLayout;
    @BindView(R.id.id__viewPager)
    public ViewPager nordf0429mViewPager;
    @BindView(R.id.id__rl_menu_local_media)
    public View nordf0429rl_menu_local_media;
    @BindView(R.id.id__ib_edit)
    public View nordf0429ib_edit;
    @BindView(R.id.id__fl_tab)
    public View nordf0429fl_tab;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_fragment_album;
    }

    @Override
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        // Both icon ids are 0, so the tabs carry titles only.
        mTabEntities.add(new TabEntity(getString(R.string.photos_), 0, 0));
        mTabEntities.add(new TabEntity(getString(R.string.s_record), 0, 0));
        nordf0429mTabLayout.setTabData(mTabEntities);
        // The pager titles come from the same entries as the tabs, so the adapter count matches
        // the tab count, which is 2 here.
        String[] titles = new String[mTabEntities.size()];
        for (int i = 0; i < mTabEntities.size(); i++) {
            titles[i] = mTabEntities.get(i).getTabTitle();
        }

        // The child fragment manager is used because the photo and record pages are nested inside
        // this fragment.
        nordf0429mViewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager(), titles));
        nordf0429mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                nordf0429mViewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        nordf0429mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                nordf0429mTabLayout.setCurrentTab(position);
                // Any page change leaves edit mode, so a select, delete or share cannot act on the
                // other tab. EditModeEvent(0) is posted even when edit mode was not active.
                exitEditMode();
            }

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        //设置默认选中第一个
        nordf0429mTabLayout.setCurrentTab(TAB_PHOTOS);
        //设置缓存页面数量
        nordf0429mViewPager.setOffscreenPageLimit(nordf0429mViewPager.getAdapter().getCount() - 1);

        //开启动画
        nordf0429mTabLayout.setIndicatorAnimEnable(true);
        //弹性效果
        nordf0429mTabLayout.setIndicatorBounceEnable(true);
    }


    /**
     * Maps pager positions to new page fragments. FragmentPagerAdapter asks getItem only for a
     * position that has no fragment in the manager yet.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        private CharSequence[] titles;

        public TabPagerAdapter(FragmentManager fm, CharSequence[] titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than TAB_PHOTOS or TAB_RECORD returns null, so adding a third
            // title also needs a new case here.
            Fragment fragment = null;
            switch (position) {
                case TAB_PHOTOS:
                    // 照片
                    fragment = new PhotosFragment();
                    break;

                case TAB_RECORD:
                    // 录像
                    fragment = new RecordFragment();
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

    }


    /**
     * Holds a tab's title and icon ids in the form CommonTabLayout reads through CustomTabEntity.
     */
    public class TabEntity implements CustomTabEntity {

        private String title;
        private int selectedIcon;
        private int unselectedIcon;

        public TabEntity(String title, int selectedIcon, int unselectedIcon) {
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

    }

    /**
     * These values serve as pager positions and also as the argument of the select, delete and
     * share events, so they must match the tab order set in onViewCreated.
     */
    public static final int TAB_PHOTOS = 0;
    public static final int TAB_RECORD = 1;

    /**
     * A single handler serves the edit button and the four edit-menu buttons, and the clicked
     * view's id decides the action.
     */
    @OnClick({R.id.id__ib_edit, R.id.id__edit_select, R.id.id__edit_delete, R.id.id__edit_share, R.id.id__edit_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__edit_select:
                // The visible page picks the index in the event. On the record page,
                // getCurrentItem returns 1 and SelectEvent(TAB_RECORD) is posted. Any other value
                // posts nothing.
                int currentItem = nordf0429mViewPager.getCurrentItem();
                switch (currentItem) {
                    case TAB_PHOTOS:
                        // 照片
                        EventBus.getDefault().post(new SelectEvent(TAB_PHOTOS));
                        break;

                    case TAB_RECORD:
                        // 录像
                        EventBus.getDefault().post(new SelectEvent(TAB_RECORD));
                        break;
                }
                break;
            case R.id.id__edit_delete:
                currentItem = nordf0429mViewPager.getCurrentItem();
                switch (currentItem) {
                    case TAB_PHOTOS:
                        // 照片
                        EventBus.getDefault().post(new DeleteEvent(TAB_PHOTOS));
                        break;

                    case TAB_RECORD:
                        // 录像
                        EventBus.getDefault().post(new DeleteEvent(TAB_RECORD));
                        break;
                }
                break;
            case R.id.id__edit_share:
                currentItem = nordf0429mViewPager.getCurrentItem();
                switch (currentItem) {
                    case TAB_PHOTOS:
                        // 照片
                        EventBus.getDefault().post(new ShareEvent(TAB_PHOTOS));
                        break;

                    case TAB_RECORD:
                        // 录像
                        EventBus.getDefault().post(new ShareEvent(TAB_RECORD));
                        break;
                }
                break;
            case R.id.id__edit_cancle:
                exitEditMode();
                break;
            case R.id.id__ib_edit:
                enterEditMode();
                break;
        }
    }

    @Override
    public void refresh() {
        // Leaving edit mode on refresh keeps the tab bar visible and tells listeners that edit
        // mode is off.
        super.refresh();
        exitEditMode();
    }

    /**
     * The tab bar and the edit menu share the screen space, so one is hidden whenever the other is
     * shown.
     */
    public void enterEditMode() {
        nordf0429fl_tab.setVisibility(View.GONE);
        nordf0429rl_menu_local_media.setVisibility(View.VISIBLE);
        EventBus.getDefault().post(new EditModeEvent(1));
    }

    public void exitEditMode() {
        nordf0429fl_tab.setVisibility(View.VISIBLE);
        nordf0429rl_menu_local_media.setVisibility(View.GONE);
        EventBus.getDefault().post(new EditModeEvent(0));
    }


}
