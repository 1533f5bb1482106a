/*
 * Shows a full-screen, zoomable preview of a drawable bundled with the app, chosen by the resource
 * name passed as an argument. The image is set from resources directly, so the layout's loading
 * spinner is hidden from the start.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenveren.mayonline.myan.app.R;

public class CampaignImageDialog extends DialogFragment {

    private static final String ARG_CAMPAIGN_IMAGE = "arg_campaign_image";

    private String imageName;

    private PhotoView photoView;

    public CampaignImageDialog() {
        // Required empty public constructor
    }

    /**
     * The resource name travels in the arguments Bundle, so it is still available after the
     * fragment is recreated.
     */
    public static CampaignImageDialog newInstance(String imageName) {
        Bundle args = new Bundle();
        args.putString(ARG_CAMPAIGN_IMAGE, imageName);
        CampaignImageDialog fragment = new CampaignImageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The full-screen theme lets the zoomable image cover the whole display.
        setStyle(DialogFragment.STYLE_NORMAL,
                android.R.style.Theme_DeviceDefault_Light_NoActionBar_Fullscreen);

        this.imageName = getArguments().getString(ARG_CAMPAIGN_IMAGE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.dialog_image_preview, container);
        init(v);
        loadImage();
        return v;
    }

    private void init(View view) {
        photoView = view.findViewById(R.id.dialog_image_preview_pv_image);
        ProgressBar pbLoading = view.findViewById(R.id.dialog_image_preview_loading_progress);

        // Nothing is fetched from the network, so the loading indicator is hidden immediately.
        pbLoading.setVisibility(View.GONE);
    }

    private void loadImage() {
        // An empty or null name leaves the preview blank.
        if (!TextUtils.isEmpty(imageName)) {
            // The image name refers to a bundled drawable resource
            Resources resources = getResources();
            // Looks the name up as a drawable in this package. For example, banner_1 finds
            // res/drawable/banner_1. If no such drawable exists, the lookup returns 0.
            int resourceId = resources.getIdentifier(imageName, "drawable", getContext().getPackageName());
            photoView.setImageResource(resourceId);
        }
    }
}
