/*
 * Reads the installed package's version name and puts it into a formatted string on the screen the
 * layout provides.
 */
package com.galtadex.android.view;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.galtadex.slink.R;

/**
 * The app's name and version.
 */
public class AcNord0429AboutVersionActivity extends AcNord0429WithBackActivity {

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_about_version;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String version;
        // If the package manager can't find the app's own package, the text shows an empty version
        // instead of failing.
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "";
        }
        ((TextView) findViewById(R.id.id__tv_version)).setText(getString(R.string.about_s_version, version));
    }
}
