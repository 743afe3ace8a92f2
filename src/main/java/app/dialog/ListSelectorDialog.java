package app.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import b.b.i0;
import b.b.j0;
import b.p.b.c_2;
import b.p.b.v;

import com.galtadex.slink.R;

import app.util.DensityUtil;
import app.util.LogUtil;

import java.lang.reflect.Field;

/**
 * Bottom sheet style list of string items with a cancel button. The chosen index goes to the item
 * listener, and the current selection is drawn in red.
 */
public class ListSelectorDialog extends c_2 implements View.OnClickListener {
    private String[] items;
    private ItemSelectListener itemListener;
    private CancelListener cancelListener;
    private String title;
    /**
     * -1 means no selection, so no row is highlighted. getSelectedItem must not be called while it
     * is -1.
     */
    private int selectedIndex = -1;
    private boolean highlightEnabled = true;
    private LinearLayout itemContainer;

    public ListSelectorDialog() {}

    @SuppressLint("ValidFragment")
    public ListSelectorDialog(String title, String... items) {
        this.title = title;
        this.items = items;
    }

    /**
     * Writes a field declared on the runtime class of object. Lookup or access failures are
     * printed and ignored, so the write may silently not happen.
     */
    private void setPrivateField(String fiedName, Object object, Object value) {
        try {
            Field field = object.getClass().getDeclaredField(fiedName);
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * selection counts item rows only. With separators, child index 2k holds item k.
     */
    private void highlightSelected(int selection) {
        if (!highlightEnabled) return;

        LogUtil.debug("llItemView.getChildCount(): "+itemContainer.getChildCount());
        // Only TextViews count as items; separator views are skipped
        for (int i = 0, item = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            if (child instanceof TextView) {
                if (item == selection) {
                    ((TextView) child).setTextColor(X().getColor(R.color.nordc0429_color_red));
                } else {
                    ((TextView) child).setTextColor(X().getColor(R.color.nordc0429_color_text));
                }
                item++;
            }
        }
    }

    public interface CancelListener {
        void onCancel();
    }

    public interface ItemSelectListener {
        void onItemSelected(int index);
    }

    @Override
    public void H0(Bundle savedInstanceState) {
        super.H0(savedInstanceState);
        Window window = Q2().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = X().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        Q2().setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Returning false leaves the back key to the default handling, so the dialog still
                // closes after onCancel runs.
                if(keyCode == KeyEvent.KEYCODE_BACK && cancelListener != null) {
                    cancelListener.onCancel();
                }
                return false;
            }});
        Q2().setCanceledOnTouchOutside(false);
    }

    @Override
    public void N0(@j0 Bundle savedInstanceState) {
        super.N0(savedInstanceState);
        // Style and theme have to be set here, before the dialog is created.
        b3(1, R.style.tsstl0723_window_background);
    }

    @j0
    @Override
    public View R0(LayoutInflater inflater, @j0 ViewGroup container, @j0 Bundle savedInstanceState) {

        LogUtil.debug("onCreateView");

        View view = inflater.inflate(R.layout.nordl0429_dialog_selector, container, false);

        TextView tvTitle = view.findViewById(R.id.id__tv_title);
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        TextView tvCancel = view.findViewById(R.id.id__btn_cancel);
        tvCancel.setText(R.string.strings__cancel);
        tvCancel.setOnClickListener(this);

        itemContainer = view.findViewById(R.id.id__ll_item_view);
        // For n items this adds n rows and n - 1 one-dip separators, with none after the last row.
        for (int i = 0; i < items.length; i++) {
            final TextView item = new TextView(A());
            final LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            int padding = A().getResources().getDimensionPixelSize(R.dimen.size_14);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(A().getResources().getColor(R.color.nordc0429_color_text));
            // The tag holds the item's position in items and is read back as the index on click.
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = (int) item.getTag();
                    // itemListener is not null-checked, so it must be set before any row is
                    // tapped.
                    itemListener.onItemSelected(id);
                    O2();
                    highlightSelected(id);
                }
            });
            itemContainer.addView(item, itemParam);
            if (i < items.length - 1) {
                View line = new View(A());
                LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DensityUtil.dip2px(A(), 1f));
                line.setBackgroundColor(A().getResources().getColor(R.color.nordc0429_color_F6F6F6));
                itemContainer.addView(line, lineParam);
            }
        }
        return view;
    }

    @i0
    @Override
    public Dialog U2(@j0 Bundle savedInstanceState) {
        LogUtil.debug("onCreateDialog");
        return super.U2(savedInstanceState);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public String getSelectedItem() {
        // Throws if selectedIndex is -1 or outside items.
        return items[selectedIndex];
    }

    @Override
    public void l1(View view, @j0 Bundle savedInstanceState) {
        super.l1(view, savedInstanceState);
        // Runs once the views exist, so a selection set before showing is highlighted here.
        highlightSelected(selectedIndex);
    }

    public void setHighlightEnabled(boolean highlightEnabled) {
        this.highlightEnabled = highlightEnabled;
    }

    public void setCancelListener(CancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void setItemListener(ItemSelectListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public void onClick(View v) {
        if (R.id.id__btn_cancel == v.getId()) {
            O2();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * Sets the same flags DialogFragment.show sets, then adds this fragment with a fresh
     * transaction and commits it.
     */
    public void showDialog(FragmentManager manager, String tag) {

        // Reset the fragment's private show state via reflection before adding it
        setPrivateField("mDismissed", this, false);
        setPrivateField("mShownByMe", this, true);

        v ft = manager.r();
        ft.m(this, tag);

        ft.t();
    }

    public void showDialogWithState(v ft, String tag) {
        setPrivateField("mDismissed", this, false);
        setPrivateField("mShownByMe", this, true);

        ft.m(this, tag);

        // Cleared after adding so a reused instance does not carry the destroyed-view flag into
        // the new show.
        setPrivateField("mViewDestroyed", this, false);

        ft.t();
    }

}
