/*
 * Binds AcNord0429AlbumFragment's pager, tab layout, edit menu, edit button and tab frame from a
 * given root view. It routes clicks on the edit button and the four edit-menu buttons to the
 * fragment's onViewClicked. The clicked views are kept in private fields so that unbind can detach
 * their listeners after clearing the fragment's fields. Each lookup is required, so the layout
 * must contain every id used here or binding fails at construction.
 */
package com.galtadex.android.view.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galtadex.slink.R;
import com.flyco.tablayout.CommonTabLayout;

public class AcNord0429AlbumFragment_ViewBinding implements Unbinder {
    private AcNord0429AlbumFragment target;

    /**
     * These references exist only so that unbind can remove the click listeners. The four
     * edit-menu buttons have no field in the fragment.
     */
    private View ibEditView;
    private View editSelectView;
    private View editDeleteView;
    private View editShareView;
    private View editCancelView;

    @UiThread
    public AcNord0429AlbumFragment_ViewBinding(AcNord0429AlbumFragment target, View source) {
        this.target = target;

        // view is reused for each clickable lookup before being stored in its own field.
        View view;
        target.nordf0429mViewPager = Utils.findRequiredViewAsType(source, R.id.id__viewPager, "field 'nordf0429mViewPager'", ViewPager.class);
        target.nordf0429mTabLayout = Utils.findRequiredViewAsType(source, R.id.id__tabLayout, "field 'nordf0429mTabLayout'", CommonTabLayout.class);
        target.nordf0429rl_menu_local_media = Utils.findRequiredView(source, R.id.id__rl_menu_local_media, "field 'nordf0429rl_menu_local_media'");
        // The edit button is stored both as a fragment field and as a click target.
        view = Utils.findRequiredView(source, R.id.id__ib_edit, "field 'nordf0429ib_edit' and method 'onViewClicked'");
        target.nordf0429ib_edit = view;
        ibEditView = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.nordf0429fl_tab = Utils.findRequiredView(source, R.id.id__fl_tab, "field 'nordf0429fl_tab'");
        // The menu buttons are bound only for clicks, so their lookup messages name just the
        // method.
        view = Utils.findRequiredView(source, R.id.id__edit_select, "method 'onViewClicked'");
        editSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__edit_delete, "method 'onViewClicked'");
        editDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__edit_share, "method 'onViewClicked'");
        editShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.id__edit_cancle, "method 'onViewClicked'");
        editCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AcNord0429AlbumFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw.
        this.target = null;

        target.nordf0429mViewPager = null;
        target.nordf0429mTabLayout = null;
        target.nordf0429rl_menu_local_media = null;
        target.nordf0429ib_edit = null;
        target.nordf0429fl_tab = null;

        // Removing the listeners drops the views' links back to the fragment through the click
        // callbacks.
        ibEditView.setOnClickListener(null);
        ibEditView = null;
        editSelectView.setOnClickListener(null);
        editSelectView = null;
        editDeleteView.setOnClickListener(null);
        editDeleteView = null;
        editShareView.setOnClickListener(null);
        editShareView = null;
        editCancelView.setOnClickListener(null);
        editCancelView = null;
    }
}
