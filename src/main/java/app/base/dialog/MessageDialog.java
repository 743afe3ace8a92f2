package app.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A question with confirm and cancel buttons; the answer goes to the Listener.
 */
public class MessageDialog extends DialogFragment {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    private String title;
    private String message;
    private boolean canceledOnTouchOutside;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    if (listener != null) listener.onConfirm();
                })
                .setNegativeButton(android.R.string.cancel, (d, which) -> {
                    if (listener != null) listener.onCancel();
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public static class Builder {
        private final MessageDialog dialog = new MessageDialog();

        public Builder title(String title) {
            dialog.title = title;
            return this;
        }

        public Builder message(String message) {
            dialog.message = message;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public MessageDialog build() {
            return dialog;
        }
    }
}
