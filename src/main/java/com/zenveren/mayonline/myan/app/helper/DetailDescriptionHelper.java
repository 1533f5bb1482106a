/*
 * Shows and hides a description panel that is part of an activity's own layout rather than a
 * dialog. The constructor finds the panel's views in the activity, so the activity's content view
 * must already be set. showDescription fills the views, shows the panel and sets isOpen, which the
 * got-it tap and dismisDescription clear.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenveren.mayonline.myan.app.R;

import mm.technomation.mmtext.MMTextView;

public class DetailDescriptionHelper {

    private MMTextView tv_title, tv_message, tv_message2, tv_got_it;
    private LinearLayout layout_desc;
    private ImageView imgv_icon;
    private boolean isOpen = false;
    Context context;

    public DetailDescriptionHelper(Activity activity){

        context = activity.getApplicationContext();

        layout_desc = activity.findViewById(R.id.layout_desc);
        imgv_icon = activity.findViewById(R.id.imgv_icon);
        tv_title = activity.findViewById(R.id.tv_title);
        tv_message = activity.findViewById(R.id.tv_message);
        tv_message2 = activity.findViewById(R.id.tv_message2);
        tv_got_it = activity.findViewById(R.id.tv_got_it);

        // The tap is ignored unless the panel is open.
        tv_got_it.setOnClickListener(v -> {
            if(isOpen){
                dismisDescription();
            }
        });
    }

    public void showDescription(int iconId, String title, String message, String message2, String gotItText){
        layout_desc.setVisibility(View.VISIBLE);
        imgv_icon.setImageResource(iconId);

        // Optional views are only ever made visible here, never hidden, so a view shown by an
        // earlier call stays visible with its old text when a later call passes null.
        if(title!=null){
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setMyanmarText(title);
        }

        if(message2!=null){
            tv_message2.setVisibility(View.VISIBLE);
            tv_message2.setMyanmarText(message2);
        }

        if(gotItText!=null){
            tv_got_it.setVisibility(View.VISIBLE);
            tv_got_it.setMyanmarText(gotItText);
        }

        tv_message.setMyanmarText(message);
        isOpen = true;
    }

    public void dismisDescription(){
        layout_desc.setVisibility(View.GONE);
        isOpen = false;
    }

    public boolean isDetailDescriptionOpen(){
        return isOpen;
    }
}
