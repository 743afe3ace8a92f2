/*
 * Offers the ways to add a device and sends the user to the screen for the chosen one. Clicks on
 * three options arrive at onViewClicked. It starts the wired or unwired add flow directly or, for
 * the third option, a QR scan. The scan's text comes back through onActivityResult and is handed
 * to the device adding screen. initView hides that third option.
 */
package com.galtadex.android.view.dvr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.galtadex.android.view.AcNord0429WithBackActivity;
import com.galtadex.slink.R;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import sdk.log.Logger;

public class AcNord0429ChooseAddDevActivity extends AcNord0429WithBackActivity {
    /**
     * 跳转到这个界面
     *
     * @param context context
     */
    public static void launchChooseAddDev(Context context) {
        // Starts this screen with no extras, so nothing has to be parsed on arrival.
        context.startActivity(new Intent(context, AcNord0429ChooseAddDevActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.nordl0429_activity_choose_add_dev;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // 隐藏扫码添加
        findViewById(R.id.id__add_4G_dev).setVisibility(View.GONE);
    }

    @OnClick({R.id.id__add_line_dev, R.id.id__add_unline_dev, R.id.id__add_4G_dev})
    public void onViewClicked(View view) {
        // Branches on the tapped view's id; only the three ids in the annotation are routed here.
        switch (view.getId()) {
            case R.id.id__add_line_dev:
                AcNord0429AddDeviceActivity.launch(getActivity());
                break;
            case R.id.id__add_unline_dev:
                AcNord0429ChooseAddUnLineDevActivity.launchChooseAddUnLineDev(getActivity());
                break;
            case R.id.id__add_4G_dev:
                // Starts the barcode scanner app on a scan that accepts only QR codes (back camera,
                // no prompt). The result comes back through onActivityResult under
                // IntentIntegrator.REQUEST_CODE.
                IntentIntegrator integrator = new IntentIntegrator(getActivity());
                integrator.addExtra("dev_type", 2);
                integrator.addExtra("PROMPT_MESSAGE", "");
                integrator.initiateScan(IntentIntegrator.QR_CODE_TYPES, 0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK ends the method here, so neither the scan handling nor
        // the superclass call runs for it.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // Other request codes skip straight to the superclass call.
        if (requestCode == IntentIntegrator.REQUEST_CODE) { //处理扫描结果
            String contents;
            // A cancelled or empty scan leaves getContents null, so nothing is launched and the
            // user stays here.
            IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
            if (result != null) {
                if (result.getContents() != null) {
                    contents = result.getContents();
                    // A failure while logging or starting the next screen is printed and
                    // swallowed, so the user remains on this screen.
                    try {
                        Logger.d("AcNord0429ChooseAddDevActivity", "解析成功------contents: " + contents);
                        AcNord0429AddDeviceActivity.launchWithCode(getActivity(), contents, 2);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Runs for every OK result, whether or not it was a scan, after any launch above.
        super.onActivityResult(requestCode, resultCode, data);
    }

}
