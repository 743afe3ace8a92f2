/*
 * Builder writes the title, the message and the outside-touch flag straight into a new
 * ConfirmDialog's fields, and build() hands back that same instance. onCreateDialog later reads
 * those fields into an AlertDialog with the platform's OK and Cancel labels. The listener is set
 * on the dialog itself, not through the builder.
 */
package common.base.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

/**
 * A title, a message and confirm/cancel buttons that report to the ConfirmListener.
 */
public class ConfirmDialog extends DialogFragment {

    public interface ConfirmListener {
        void onConfirm();

        void onCancel();
    }

    private String title;
    private String message;
    /**
     * False unless the builder sets it, so by default a touch outside the dialog does not close
     * it.
     */
    private boolean canceledOnTouchOutside;
    private ConfirmListener confirmListener;

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // With no listener the button only closes the dialog, as AlertDialog
                        // buttons do.
                        if (confirmListener != null) confirmListener.onConfirm();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (confirmListener != null) confirmListener.onCancel();
                    }
                })
                .create();
        // AlertDialog.Builder has no outside-touch option, so it is applied to the created dialog.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }

    public static class Builder {
        private final ConfirmDialog dialog;

        public Builder() {
            // The public path always builds a plain ConfirmDialog.
            this(new ConfirmDialog());
        }

        /** Builds the given dialog (a subclass's). */
        protected Builder(ConfirmDialog dialog) {
            this.dialog = dialog;
        }

        public Builder setTitle(String title) {
            dialog.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            // Goes straight to DialogFragment.setCancelable, which also governs the back key, so
            // no field is needed.
            dialog.setCancelable(cancelable);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            dialog.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Returns the same instance on every call, so one builder makes one dialog.
         */
        public ConfirmDialog build() {
            return dialog;
        }
    }
}
