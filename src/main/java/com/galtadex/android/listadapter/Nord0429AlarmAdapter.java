/*
 * Binds Nord0429AlarmBean rows. The selection state picks the marker drawable and the date color,
 * the alarm time and the name plus alarm type fill the texts, and Glide loads the image URL with a
 * listener that hides the image if loading fails. getAlarmInfo() is dereferenced on every bind, so
 * each item needs a non-null alarm info.
 */
package com.galtadex.android.listadapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.android.bean.Nord0429AlarmBean;
import com.galtadex.slink.R;

import sdk.log.Logger;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class Nord0429AlarmAdapter extends BaseQuickAdapter<Nord0429AlarmBean, BaseViewHolder> {

    public Nord0429AlarmAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Nord0429AlarmBean item) {
        TextView tvDate = helper.getView(R.id.id__tv_date);
        TextView tvDesc = helper.getView(R.id.id__tv_desc);
        ImageView ivVideo = helper.getView(R.id.id__iv_video);
        ImageView ivSelect = helper.getView(R.id.id__iv_select);

        // Both branches set the drawable and the color, so a recycled row never keeps the previous
        // item's selection look.
        if (item.isSelect()) {
            ivSelect.setImageResource(R.drawable.nordd0429_shape_defence_message_select);
            tvDate.setTextColor(mContext.getResources().getColor(R.color.nordc0429_smart_defence_selected));
        } else {
            ivSelect.setImageResource(R.drawable.nordd0429_shape_defence_message_read);
            tvDate.setTextColor(mContext.getResources().getColor(R.color.nordc0429_color_text));
        }

        tvDate.setText(item.getAlarmInfo().alarm_time);
        // Name and alarm type are joined with two spaces; for example, "Door" and "Motion" give
        // "Door  Motion".
        tvDesc.setText(item.getName() + "  " + item.getAlarmType());

        Logger.d("Nord0429AlarmAdapter", item.getAlarmInfo().alarm_time + " getImgUrl: " + item.getImgUrl());
        // The view is made visible before each load because an earlier failed load on this
        // recycled row may have set it to GONE.
        if (!TextUtils.isEmpty(item.getImgUrl())) {
            ivVideo.setVisibility(View.VISIBLE);
            Glide.with(mContext)
                    .load(item.getImgUrl())
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            ivVideo.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its normal failure
                            // handling; the listener only adds the hiding.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // Returning false leaves it to Glide to put the drawable into ivVideo.
                            return false;
                        }
                    }).into(ivVideo);
        } else {
            ivVideo.setVisibility(View.GONE);
            // The placeholder replaces any image left from a recycled row, even though the view is
            // hidden.
            ivVideo.setImageResource(R.drawable.nordd0429_alarm_item_placeholder);
        }
    }
}
