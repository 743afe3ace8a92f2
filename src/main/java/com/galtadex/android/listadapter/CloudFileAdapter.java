/*
 * Binds each Nord0429QueryFileResult to a list row: start_time and end_time go to the two date
 * views, getAlarmType() goes to the description, and thumb_url, when present, is loaded by Glide
 * into the video image.
 */
package com.galtadex.android.listadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.android.webbean.Nord0429QueryFileResult;
import com.galtadex.slink.R;

import com.bumptech.glide.Glide;

public class CloudFileAdapter extends BaseQuickAdapter<Nord0429QueryFileResult, BaseViewHolder> {
    public CloudFileAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Nord0429QueryFileResult item) {
        TextView tvStart = helper.getView(R.id.tv_date_start);
        TextView tvEnd = helper.getView(R.id.tv_date_end);
        TextView tvDesc = helper.getView(R.id.id__tv_desc);
        ImageView ivVideo = helper.getView(R.id.iv_video);

        tvStart.setText(item.start_time);
        tvEnd.setText(item.end_time);
        tvDesc.setText(item.getAlarmType());

        // An empty or null thumb_url removes the image with GONE, so a recycled row keeps its old
        // bitmap but hidden; the next non-empty URL makes the view visible again before loading.
        if (!TextUtils.isEmpty(item.thumb_url)){
            ivVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(item.thumb_url).into(ivVideo);
        }else {
            ivVideo.setVisibility(View.GONE);
        }

    }
}
