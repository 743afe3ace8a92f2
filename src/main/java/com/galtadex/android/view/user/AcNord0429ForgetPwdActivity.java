/*
 * Hosts the password-recovery screen: a two-page pager holding a phone form and an account form,
 * with one text label that switches to the other form. Pages change through the label clicks and
 * through initData, and the page listener keeps the labels in step with the page shown, hiding the
 * label for the current page. When phone login is not supported, initData pins the pager to the
 * account page and hides both labels.
 */
package com.galtadex.android.view.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.PublicLibs.Realview.Nord0429CustomViewPager;
import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;

import app.base.util.NetworkUtils;
import app.base.util.StatusBarUtils;

public class AcNord0429ForgetPwdActivity extends AcNord0429WithBackActivity {

    @BindView(R.id.id__viewPager)
    public Nord0429CustomViewPager nordf0429mViewPager;

    @BindView(R.id.id__tv_phone)
    public TextView nordf0429tv_phone;

    @BindView(R.id.id__tv_email)
    public TextView nordf0429tv_email;

    private TabPagerAdapter adapter;

    /**
     * Opens the screen with an intent that carries no extras, so the pager starts on its default
     * first page unless initData moves it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AcNord0429ForgetPwdActivity.class);
        context.startActivity(intent);
    }

    // Page 0 is the phone form, page 1 the account form; the label of the other page stays visible
    @OnClick({R.id.id__tv_phone, R.id.id__tv_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id__tv_phone:
                nordf0429tv_phone.setVisibility(View.GONE);
                nordf0429tv_email.setVisibility(View.VISIBLE);
                // Labels are set here as well as in onPageSelected, which only fires when the page
                // actually changes.
                nordf0429mViewPager.setCurrentItem(0,true);
                break;
            case R.id.id__tv_email:
                nordf0429tv_email.setVisibility(View.GONE);
                nordf0429tv_phone.setVisibility(View.VISIBLE);
                nordf0429mViewPager.setCurrentItem(1,true);
                break;
            default:
                break;
        }
    }

    @Override
    public void initStatusBar() {
        StatusBarUtils.setTranslucent(getActivity());
        StatusBarUtils.setLightStatusBar(getActivity(),true);
    }

    @Override
    public void initData() {
        super.initData();
        // When NetworkUtils.isPhoneLoginSupported is false, only the account page (1) is offered
        // and both labels are hidden, so the phone form cannot be picked.
        if (!NetworkUtils.isPhoneLoginSupported(getActivity())){
            // The page listener reacts to the switch to page 1 by making the phone label visible,
            // so the two hides below must come after this call.
            nordf0429mViewPager.setCurrentItem(1);
            nordf0429tv_phone.setVisibility(View.GONE);
            nordf0429tv_email.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        // Two titles make getCount return 2, so the adapter only builds pages 0 and 1.
        adapter = new TabPagerAdapter(getSupportFragmentManager(), new CharSequence[]{"Phone", "Account"});
        nordf0429mViewPager.setCanScroll(false);
        nordf0429mViewPager.setAdapter(adapter);

        nordf0429mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page 0 leaves the account label showing and page 1 the phone label, so the
                // visible label always leads to the other form.
                if (i == 0) {
                    nordf0429tv_phone.setVisibility(View.GONE);
                    nordf0429tv_email.setVisibility(View.VISIBLE);
                } else if (i == 1) {
                    nordf0429tv_email.setVisibility(View.GONE);
                    nordf0429tv_phone.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_forget_pwd;
    }

    /**
     * Supplies the two recovery forms by position, with titles taken from the given array.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        private CharSequence[] titles;

        public TabPagerAdapter(FragmentManager fm, CharSequence[] titles) {

            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Any position other than 0 or 1 returns null; getCount keeps requests within that
            // range as long as titles has two entries.
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new AcNord0429ForgetPwdByPhoneFragment();
                    break;
                case 1:
                    fragment = new AcNord0429ForgetPwdByAccountFragment();
                    break;
            }
            return fragment;
        }
    }
}
