package com.galtadex.android.view.main;

import android.text.TextUtils;

import com.PublicLibs.Beans.DevRechargeStatus;
import com.PublicLibs.Realview.Nord0429PlayNode;

import java.util.Iterator;

import app.account.ApiCallback;

/**
 * Applies recharge status to the adapter's nodes by matching sn against umid, then refreshes the
 * list on the UI thread.
 */
public class AcNord0429FgDevListManager$DevStateRefresher$RechargeStatusCallback implements ApiCallback.ResultListener<DevRechargeStatus, Integer> {
  public final AcNord0429FgDevListManager.DevStateRefresher refresher;
  
  @Override
  public void onFailure(Integer error) {}
  
  @Override
  public void onSuccess(DevRechargeStatus data) {
    int nStartPos = 0;
    if (data.success && data.data != null) {
      // For each status entry, only the first node with an equal umid is updated.
      for(;nStartPos < data.data.length;++nStartPos) {
        Iterator iterator = AcNord0429FgDevListManager.getAdapter(refresher.getFragment()).getData().iterator();
        while(iterator.hasNext()) {
          Nord0429PlayNode node = (Nord0429PlayNode)iterator.next();
          if (node.getUmid() != null && node.getUmid().equals(data.data[nStartPos].sn)) {
            // Dates are cut to their first 10 characters, for example "2024-01-31 08:00:00"
            // becomes "2024-01-31". Shorter or empty values are left unchanged.
            if (!TextUtils.isEmpty(data.data[nStartPos].serverEndTime) && data.data[nStartPos].serverEndTime.length() >= 10)
              data.data[nStartPos].serverEndTime = data.data[nStartPos].serverEndTime.substring(0, 10); 
            if (!TextUtils.isEmpty(data.data[nStartPos].serverStartTime) && data.data[nStartPos].serverStartTime.length() >= 10)
              data.data[nStartPos].serverStartTime = data.data[nStartPos].serverStartTime.substring(0, 10); 
            node.setDevRechargeBody(data.data[nStartPos]);
            break;
          } 
        } 
      } 
    } 
    // The refresh is skipped when the fragment has no activity, for example after it is detached.
    if (refresher.getFragment().getActivity() != null)
      refresher.getFragment().getActivity().runOnUiThread(() -> refreshAdapter()); 
  }
  
  private void refreshAdapter() {
    AcNord0429FgDevListManager.getAdapter(refresher.getFragment()).notifyDataSetChanged();
  }
  
  public AcNord0429FgDevListManager$DevStateRefresher$RechargeStatusCallback(AcNord0429FgDevListManager.DevStateRefresher refresher) {
    this.refresher = refresher;
  }
}
