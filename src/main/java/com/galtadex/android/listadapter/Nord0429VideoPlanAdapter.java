/*
 * Binds the ScheduleBean entries of a video plan to rows showing a 1-based plan number, a
 * start-end range formatted by DateUtils.formatTime, and four checkboxes. Taps on the checkboxes
 * and on id__ll_time go to the item-child click listener.
 */
package com.galtadex.android.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.android.webbean.Nord0429VideoPlanInfo;
import com.galtadex.slink.R;

import com.common.utils.DateUtils;

public class Nord0429VideoPlanAdapter
        extends BaseQuickAdapter<Nord0429VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean, BaseViewHolder> {


    public Nord0429VideoPlanAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper,
                           Nord0429VideoPlanInfo.ValueBean.PlanBean.WeekSectBean.ScheduleBean item) {

        // The number is the adapter position plus one, turned into text after the addition, so
        // position 2 shows "3". For each enable flag, -1 hides its checkbox, 1 shows it checked,
        // and any other value, such as 0, shows it unchecked.
        helper.setText(R.id.id__tv_plan, helper.getAdapterPosition() + 1 + "")
                .setText(R.id.id__tv_time, DateUtils.formatTime(item.getStart_time()) +
                        "-" + DateUtils.formatTime(item.getEnd_time()))
                .setGone(R.id.id__cb_general, item.getEna_general() != -1)
                .setGone(R.id.id__cb_alarm, item.getEna_inputalarm() != -1)
                .setGone(R.id.id__cb_motion, item.getEna_motion() != -1)
                .setGone(R.id.id__cb_analy, item.getEna_analyalarm() != -1)
                .setChecked(R.id.id__cb_general, item.getEna_general() == 1)
                .setChecked(R.id.id__cb_alarm, item.getEna_inputalarm() == 1)
                .setChecked(R.id.id__cb_motion, item.getEna_motion() == 1)
                .setChecked(R.id.id__cb_analy, item.getEna_analyalarm() == 1)
                .addOnClickListener(R.id.id__cb_general)
                .addOnClickListener(R.id.id__cb_alarm)
                .addOnClickListener(R.id.id__cb_motion)
                .addOnClickListener(R.id.id__cb_analy)
                .addOnClickListener(R.id.id__ll_time);
    }
}
