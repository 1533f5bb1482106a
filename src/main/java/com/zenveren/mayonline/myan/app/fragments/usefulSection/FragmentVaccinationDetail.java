/*
 * Shows one drawable, whose resource id is read from the "photo" argument in onCreate, in a plain
 * ImageView. Unlike the other detail fragments, it leaves the status bar as it is and offers no
 * zoom.
 */
package com.zenveren.mayonline.myan.app.fragments.usefulSection;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.zenveren.mayonline.myan.app.R;

public class FragmentVaccinationDetail extends Fragment {

    private int photo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Callers must pass an int "photo" holding a drawable resource id; with no arguments
        // bundle at all, this line throws.
        photo = getArguments().getInt("photo");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vaccination_detail, container, false);
        init(view);
        return view;
    }



    /**
     * Runs from onCreateView, after onCreate has set photo, so the resource id is ready to apply.
     */
    private void init(View view) {
        ImageView imgv_vaccination = view.findViewById(R.id.imgv_vaccination);
        imgv_vaccination.setImageResource(photo);
    }
}
