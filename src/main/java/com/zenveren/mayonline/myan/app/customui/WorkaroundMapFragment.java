package com.zenveren.mayonline.myan.app.customui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * SupportMapFragment for a map inside a scroll view. A transparent layer over the map reports
 * each press to the listener, which tells the scroll view not to intercept, so the map's own drag
 * and zoom gestures reach it.
 */
public class WorkaroundMapFragment extends SupportMapFragment {

    public interface OnTouchListener {
        void onTouch();
    }

    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup layout = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        TouchableWrapper frameLayout = new TouchableWrapper(requireContext());
        frameLayout.setBackgroundColor(Color.TRANSPARENT);
        layout.addView(frameLayout,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return layout;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    private class TouchableWrapper extends FrameLayout {

        TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            // The layer consumes nothing, so the press goes on to the map below it, and the rest
            // of the gesture goes straight to the map. A disallow set now holds until the gesture ends.
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mListener.onTouch();
            }
            return super.dispatchTouchEvent(event);
        }
    }
}
