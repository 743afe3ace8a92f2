/*
 * Adds three tabs in order, each one putting a weighted TextView into the tab bar and its page
 * into a parallel list, so a tab's index is also its page's index. selectTab hides the previous
 * page, adds the chosen page on its first showing and otherwise shows it and calls refresh when it
 * is a BaseFragment, then repaints the tabs. current starts at -1, so the first selection hides
 * nothing.
 */
package com.galtadex.android.view;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.galtadex.android.view.main.AcNord0429AlbumFragment;
import com.galtadex.android.view.main.AcNord0429FgDevListManager;
import com.galtadex.android.view.main.AcNord0429MineFragment;
import com.galtadex.slink.R;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseFragment;

/**
 * The home screen that login opens: a bottom tab bar over the pages (devices, album, me). A page
 * shown again is refreshed.
 */
public class AcNord0429MainHomeActivity extends AcNord0429WithBackActivity {

    private final List<Fragment> pages = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private int current = -1;

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_main_home;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        addTab(R.string.main_s_device, new AcNord0429FgDevListManager());
        addTab(R.string.main_s_album, new AcNord0429AlbumFragment());
        addTab(R.string.main_s_mine, new AcNord0429MineFragment());
        selectTab(0);
    }

    private void addTab(int titleRes, Fragment page) {
        // The index is taken before the page is stored, so it matches the page's position in both
        // lists; the click handler keeps that value.
        final int index = pages.size();
        TextView tab = new TextView(this);
        tab.setText(titleRes);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, 24, 0, 24);
        tab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(index);
            }
        });
        ((LinearLayout) findViewById(R.id.id__main_tabs)).addView(tab,
                new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        pages.add(page);
        tabs.add(tab);
    }

    private void selectTab(int index) {
        Fragment page = pages.get(index);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Hiding only when a different page was showing keeps a second tap on the current tab from
        // hiding the page it then shows again.
        if (current >= 0 && current != index) transaction.hide(pages.get(current));
        // A page that has not been added yet is brand new, so refresh is called only on a page
        // that is being shown again.
        if (!page.isAdded()) {
            transaction.add(R.id.id__main_content, page);
        } else {
            transaction.show(page);
            if (page instanceof BaseFragment) ((BaseFragment) page).refresh();
        }
        transaction.commit();
        // Every tab is repainted, so exactly one ends up marked selected and given the selected
        // colour.
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
            tabs.get(i).setTextColor(getResources().getColor(i == index ? R.color.nordc0429_tab_selected : R.color.nordc0429_tab));
        }
        current = index;
    }
}
