// Replacement for DBFlow 4's Transaction: runs its work in one SQLite transaction on a background
// thread, then reports success or the error on the main thread.
package com.raizlabs.android.dbflow.structure.database.transaction;

import android.os.Handler;
import android.os.Looper;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The library's Transaction also offers executeSync, cancel and callbacks on the calling thread;
 * this one always queues and answers on the main thread.
 */
public class Transaction {

    public interface Error {
        void onError(Transaction transaction, Throwable error);
    }

    public interface Success {
        void onSuccess(Transaction transaction);
    }

    private static final ExecutorService queue = Executors.newSingleThreadExecutor();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Builder builder;

    private Transaction(Builder builder) {
        this.builder = builder;
    }

    public void execute() {
        queue.execute(new Runnable() {
            @Override
            public void run() {
                Throwable failure = null;
                try {
                    DatabaseWrapper wrapper = builder.database.getWritableDatabase();
                    wrapper.beginTransaction();
                    try {
                        builder.transaction.execute(wrapper);
                        wrapper.setTransactionSuccessful();
                    } finally {
                        wrapper.endTransaction();
                    }
                } catch (Throwable t) {
                    failure = t;
                }
                final Throwable error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // With no error callback the failure goes unreported, whereas the library
                        // rethrows it wrapped in a RuntimeException.
                        if (error != null) {
                            if (builder.error != null) {
                                builder.error.onError(Transaction.this, error);
                            }
                        } else if (builder.success != null) {
                            builder.success.onSuccess(Transaction.this);
                        }
                    }
                });
            }
        });
    }

    public static class Builder {
        final ITransaction transaction;
        final DatabaseDefinition database;
        Error error;
        Success success;

        public Builder(ITransaction transaction, DatabaseDefinition database) {
            this.transaction = transaction;
            this.database = database;
        }

        public Builder error(Error error) {
            this.error = error;
            return this;
        }

        public Builder success(Success success) {
            this.success = success;
            return this;
        }

        public Transaction build() {
            return new Transaction(this);
        }
    }
}
