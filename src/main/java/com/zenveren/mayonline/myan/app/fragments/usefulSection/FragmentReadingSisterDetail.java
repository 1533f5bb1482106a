/*
 * Shows one drawable full screen in a zoomable PhotoView. onCreate reads its resource id from the
 * "photo" argument, and onCreateView inflates the layout, turns the status bar black on API 21 and
 * above, and sets the image.
 */
package com.zenveren.mayonline.myan.app.fragments.usefulSection;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.github.chrisbanes.photoview.PhotoView;
import com.zenveren.mayonline.myan.app.R;

public class FragmentReadingSisterDetail extends Fragment {

    private int photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must pass an int "photo" holding a drawable resource id; with no arguments
        // bundle at all, getArguments returns null and this line throws.
        photo = getArguments().getInt("photo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // setStatusBarColor exists only from API 21 and needs FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS to
        // take effect. The color is set on the host activity's window, and nothing here puts the
        // earlier color back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = requireActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.BLACK);
        }
        View view = inflater.inflate(R.layout.fragment_reading_sister_detail, container, false);
        init(view);
        return view;
    }



    private void init(View view) {
        PhotoView imgReadingSisterDetail = view.findViewById(R.id.img_reading_sister_detail);
        imgReadingSisterDetail.setImageResource(photo);
    }
}
