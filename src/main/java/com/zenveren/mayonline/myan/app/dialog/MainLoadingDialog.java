/*
 * Shows a loading dialog that cannot be cancelled, with a raw animation resource loaded into its
 * Lottie view; whoever shows it must also dismiss it.
 */
package com.zenveren.mayonline.myan.app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.zenveren.mayonline.myan.app.R;

public class MainLoadingDialog extends DialogFragment {

    private LottieAnimationView lottieAnimationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Dialog_Style);
        // Back presses and outside taps cannot close it, so the caller has to dismiss it when
        // loading ends.
        setCancelable(false);
    }
    
    
    //region : Override Method
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the dialog attaches the returned view itself.
        View view = inflater.inflate(R.layout.dialog_main_loading, container, false);
        bindViews(view);
        init();
        return view;
    }
    //endregion



    //region : Init Method
    private void bindViews(View view) {
        lottieAnimationView = view.findViewById(R.id.dml_animationView);
    }

    private void init() {
        // The animation is loaded again from raw resources each time the view is created.
        lottieAnimationView.setAnimation(R.raw.shopping_loading);
    }
    //endregion

}
