/*
 * Builds one reusable confirmation dialog from the confirm_dialog layout, which callers can
 * restyle and fill before or while it shows. The constructor inflates the layout and looks up
 * every view once, so the setters and showDialog all act on the same view objects held in fields.
 * showDialog sets each view's visibility from which arguments are null, then sets the text with
 * either the Shan typeface or mmtext rendering, depending on the saved language. Cancel closes the
 * dialog, and the caller reaches the OK button through getPositiveButton to attach its own action.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMButtonView;
import mm.technomation.mmtext.MMTextView;
import mm.technomation.mmtext.mmtext;

public class ConfirmDialogHelper{

    private ImageView imgv_icon;
    private MMButtonView imgv_cancel, imgv_ok;
    private MMTextView tv_title, tv_message;
    private Dialog dialog;
    private SharePreferenceManager sharePreferenceManager;

    private AppCompatImageView imgv_header_bg;
    private FrameLayout layoutHeader;

    private Context mContext;


    /**
     * The content view must be set before the findViewById calls, because they search the dialog's
     * inflated layout. The window animation is only set when the dialog has a window.
     */
    public ConfirmDialogHelper(Context context){
        this.mContext = context;
        sharePreferenceManager = new SharePreferenceManager(context);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.confirm_dialog);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
            layoutParams.windowAnimations = R.style.dialog_animation_top_bottom;
        }
        layoutHeader = dialog.findViewById(R.id.confirm_dialog_layout_header);
        tv_title = dialog.findViewById(R.id.tv_title);
        tv_message = dialog.findViewById(R.id.tv_message);
        imgv_icon = dialog.findViewById(R.id.imgv_icon);
        imgv_cancel = dialog.findViewById(R.id.imgv_cancel);
        imgv_ok = dialog.findViewById(R.id.imgv_ok);
        imgv_header_bg = dialog.findViewById(R.id.confirm_dialog_logout_bg);

        // Cancel only closes the dialog and reports nothing back to the caller.
        imgv_cancel.setOnClickListener(v -> dialog.dismiss());

    }

    public void setCancelable(boolean isCancelAble){
        dialog.setCancelable(isCancelAble);
    }

    /**
     * Resolves the color resource against the stored context, so id must be a color resource and
     * not a raw ARGB value.
     */
    public void setHeaderBackgroundColor(@ColorRes int id){
        layoutHeader.setBackgroundColor(ContextCompat.getColor(mContext, id));
    }

    /**
     * Replaces the OK button's whole background with the given drawable resource.
     */
    public void setOkButtonBackground(@DrawableRes int id){
        imgv_ok.setBackground(ContextCompat.getDrawable(mContext, id));
    }

    /**
     * The dialog is shown first and then filled. A null title, message or OK text hides that view,
     * and a non-null one shows it.
     */
    public void showDialog(int iconId, String title, String message, String okText, String cancelText, boolean isCanceled, boolean isLogout){
        dialog.show();
        imgv_icon.setImageResource(iconId);
        if(title==null){
            tv_title.setVisibility(View.GONE);
        }else{
            tv_title.setVisibility(View.VISIBLE);
        }
        if(message==null){
            tv_message.setVisibility(View.GONE);
        }else{
            tv_message.setVisibility(View.VISIBLE);
        }
        if(okText==null){
            imgv_ok.setVisibility(View.GONE);
        }else{
            imgv_ok.setVisibility(View.VISIBLE);
        }
        // The isCanceled check below runs after this one, so it alone decides the cancel button's
        // final visibility; cancelText still supplies its label.
        if(cancelText==null){
            imgv_cancel.setVisibility(View.GONE);
        }
        if(isCanceled){
            imgv_cancel.setVisibility(View.VISIBLE);
        }else{
            imgv_cancel.setVisibility(View.GONE);
        }

        // Only the exact string Shan gets the Shan typeface. Every other saved language, including
        // null, goes through mmtext.prepareView for each of the four views.
        if("Shan".equals(sharePreferenceManager.getLanguage())){
            tv_title.setText(title);
            tv_title.setTypeface(CustomFontsHelper.shanFonts(mContext));
            tv_message.setText(message);
            tv_message.setTypeface(CustomFontsHelper.shanFonts(mContext));
            imgv_ok.setText(okText);
            imgv_ok.setTypeface(CustomFontsHelper.shanFonts(mContext));
            imgv_cancel.setText(cancelText);
            imgv_cancel.setTypeface(CustomFontsHelper.shanFonts(mContext));
        }else{
            tv_title.setText(title);
            mmtext.prepareView(mContext, tv_title,1, true, true);

            tv_message.setText(message);
            mmtext.prepareView(mContext, tv_message,1, true, true);

            imgv_ok.setText(okText);
            mmtext.prepareView(mContext, imgv_ok,1, true, true);

            imgv_cancel.setText(cancelText);
            mmtext.prepareView(mContext, imgv_cancel,1, true, true);
        }
        //logout icon
        if(isLogout){
            // Logout mode swaps the icon for a header background image; the iconId set earlier
            // stays on the hidden view.
            imgv_header_bg.setVisibility(View.VISIBLE);
            imgv_header_bg.setBackground(ContextCompat.getDrawable(dialog.getContext(), R.drawable.dialog_logout_bg));
            imgv_icon.setVisibility(View.GONE);
        }else{
            imgv_header_bg.setVisibility(View.GONE);
            imgv_icon.setVisibility(View.VISIBLE);
        }
    }

    public void dismissDialog(){
        dialog.dismiss();
    }

    /**
     * Callers attach the confirm action here, because this class sets no listener on OK.
     */
    public Button getPositiveButton(){
        return imgv_ok;
    }

}
