package com.zenveren.mayonline.myan.app.customui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.zenveren.mayonline.myan.app.R;

/**
 * Photo-only slide for the nutrition pictorial slider. The photo is loaded from a URL, so the
 * slide shows a loading bar (id loading_bar, hidden by BaseSliderView once the photo arrives).
 */
public class NutritionSliderView extends BaseSliderView {

    public NutritionSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.nutrition_slider_view, null);
        ImageView target = v.findViewById(R.id.nutrition_slider_image);
        bindEventAndShow(v, target);
        return v;
    }
}
