/*
 * Feeds a mixed list of Nord0429MultiMediaBean items, where each bean's getItemType() selects one
 * of the two layouts registered in the constructor. TYPE_IMAGE rows load getPath() through Glide
 * and show the edit-mode and video decorations. TYPE_DATE rows show only a date header. convert
 * binds nothing for item types other than 1 and 2.
 */
package com.galtadex.android.listadapter;

import android.widget.ImageView;

import com.PublicLibs.Realview.Nord0429MultiMediaBean;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.slink.R;

import sdk.log.Logger;
import com.bumptech.glide.Glide;

import java.util.List;

public class Nord0429MediaAdapter extends BaseMultiItemQuickAdapter<Nord0429MultiMediaBean, BaseViewHolder> {

    public final static int TYPE_IMAGE = 1;
    public final static int TYPE_DATE = 2;

    public Nord0429MediaAdapter(List<Nord0429MultiMediaBean> data) {
        super(data);
        addItemType(TYPE_IMAGE, R.layout.nordl0429_item_multimedia);
        addItemType(TYPE_DATE, R.layout.nordl0429_item_date_album);
    }

    @Override
    public void convert(BaseViewHolder helper, Nord0429MultiMediaBean item) {
        switch (item.getItemType()) {
            case TYPE_IMAGE:
                if (item.isVideo()) {
                    Logger.d("Nord0429MediaAdapter", "item.getPath(): " + item.getPath());
                    Glide.with(mContext)
                            .load(item.getPath())
                            .into( (ImageView) helper.getView(R.id.id__iv_image));
                } else {
                    Logger.d("Nord0429MediaAdapter", "item.getPath(): " + item.getPath());
                    Glide.with(mContext)
                            .load(item.getPath())
                            .into( (ImageView) helper.getView(R.id.id__iv_image));
                }
                // The checkbox shows only in edit mode and the video badge only for videos. The
                // checked state is copied from the bean on every bind, and checkbox taps go to the
                // item-child click listener.
                helper.setGone(R.id.id__checkBox, item.isEditMode())
                        .setGone(R.id.id__iv_video_logo, item.isVideo())
                        .setChecked(R.id.id__checkBox, item.isChecked())
                        .addOnClickListener(R.id.id__checkBox);
                break;
            case TYPE_DATE:
                helper.setText(R.id.id__tv_date, item.getDate());
                break;
        }
    }
}
