/*
 * Gates a portal menu behind a four-digit pass code. It reads the MainMenuModel from the
 * "PortalData" extra, picks the pass code that matches the menu id, and gives it to PassCodeView
 * as the local code to check entries against. When the code is entered correctly it opens
 * PortalOnOffActivity with the same model under "PassCodeData".
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.customui.passcodeview.PassCodeView;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.models.MainMenuModel;

public class PassCodeActivity extends AppCompatActivity {
    private PassCodeView passCodeView;
    private MainMenuModel mainMenuModel;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and above, the layout extends under a transparent status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(android.graphics.Color.TRANSPARENT);
        }

        setContentView(R.layout.activity_passcode);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // The model must be read before init, because init switches on its id.
            mainMenuModel = bundle.getParcelable("PortalData");
        }

        bindViews();

        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("PassCodeScreen");
    }

    private void bindViews(){
        passCodeView = findViewById(R.id.passCodeView);
    }

    private void init(){

        // Each portal menu has its own local pass code
        switch (mainMenuModel.getId()){
            case 1111:
                password = "1948";
                break;
            case 2222:
                password = "1915";
                break;
            case 3333:
                password = "1300";
                break;
            case 4444:
                password = "0719";
                break;
            case 5555:
                password = "1400";
                break;
            case 6666:
                password = "1600";
                break;
            case 8888:
                password = "1922";
                break;
            case 9999:
                password = "1800";
                break;
        }

        // A length of 4 matches the four-digit codes above. When the id matched no case, password
        // stays null.
        passCodeView.setPassCodeLength(4)
                .setLocalPassCode(password)
                .setListener(new PassCodeView.PassCodeViewListener() {
                    @Override
                    public void onSuccess(String code) {
                        Intent intent = new Intent(PassCodeActivity.this, PortalOnOffActivity.class);
                        intent.putExtra("PassCodeData", mainMenuModel);
                        startActivity(intent);
                        // Finishing here means pressing back from the portal screen skips the pass
                        // code pad.
                        finish();
                    }

                    @Override
                    public void onFail() {

                    }
                });

    }

}
