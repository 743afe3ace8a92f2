/*
 * Shows a single-choice list whose title, items and cancelable flag are copied in by Builder;
 * setSelectedItem decides which entry starts checked. Tapping an entry dismisses the dialog first
 * and then passes the entry's index and text to the OptionListener. A cancel (back or outside
 * touch, allowed only when cancelable) calls the listener's onCancel instead. Both calls are
 * skipped when no listener is set.
 */
package lib.common.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import java.util.Arrays;

/**
 * A titled list of options with the current one checked; picking one reports it and closes.
 */
public class OptionDialog extends DialogFragment {

    private String title;
    private String[] items;
    private String selectedItem;
    private OptionListener optionListener;

    public void setOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public void setSelectedItem(String selectedItem) {
        this.selectedItem = selectedItem;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setSingleChoiceItems(items, Arrays.asList(items).indexOf(selectedItem), (dialog, which) -> {
                    dismiss();
                    if (optionListener != null) {
                        // which is the position in items, so items[which] is the text of the
                        // tapped entry.
                        optionListener.onOptionSelected(which, items[which]);
                    }
                })
                .create();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (optionListener != null) {
            optionListener.onCancel();
        }
    }

    public interface OptionListener {
        void onCancel();

        void onOptionSelected(int which, String value);
    }

    public static class Builder {
        private boolean cancelable = true;
        private String title;
        /**
         * Empty by default so onCreateDialog can build its list even when setItems is never
         * called.
         */
        private String[] items = new String[0];

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setItems(String[] items) {
            this.items = items;
            return this;
        }

        public OptionDialog build() {
            OptionDialog dialog = new OptionDialog();
            dialog.title = title;
            dialog.items = items;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
