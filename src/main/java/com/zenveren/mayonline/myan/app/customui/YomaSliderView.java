package com.zenveren.mayonline.myan.app.customui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.zenveren.mayonline.myan.app.R;

/**
 * Image-only slide for the news feed header's banner slider. Its images are app drawables, so
 * the slide has no loading bar and no description.
 */
public class YomaSliderView extends BaseSliderView {

    public YomaSliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.yoma_slider_view, null);
        ImageView target = v.findViewById(R.id.yoma_slider_image);
        bindEventAndShow(v, target);
        return v;
    }
}
