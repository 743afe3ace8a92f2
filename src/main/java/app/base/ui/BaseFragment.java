/*
 * Drives each subclass through a fixed order: inflate getLayoutId(), bind views, then initViews()
 * and onViewCreated(View). It tears down in the reverse direction in onDestroyView. One progress
 * dialog is created lazily and reused for the fragment's life. A single pending permission
 * callback is stored between checkPermission and the system's result.
 */
package app.base.ui;

import android.app.ProgressDialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;


import app.player.base.permission.PermissionCallback;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates getLayoutId(), binds the views, then runs initViews()
 * and onViewCreated(View). Gives progress, toasts and runtime permissions.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private PermissionCallback permissionCallback;

    public abstract int getLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attach because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before both hooks, so bound fields are already set when subclasses use
        // them.
        unbinder = ButterKnife.bind(this, view);
        initViews();
        onViewCreated(view);
    }

    public void initViews() {
    }

    public void onViewCreated(View view) {
    }

    /** Brings the page up to date when its tab is shown again. */
    public void refresh() {
    }

    public void showLoading() {
        // Skips the call when detached or finishing, since a dialog cannot be shown on an activity
        // that is gone.
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            // Touching outside does not close the spinner; only hideLoading or back does.
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.show();
    }

    public void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showToast(int resId) {
        if (getActivity() != null) Toast.makeText(getActivity(), resId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String text) {
        if (getActivity() != null) Toast.makeText(getActivity(), text, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the permissions are already granted and the caller goes on; otherwise asks for
     * them (descRes tells why, when the system asks for a reason) and answers through the callback.
     */
    public boolean checkPermission(int descRes, int requestCode, PermissionCallback callback, String... permissions) {
        // Stays true only if every permission is granted. An empty permissions array returns true
        // without any request. One toast is shown per denied permission that wants a rationale.
        boolean granted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(requireContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
                if (shouldShowRequestPermissionRationale(permission)) showToast(descRes);
            }
        }
        if (granted) return true;
        // Only one callback is pending at a time. A second request before the first result
        // replaces the earlier callback.
        permissionCallback = callback;
        requestPermissions(permissions, requestCode);
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionCallback callback = permissionCallback;
        // Clearing the field before delivery lets the callback start a new request and store its
        // own callback without that one being wiped.
        permissionCallback = null;
        // The stored callback receives the result whatever the requestCode.
        if (callback != null) PermissionCallback.deliver(callback, requestCode, permissions, grantResults);
    }

    @Override
    public void onDestroyView() {
        // Dismisses the dialog before unbinding, so it does not outlive the view.
        hideLoading();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
