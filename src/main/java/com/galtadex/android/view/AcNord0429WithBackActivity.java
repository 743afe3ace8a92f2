/*
 * Supplies the lifecycle and helpers that the screens here extend. onCreate registers the screen
 * with AppManager, lets parseIntent veto it, inflates and binds the layout, wires the optional
 * back view and then calls the three init hooks. onDestroy dismisses the loading dialog and
 * unregisters the screen, and subclasses override the hooks rather than onCreate. It also keeps
 * one lazily made progress dialog, toast and confirm-dialog shortcuts, and a single pending
 * permission callback that requestPermission stores and onRequestPermissionsResult hands over
 * once.
 */
package com.galtadex.android.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;


import app.player.base.permission.PermissionCallback;
import butterknife.ButterKnife;
import com.galtadex.slink.R;
import common.base.app.AppManager;
import common.base.dialog.ConfirmDialog;

/**
 * Base of the app's screens. onCreate reads the intent (parseIntent false finishes the screen),
 * sets the layout, binds the views, then runs initStatusBar, initView and initData in that order.
 * A view with id id__back in the layout (the title bar's back button) finishes the screen.
 */
public abstract class AcNord0429WithBackActivity extends AppCompatActivity {

    /**
     * Bound to the main looper, so runnables posted to it from worker threads run on the UI
     * thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read by switchOrientation to pick the opposite orientation; nothing in this class sets it.
     */
    public boolean isLandscape;
    /**
     * Fragment tag under which showConfirmDialog shows its dialog, the subclass's simple name by
     * default.
     */
    public String dialogTag = getClass().getSimpleName();

    private ProgressDialog progressDialog;
    private PermissionCallback permissionCallback;

    public abstract int getLayoutId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before parseIntent can reject the intent; a screen finished here still
        // reaches onDestroy, which removes it again.
        AppManager.getInstance().addActivity(this);
        if (!parseIntent(getIntent())) {
            finish();
            return;
        }
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the annotated views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
        View back = findViewById(R.id.id__back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The hooks run only after the views are bound, so initView and initData can use them;
        // initData comes last.
        initStatusBar();
        initView(savedInstanceState);
        initData();
    }

    /** Reads the extras; false means there is nothing to show and the screen finishes. */
    public boolean parseIntent(Intent intent) {
        return true;
    }

    public void initStatusBar() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initData() {
    }

    public Activity getActivity() {
        return this;
    }

    public void showLoading() {
        // Skipped while the screen is finishing, since its window is going away.
        if (isFinishing()) return;
        // Created once and reused, so repeated showLoading calls reuse the same dialog instead of
        // stacking new ones.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        // Does nothing when the dialog was never created or is already hidden, as in onDestroy
        // after an early finish.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showConfirmDialog(String title, String message, boolean cancelable, ConfirmDialog.ConfirmListener listener) {
        ConfirmDialog dialog = new ConfirmDialog.Builder()
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setCanceledOnTouchOutside(cancelable)
                .build();
        dialog.setConfirmListener(listener);
        dialog.show(getSupportFragmentManager(), dialogTag);
    }

    /** Tells the user, after delay ms, that a permission was refused. */
    public void showPermissionDialog(final int titleRes, final int messageRes, int delay) {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                new AlertDialog.Builder(AcNord0429WithBackActivity.this)
                        .setTitle(titleRes)
                        .setMessage(messageRes)
                        .setPositiveButton(android.R.string.ok, null)
                        .show();
            }
        }, delay);
    }

    /**
     * With no permissions given the loop is empty and the answer is true.
     */
    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * True when the permissions are already granted and the caller goes on; otherwise asks for
     * them and answers through the callback.
     */
    public boolean requestPermission(int descRes, int requestCode, PermissionCallback callback, String... permissions) {
        // Already granted: nothing is stored and the callback is not called.
        if (hasPermissions(permissions)) return true;
        permissionCallback = callback;
        for (String permission : permissions) {
            // The explanation toast is shown at most once, for the first permission the system
            // says needs a rationale.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
                showToast(descRes);
                break;
            }
        }
        callback.onRequest();
        ActivityCompat.requestPermissions(this, permissions, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Cleared before delivering, so the stored callback is used once and a new request made
        // from inside it is not wiped out afterwards.
        PermissionCallback callback = permissionCallback;
        permissionCallback = null;
        if (callback != null) PermissionCallback.deliver(callback, requestCode, permissions, grantResults);
    }

    public void enterFullScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void exitFullScreen() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void switchOrientation() {
        setRequestedOrientation(isLandscape ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    protected void onDestroy() {
        // Dismisses a still-showing progress dialog before the screen goes away.
        hideLoading();
        AppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
