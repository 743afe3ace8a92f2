/*
 * Renders each Nord0429MenuBean as an icon and a name, with the icon's selected state following
 * isChecked() so state-dependent drawables can reflect it. Taps on id__ll_wnd1 go to the
 * item-child click listener.
 */
package com.galtadex.android.listadapter;

import android.widget.ImageView;

import com.PublicLibs.Realview.Nord0429MenuBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.slink.R;

public class Nord0429MenuAdapter extends BaseQuickAdapter<Nord0429MenuBean, BaseViewHolder> {

    public Nord0429MenuAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Nord0429MenuBean item) {
       helper.addOnClickListener(R.id.id__ll_wnd1);

       ImageView ivIcon = helper.getView(R.id.btn);
       ivIcon.setImageResource(item.iconRes);
       ivIcon.setSelected(item.isChecked());

       helper.setText(R.id.id__tv_name, item.name);
    }
}
