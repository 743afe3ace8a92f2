/*
 * Shows each ShareDeviceBean as its share_to user and node_name, and registers iv_delete_share so
 * its taps reach the adapter's item-child click listener together with the row position.
 */
package com.galtadex.android.listadapter;

import com.Player.web.response.ShareDeviceBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.slink.R;

public class MyShareAdapter extends BaseQuickAdapter<ShareDeviceBean, BaseViewHolder> {

    public MyShareAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, ShareDeviceBean item) {
        helper.setText(R.id.tv_to_user, item.share_to)
                .setText(R.id.tv_dev_name, item.node_name)
                .addOnClickListener(R.id.iv_delete_share);
    }
}
