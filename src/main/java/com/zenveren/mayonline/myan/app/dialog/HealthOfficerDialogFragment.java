/*
 * Asks a yes/no question and reports the answer as a boolean through
 * OnHealthOfficerDialogListener, with the layout and tag supplied through the base class hooks.
 * The caller must call setListener before the user taps, because doAction reports the answer and
 * dismisses only when a listener is set.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.View;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.dialog.base.BaseDialogFragment;

public class HealthOfficerDialogFragment extends BaseDialogFragment {

  private static final String TAG = "HealthOfficerDialogFrag";
  private OnHealthOfficerDialogListener listener;

  @Override
  public String getFragmentTag() {
    return TAG;
  }

  @Override
  protected int getLayoutResource() {
    return R.layout.dialog_health_officer;
  }

  @Override
  protected void onViewReady(View view, Bundle savedInstanceState) {

    view.findViewById(R.id.dialog_health_officer_btnYes).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doAction(true);
      }
    });

    view.findViewById(R.id.dialog_health_officer_btnNo).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        doAction(false);
      }
    });
  }

  /**
   * With a null listener a tap does nothing and the dialog stays open. Otherwise the callback runs
   * before dismiss, so Yes produces isHealthOfficer(true) and then closes.
   */
  private void doAction(boolean isHO) {
    if (listener != null) {
      listener.isHealthOfficer(isHO);
      dismiss();
    }
  }

  public void setListener(OnHealthOfficerDialogListener listener) {
    this.listener = listener;
  }

  public interface OnHealthOfficerDialogListener {
    void isHealthOfficer(boolean isHO);
  }
}
