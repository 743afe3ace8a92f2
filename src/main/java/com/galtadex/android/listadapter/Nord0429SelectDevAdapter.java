/*
 * Lists LoginInfo accounts and marks the ones whose isRememberPassword() is true with blue text
 * and a visible id__iv_select; other rows get black text and an invisible marker.
 */
package com.galtadex.android.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.slink.R;

import app.model.LoginInfo;

public class Nord0429SelectDevAdapter extends BaseQuickAdapter<LoginInfo, BaseViewHolder> {

    public Nord0429SelectDevAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, LoginInfo item) {
        // setVisible uses INVISIBLE rather than GONE, so the marker keeps its space and the rows
        // stay aligned.
        helper.setText(R.id.id__tv_name, item.getAccount())
                .setTextColor(R.id.id__tv_name, item.isRememberPassword()?
                        mContext.getResources().getColor(R.color.nordc0429_color_circle_blue) :
                        mContext.getResources().getColor(R.color.nordc0429_color_text_color_black))
        .setVisible(R.id.id__iv_select, item.isRememberPassword());
    }
}
