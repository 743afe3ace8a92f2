/*
 * Shows each Nord0429LocalDevBean's device id, first IP address and model, and switches between an
 * already-added label and an add button according to isAdd(). Taps on the add button go to the
 * item-child click listener.
 */
package com.galtadex.android.listadapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.PublicLibs.Realview.Nord0429LocalDevBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.slink.R;

public class Nord0429LocalDevAdapter extends BaseQuickAdapter<Nord0429LocalDevBean, BaseViewHolder> {

    public Nord0429LocalDevAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Nord0429LocalDevBean item) {
        helper.setText(R.id.id__tv_uid, item.getsDevId());
        helper.setText(R.id.id__tv_ip, item.getsIpaddr_1());
        helper.setText(R.id.id__tv_dev_name, item.getsDevModel());
        helper.addOnClickListener(R.id.id__ib_add);

        TextView tvAdd = helper.getView(R.id.id__tv_already_add);
        ImageButton ibAdd = helper.getView(R.id.id__ib_add);

        if (item.isAdd()) {
            tvAdd.setVisibility(View.VISIBLE);
            ibAdd.setVisibility(View.GONE);
        } else {
            tvAdd.setVisibility(View.GONE);
            ibAdd.setVisibility(View.VISIBLE);
        }
        // id__tv_add copies the button's visibility set just above, so it shows only while the
        // item is not yet added; this line must stay after the isAdd() branch.
        helper.getView(R.id.id__tv_add).setVisibility(ibAdd.getVisibility());
    }
}
