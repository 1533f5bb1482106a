/*
 * Builds a dialog without a title from the alert_dialog layout, with a top-to-bottom slide
 * animation, and shows it with a chosen icon and a Myanmar message. Callers attach their own close
 * behaviour through the button returned by getBtnClose and then call dismissDialog.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMTextView;

public class AlertDialogHelper {
    private MMTextView tv_message;
    private ImageView imgv_icon;
    private Button btn_close;
    private Dialog dialog;
    Context context;
    /**
     * The context must be an Activity, because showDialog casts it; any other context makes
     * showDialog throw ClassCastException.
     */
    public AlertDialogHelper(Context context){
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.alert_dialog);

        // For Top to Bottom Slide Animation
        dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation_top_bottom;

        this.tv_message = (MMTextView)dialog.findViewById(R.id.tv_message);
        this.imgv_icon = (ImageView)dialog.findViewById(R.id.imgv_icon);
        this.btn_close = (Button)dialog.findViewById(R.id.btn_close);
        this.context =context;
    }

    /**
     * img is a drawable resource id. message is rendered through setMyanmarText.
     */
    public void showDialog(int img, String message){
        Activity activity = (Activity) context;
        // Showing a dialog on a finishing activity throws WindowManager.BadTokenException, so the
        // dialog is not shown in that case.
        if(!activity.isFinishing()){
            dialog.show();
            imgv_icon.setImageResource(img);
            tv_message.setMyanmarText(message);
        }
    }

    public void dismissDialog(){
        dialog.dismiss();
    }

    public Button getBtnClose(){
        return btn_close;
    }
}
