/*
 * Shows each Nord0429MultipleSelectBean's text beside a checkbox whose checked state is copied
 * from isChecked() on every bind, so a checkbox tap lasts only if the bean is updated.
 */
package com.galtadex.android.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.android.bean.Nord0429MultipleSelectBean;
import com.galtadex.slink.R;

public class Nord0429MultipleSelectAdapter extends BaseQuickAdapter<Nord0429MultipleSelectBean, BaseViewHolder> {

    public Nord0429MultipleSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Nord0429MultipleSelectBean item) {
        helper.setText(R.id.id__textView, item.getText())
                .addOnClickListener(R.id.id__checkBox)
                .setChecked(R.id.id__checkBox, item.isChecked());
    }
}
