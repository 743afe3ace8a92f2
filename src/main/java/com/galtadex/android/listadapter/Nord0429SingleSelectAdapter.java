/*
 * Shows only getText() of each Nord0429SingleSelectBean in id__textView; no child click ids are
 * registered, so taps reach only the adapter's ordinary item click listener.
 */
package com.galtadex.android.listadapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galtadex.android.bean.Nord0429SingleSelectBean;
import com.galtadex.slink.R;

public class Nord0429SingleSelectAdapter extends BaseQuickAdapter<Nord0429SingleSelectBean, BaseViewHolder> {

    public Nord0429SingleSelectAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Nord0429SingleSelectBean item) {
        helper.setText(R.id.id__textView, item.getText());
    }
}
