/*
 * Shows each PrePoint as a preset label and a Glide-loaded snapshot from getImagePath(), with a
 * gray error color if the load fails. An add icon appears when there is no image path, and a lock
 * marker appears for favorites that have an image.
 */
package com.galtadex.android.listadapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.slink.R;

import app.model.PrePoint;
import com.bumptech.glide.Glide;

public class PrePointAdapter extends BaseQuickAdapter<PrePoint, BaseViewHolder> {

    public PrePointAdapter() {
        super(R.layout.item_pre_point);
    }

    @Override
    public void convert(BaseViewHolder helper, PrePoint item) {
        // The preset string and getSerNum() are joined with no separator, so the number follows
        // the label text directly.
        helper.setText(R.id.tv_name, mContext.getString(R.string.preset) + item.getSerNum())
                .setGone(R.id.iv_add, TextUtils.isEmpty(item.getImagePath()));

        ImageView ivSelect = helper.getView(R.id.iv_select);
        // Locked favorites get the checked drawable and unlocked ones get the empty one; the
        // marker is hidden for non-favorites and whenever the image path is empty.
        if (item.isFavorite() && !TextUtils.isEmpty(item.getImagePath())) {
            ivSelect.setVisibility(View.VISIBLE);
            if (item.isLocked()) {
                ivSelect.setBackgroundResource(R.drawable.nordd0429_checkbox_checked);
            } else {
                ivSelect.setBackgroundResource(R.drawable.nordd0429_icon_no_choose);
            }
        } else {
            ivSelect.setVisibility(View.GONE);
        }

        ImageView ivSnap = helper.getView(R.id.iv_snap);
        Glide.with(mContext)
                .load(item.getImagePath())
                .error(R.color.nordc0429_color_gray1)
                .into(ivSnap);
    }
}
