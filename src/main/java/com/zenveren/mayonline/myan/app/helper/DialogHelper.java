/*
 * Shows a non-cancelable result dialog after a lesson, reporting the points earned in the user's
 * saved language. The constructor inflates result_dialog and finds its views once. showDialog
 * picks strings and rendering for the language, and callers wire the finish and close buttons
 * through the getters, because this class sets no click listeners. Back presses and outside taps
 * do not close it, so only dismissDialog or a caller's button handler does.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class DialogHelper{

    private MMTextView tv_point, tv_rdFinishedLesson;
    private MMButtonView btn_finish;
    private Button btn_close;
    private Dialog dialog;
    Context context;
    private SharePreferenceManager sharePreferenceManager;

    public DialogHelper(Context context){
        sharePreferenceManager = new SharePreferenceManager(context);
        this.context = context;
        dialog = new Dialog(context);
        // Set before the first show, so the dialog ignores back presses and outside taps from its
        // first display.
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.result_dialog);
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.windowAnimations = R.style.dialog_animation;

        tv_point = dialog.findViewById(R.id.tv_point);
        tv_rdFinishedLesson = dialog.findViewById(R.id.rd_lesson_finish);
        btn_finish = dialog.findViewById(R.id.btn_finish);
        btn_close = dialog.findViewById(R.id.btn_close);
    }

    /**
     * getPoint goes through NumConvertHelper.getMyanmarNum and sits between two localized strings,
     * with a single space on each side.
     */
    public void showDialog(int getPoint){
        dialog.show();

        // Shan sets a typeface loaded from assets, while Kachin and the default case pass each
        // view to mmtext.prepareView after setting its text. Any language other than Shan or
        // Kachin gets the default strings.
        switch (sharePreferenceManager.getLanguage()){
            case "Shan":
                tv_rdFinishedLesson.setText(R.string.txt_finish_done_shan);
                tv_rdFinishedLesson.setTypeface(CustomFontsHelper.shanFonts(context));
                tv_point.setText(context.getResources().getString(R.string.txt_you_got_shan)+" "+NumConvertHelper.getMyanmarNum(getPoint)+" "+context.getResources().getString(R.string.txt_you_got_point_shan));
                tv_point.setTypeface(CustomFontsHelper.shanFonts(context));
                btn_finish.setText(R.string.txt_finish_shan);
                btn_finish.setTypeface(CustomFontsHelper.shanFonts(context));
                break;
            case "Kachin":
                tv_rdFinishedLesson.setText(R.string.txt_finish_done_kc);
                mmtext.prepareView(context, tv_rdFinishedLesson,1, true, true);
                tv_point.setText(context.getResources().getString(R.string.txt_you_got_kc)+" "+NumConvertHelper.getMyanmarNum(getPoint)+" "+context.getResources().getString(R.string.txt_you_got_point_kc));
                mmtext.prepareView(context, tv_point,1, true, true);
                btn_finish.setText(R.string.txt_finish_kc);
                mmtext.prepareView(context, btn_finish,1, true, true);
                break;
            default:
                tv_rdFinishedLesson.setText(R.string.txt_finish_done);
                mmtext.prepareView(context, tv_rdFinishedLesson,1, true, true);
                tv_point.setText(context.getResources().getString(R.string.txt_you_got)+" "+NumConvertHelper.getMyanmarNum(getPoint)+" "+context.getResources().getString(R.string.txt_you_got_point));
                mmtext.prepareView(context, tv_point,1, true, true);
                btn_finish.setText(R.string.txt_finish);
                mmtext.prepareView(context, btn_finish,1, true, true);
                break;
        }

    }

    public void dismissDialog(){
        dialog.dismiss();
    }

    /**
     * Returned so the caller can set the finish action; until then the finish button does nothing.
     */
    public MMButtonView getBtn_finish() {
        return btn_finish;
    }

    public Button getBtn_Close(){
        return btn_close;
    }
}
