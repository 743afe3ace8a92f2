/*
 * Wraps ConfirmDialog with a Builder whose setters return this Builder type, so calls chain
 * without casts. The Builder hands a fresh MessageDialog to the parent builder. Listener adds
 * nothing to ConfirmListener, and setListener passes it straight on.
 */
package app.base.dialog;

import common.base.dialog.ConfirmDialog;

/**
 * A question with confirm and cancel buttons; the answer goes to the Listener. It is the
 * ConfirmDialog under this package's names.
 */
public class MessageDialog extends ConfirmDialog {

    public interface Listener extends ConfirmListener {
    }

    public void setListener(Listener listener) {
        setConfirmListener(listener);
    }

    public static class Builder extends ConfirmDialog.Builder {

        public Builder() {
            super(new MessageDialog());
        }

        /**
         * Each setter below forwards to the parent builder and returns this, keeping the chain
         * typed as MessageDialog.Builder.
         */
        public Builder title(String title) {
            setTitle(title);
            return this;
        }

        public Builder message(String message) {
            setMessage(message);
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            setCancelable(cancelable);
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }

        @Override
        public MessageDialog build() {
            // The cast holds only while the parent builder returns the dialog it was given in the
            // constructor.
            return (MessageDialog) super.build();
        }
    }
}
