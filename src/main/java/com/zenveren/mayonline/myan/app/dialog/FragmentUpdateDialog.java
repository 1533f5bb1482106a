/*
 * Shows an update prompt that cannot be cancelled and has three ways out: open the store listing,
 * open a direct download link, or close. onCreate sets the style and turns off cancelling.
 * onCreateView inflates the layout, builds the preference helper and attaches one click listener
 * to each exit. Every exit calls setUpdateAvailable("update", false) and then dismisses, so the
 * helper must exist before any click; onCreateView creates it before it sets the listeners.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;

public class FragmentUpdateDialog extends DialogFragment {

    private RelativeLayout playStore;
    private RelativeLayout directLink;
    private ImageView btnClose;
    private SharePreferenceHelper sharePreferenceHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_Style);
        // With cancelling off, the back button and taps outside do not dismiss the dialog, so only
        // the three listeners below can close it.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_update_dialog, container, false);

        sharePreferenceHelper = new SharePreferenceHelper(getActivity());
        playStore = view.findViewById(R.id.layout_play_store);
        directLink = view.findViewById(R.id.layout_direct_download);
        btnClose = view.findViewById(R.id.update_dialog_btn_close);

        clickPlayStore();
        clickDirectLink();
        clickButtonClose();
        return view;
    }

    private void clickPlayStore() {
        playStore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is reset before startActivity, so it is already false by the time the
                // store listing opens.
                sharePreferenceHelper.setUpdateAvailable("update", false);
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenveren.mayonline.myan.app"));
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(goToMarket);
                dismiss();
            }
        });
    }

    private void clickDirectLink() {
        directLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharePreferenceHelper.setUpdateAvailable("update", false);
                // Hands the store URL to whichever app handles ACTION_VIEW for it.
                Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                    .setData(Uri.parse("https://storage.example/cloudstorage/app.apk"));
                // Unlike the store path, this intent gets no FLAG_ACTIVITY_CLEAR_TOP and is
                // started as built.
                startActivity(goToMarket);
                dismiss();
            }
        });
    }

    private void clickButtonClose() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing clears the flag too, so all three exits leave the same stored state.
                sharePreferenceHelper.setUpdateAvailable("update", false);
                dismiss();
            }
        });
    }
}
