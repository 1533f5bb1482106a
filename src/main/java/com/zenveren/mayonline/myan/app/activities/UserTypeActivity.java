/*
 * Lets the user pick one of four user types and passes the choice on to the next setup screen.
 * Tapping a type image marks it through updateUI, makes the continue button active and plays a
 * bounce on it. Tapping continue checks that a type was picked. It then starts
 * RequestLocationActivity for a health officer or BabyStageActivity for any other type, passing
 * the selected type string.
 */
package com.zenveren.mayonline.myan.app.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.BounceInterpolator;

public class UserTypeActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivWoman, ivCheckedWoman;
    private ImageView ivMan, ivCheckedMan;
    private ImageView ivCouple, ivCheckedCouple;
    private ImageView ivHealthOfficer, ivCheckedHealthOfficer;
    private LinearLayout btnContinue;

    /**
     * Null until a type image is tapped; after that it always holds one of the four TYPE_
     * constants.
     */
    private String selectedUserType;

    private Animation bounceAnim;

    /**
     * These strings are what the next screen receives as the chosen type.
     */
    public static final String TYPE_WOMAN = "woman";
    public static final String TYPE_MAN = "man";
    public static final String TYPE_COUPLE = "couple";
    public static final String TYPE_HEALTH_OFFICER = "health_officer";

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_user_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        init();
        setupBtnBounceAnim();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.activity_user_type_btnContinue) {
            if (TextUtils.isEmpty(selectedUserType)) {
                // Nothing starts until a type is chosen.
                Toast.makeText(this, "Please select one!", Toast.LENGTH_SHORT).show();
            } else {
                if (selectedUserType.equals(TYPE_HEALTH_OFFICER))
                    startActivity(RequestLocationActivity.getNewIntent(selectedUserType, "", this));
                else
                    startActivity(BabyStageActivity.getNewIntent(selectedUserType, this));
            }

        } else {
            // Any click other than continue comes from one of the four type images, since init
            // registers only these five views. The button keeps its active look from the first
            // pick on.
            btnContinue.setBackground(ContextCompat.getDrawable(this, R.drawable.btn_active_main));
            btnContinue.startAnimation(bounceAnim);
            updateUI(v);
        }
    }

    private void bindViews() {
        ivWoman = findViewById(R.id.activity_user_type_ivWoman);
        ivCheckedWoman = findViewById(R.id.activity_user_type_ivCheckWoman);
        ivMan = findViewById(R.id.activity_user_type_ivMan);
        ivCheckedMan = findViewById(R.id.activity_user_type_ivCheckMan);
        ivCouple = findViewById(R.id.activity_user_type_ivCouple);
        ivCheckedCouple = findViewById(R.id.activity_user_type_ivCheckCouple);
        ivHealthOfficer = findViewById(R.id.activity_user_type_ivHealthOfficer);
        ivCheckedHealthOfficer = findViewById(R.id.activity_user_type_ivCheckHealthOfficer);

        btnContinue = findViewById(R.id.activity_user_type_btnContinue);
    }

    private void init() {
        ivWoman.setOnClickListener(this);
        ivMan.setOnClickListener(this);
        ivCouple.setOnClickListener(this);
        ivHealthOfficer.setOnClickListener(this);

        btnContinue.setOnClickListener(this);
    }

    private void setupBtnBounceAnim() {
        bounceAnim = AnimationUtils.loadAnimation(this, R.anim.button_bounce);
        // These values go as they stand to the custom interpolator that shapes the bounce played
        // on each pick.
        double amplitude = 0.2;
        double frequency = 20;
        BounceInterpolator bi = new BounceInterpolator(amplitude, frequency);
        bounceAnim.setInterpolator(bi);
    }

    private void updateUI(View view) {
        // All check marks are hidden and all images reset before the tapped one is marked, so
        // exactly one type shows as selected.
        ImageView[] images = {ivCheckedWoman, ivCheckedMan, ivCheckedCouple, ivCheckedHealthOfficer};
        for (ImageView i : images) {
            i.setVisibility(View.GONE);
        }
        resetUI();

        switch (view.getId()) {
            case R.id.activity_user_type_ivWoman:
                ivCheckedWoman.setVisibility(View.VISIBLE);
                ivWoman.setImageResource(R.drawable.ic_girl_selected);
                selectedUserType = TYPE_WOMAN;
                break;
            case R.id.activity_user_type_ivCouple:
                ivCheckedCouple.setVisibility(View.VISIBLE);
                ivCouple.setImageResource(R.drawable.ic_couple_selected);
                selectedUserType = TYPE_COUPLE;
                break;
            case R.id.activity_user_type_ivMan:
                ivCheckedMan.setVisibility(View.VISIBLE);
                ivMan.setImageResource(R.drawable.ic_boy_selected);
                selectedUserType = TYPE_MAN;
                break;
            case R.id.activity_user_type_ivHealthOfficer:
                ivCheckedHealthOfficer.setVisibility(View.VISIBLE);
                ivHealthOfficer.setImageResource(R.drawable.ic_doctor_selected);
                selectedUserType = TYPE_HEALTH_OFFICER;
                break;
        }
    }


    /**
     * Puts back the unselected image for every type, so only the case in updateUI sets a selected
     * image.
     */
    private void resetUI() {
        ivWoman.setImageResource(R.drawable.ic_girl_unselect);
        ivMan.setImageResource(R.drawable.ic_boy_unselect);
        ivCouple.setImageResource(R.drawable.ic_couple_unselect);
        ivHealthOfficer.setImageResource(R.drawable.ic_doctor_unselect);
    }
}
