/*
 * Shows a list of text choices anchored to the bottom of the screen, with an optional title and a
 * cancel button. The caller builds it with a title and item strings, registers the item and cancel
 * listeners, may preset a selected index, and then shows it through showDialog or
 * showDialogWithState. Both of those write private DialogFragment fields by reflection before
 * committing the add. Clicking an item reports its index and dismisses the dialog. The cancel
 * button, or releasing the back key, calls the cancel listener instead. The preset index is shown
 * in red once the item views exist.
 */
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galtadex.slink.R;

import app.ui.util.DimenUtils;
import sdk.log.Logger;

import java.lang.reflect.Field;

public class ListSelectorDialog extends DialogFragment implements View.OnClickListener {
    private String[] items;
    private ItemSelectListener itemListener;
    private CancelListener cancelListener;
    private String title;
    /**
     * -1 means no preset selection, and highlightSelected then gives every item the normal text
     * colour.
     */
    private int selectedIndex = -1;
    private boolean highlightEnabled = true;
    private LinearLayout itemContainer;

    /**
     * The framework uses the no-argument constructor when it recreates the fragment, and nothing
     * here saves or restores the title or the items.
     */
    public ListSelectorDialog() {}

    /**
     * Suppresses the lint warning about fragments that have constructors with arguments.
     */
    @SuppressLint("ValidFragment")
    public ListSelectorDialog(String title, String... items) {
        this.title = title;
        this.items = items;
    }

    /**
     * Writes a field declared on DialogFragment. Lookup or access failures are printed and
     * ignored, so the write may silently not happen.
     */
    private void setPrivateField(String fiedName, Object object, Object value) {
        try {
            Field field = DialogFragment.class.getDeclaredField(fiedName);
            field.setAccessible(true);
            field.set(object, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Child positions and item indexes differ because separators sit between the items. With three
     * items the children are item, line, item, line, item, so item 1 is child 2 and item 2 is
     * child 4. Requires itemContainer, so it can run only after onCreateView.
     */
    private void highlightSelected(int selection) {
        // When highlighting is disabled, the items keep whatever colours they already have.
        if (!highlightEnabled) return;

        Logger.d("ListSelectorDialog", "llItemView.getChildCount(): "+itemContainer.getChildCount());
        // Only TextViews count as items; separator views are skipped
        for (int i = 0, item = 0; i < itemContainer.getChildCount(); i++) {
            View child = itemContainer.getChildAt(i);
            if (child instanceof TextView) {
                if (item == selection) {
                    ((TextView) child).setTextColor(getResources().getColor(R.color.nordc0429_color_red));
                } else {
                    ((TextView) child).setTextColor(getResources().getColor(R.color.nordc0429_color_text));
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
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Stretches the window to the full display width, anchors it to the bottom and lets its
        // height wrap the list.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = getResources().getDisplayMetrics().widthPixels;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener(){
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The listener hears both the key's down and up; onCancel runs once, on the up.
                // Returning false leaves the back key to the default handling, so the dialog still
                // closes after onCancel runs.
                if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && cancelListener != null) {
                    cancelListener.onCancel();
                }
                return false;
            }});
        // Touching outside does not close the dialog, so it closes only through an item, the
        // cancel button or the back key.
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the platform title bar; the layout's own title view is used
        // instead.
        setStyle(STYLE_NO_TITLE, R.style.tsstl0723_window_background);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        Logger.d("ListSelectorDialog", "onCreateView");

        View view = inflater.inflate(R.layout.nordl0429_dialog_selector, container, false);

        TextView tvTitle = view.findViewById(R.id.id__tv_title);
        // A null or empty title hides the title view entirely.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }

        TextView tvCancel = view.findViewById(R.id.id__btn_cancel);
        tvCancel.setText(R.string.strings__cancel);
        tvCancel.setOnClickListener(this);

        itemContainer = view.findViewById(R.id.id__ll_item_view);
        // For n items this adds n TextViews and n-1 separator lines. Each TextView is tagged with
        // its index, and the click handler reads that tag back.
        for (int i = 0; i < items.length; i++) {
            final TextView item = new TextView(getContext());
            final LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            int padding = getContext().getResources().getDimensionPixelSize(R.dimen.size_14);
            item.setPadding(padding, padding, padding, padding);
            item.setTextColor(getContext().getResources().getColor(R.color.nordc0429_color_text));
            item.setTag(i);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = (int) item.getTag();
                    // Requires an item listener to be set; unlike the cancel listener, it is
                    // called without a null check.
                    itemListener.onItemSelected(id);
                    dismiss();
                    // The clicked item is recoloured, but selectedIndex is not changed by a click.
                    highlightSelected(id);
                }
            });
            itemContainer.addView(item, itemParam);
            // A separator is added after every item except the last, so separators appear only
            // between items.
            if (i < items.length - 1) {
                View line = new View(getContext());
                LinearLayout.LayoutParams lineParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                DimenUtils.dpToPx(getContext(), 1));
                line.setBackgroundColor(getContext().getResources().getColor(R.color.nordc0429_color_F6F6F6));
                itemContainer.addView(line, lineParam);
            }
        }
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Logger.d("ListSelectorDialog", "onCreateDialog");
        // Only logs the call; the dialog itself comes from DialogFragment, and onCreateView
        // supplies its content.
        return super.onCreateDialog(savedInstanceState);
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Requires selectedIndex to be a valid index into items; at the default of -1 this array
     * access throws.
     */
    public String getSelectedItem() {
        return items[selectedIndex];
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applies the preset selection once the item views exist. A later setSelectedIndex call
        // does not recolour the items.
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
        // Only the cancel button uses this listener; each item has its own click listener.
        if (R.id.id__btn_cancel == v.getId()) {
            dismiss();
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
        }
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * If a field lookup fails, the error is only printed and the add still goes ahead.
     * commitAllowingStateLoss lets the add commit even after the host has saved its state, at the
     * cost of losing it if that state is restored.
     */
    public void showDialog(FragmentManager manager, String tag) {

        // Reset the fragment's private show state via reflection before adding it
        setPrivateField("mDismissed", this, false);
        setPrivateField("mShownByMe", this, true);

        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);

        ft.commitAllowingStateLoss();
    }

    /**
     * Adds the dialog to the caller's transaction and commits it, so any other operations the
     * caller queued in that transaction are committed at the same time. This method also clears
     * mViewDestroyed after the add.
     */
    public void showDialogWithState(FragmentTransaction ft, String tag) {
        setPrivateField("mDismissed", this, false);
        setPrivateField("mShownByMe", this, true);

        ft.add(this, tag);

        setPrivateField("mViewDestroyed", this, false);

        ft.commitAllowingStateLoss();
    }

}
