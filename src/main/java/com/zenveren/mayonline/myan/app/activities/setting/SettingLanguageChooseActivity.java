/*
 * Lets the user pick the app language from a radio group of ten options and reports whether the
 * choice changed. init marks each option whose availability flag in SharePreferenceManager is set
 * with a coloured star. It then checks the button matching the stored language, captures that
 * language in oldSelectedLanguage, and only then attaches the change listener. The listener writes
 * each new choice through setLanguageChoose and sets isLanguageChange. Leaving with back or the
 * home button returns that flag to the caller. In onDestroy, if the stored language now differs
 * from the captured one, the new language is written to the logged-in member's database record and
 * a member sync is triggered.
 */
package com.zenveren.mayonline.myan.app.activities.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.activities.BaseActivity;
import com.zenveren.mayonline.myan.app.customui.CustomRadioButton;
import com.zenveren.mayonline.myan.app.db.MemberDbAccess;
import com.zenveren.mayonline.myan.app.helper.AnalyticsHelper;
import com.zenveren.mayonline.myan.app.helper.DetailDescriptionHelper;
import com.zenveren.mayonline.myan.app.helper.MyDateFormat;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;
import com.zenveren.mayonline.myan.app.models.MemberModel;
import com.zenveren.mayonline.myan.app.sync.SyncUtils;

import java.util.Calendar;

public class SettingLanguageChooseActivity extends BaseActivity {

    private RadioGroup radioGroup;

    private SharePreferenceManager sharePreferenceManager;

    private MyDateFormat myDateFormat;
    private MemberDbAccess memberDbAccess;
    private SharePreferenceHelper sharePreferenceHelper;
    /**
     * Language read in init before any user change; onDestroy compares against it to decide
     * whether the member record needs updating. It stays empty until init runs.
     */
    private String oldSelectedLanguage = "";
    /**
     * Holds 0 until the user changes the checked radio button, then 1, and is sent back as the
     * checkLanguage extra. It becomes 1 on any change, even if the user later returns to the
     * original language.
     */
    private int isLanguageChange = 0;


    @Override
    protected int getLayoutResource() {
        return R.layout.activity_setting_language_choose;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar(true);
        setupToolbarText(getResources().getString(R.string.chooseLanguage));
        new DetailDescriptionHelper(this).showDescription(R.drawable.setting_card, null, getResources().getString(R.string.txt_language_choose_desc),
                getResources().getString(R.string.title_cardview_msg2), null);

        init();

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsHelper analyticsHelper = new AnalyticsHelper(this);
        analyticsHelper.sendScreenName("SettingLanguageChooseScreen");
    }


    private void init() {
        // This TextView is used only to turn the star_available string into text that can be
        // appended to the button labels.
        TextView tvStar = new TextView(getApplicationContext());
        radioGroup = (RadioGroup) findViewById(R.id.radioText);
        CustomRadioButton rbMm = (CustomRadioButton) findViewById(R.id.radioMyanmar);
        CustomRadioButton rbPoeClient = (CustomRadioButton) findViewById(R.id.radioKayinPoe);
        CustomRadioButton rbSgaKyaw = (CustomRadioButton) findViewById(R.id.radioKayinSaKaw);
        CustomRadioButton rbMon = (CustomRadioButton) findViewById(R.id.radioMon);
        CustomRadioButton rbShan = (CustomRadioButton) findViewById(R.id.radioShan);
        CustomRadioButton rbRakhine = (CustomRadioButton) findViewById(R.id.radioRakhine);
        CustomRadioButton rbKachin = (CustomRadioButton) findViewById(R.id.radioKachin);
        CustomRadioButton rbChin = (CustomRadioButton) findViewById(R.id.radioChin);
        CustomRadioButton rbKayah = (CustomRadioButton) findViewById(R.id.radioKayah);
        CustomRadioButton rbTaAung = (CustomRadioButton) findViewById(R.id.radioTaAung);

        TextView tvLanguageAvailableInfo = (TextView) findViewById(R.id.language_available_text);
        tvStar.setText(getResources().getString(R.string.star_available));
        String txtStar = tvStar.getText().toString();

        // The base labels are read before any star is appended, so each label gets at most one
        // star.
        String rbTextMm = rbMm.getText().toString();
        String rbTextPoe = rbPoeClient.getText().toString();
        String rbTextSa = rbSgaKyaw.getText().toString();
        String rbTextMon = rbMon.getText().toString();
        String rbTextShan = rbShan.getText().toString();
        String rbTextRaka = rbRakhine.getText().toString();
        String rbTextKachin = rbKachin.getText().toString();
        String rbTextChin = rbChin.getText().toString();
        String rbTextKayah = rbKayah.getText().toString();
        String rbTextTaAung = rbTaAung.getText().toString();

        // spannable colours characters at indices 14 and 15 of this text, so the layout text must
        // be at least 16 characters long or setSpan throws.
        tvLanguageAvailableInfo.setText(spannable(tvLanguageAvailableInfo.getText().toString()));

        sharePreferenceManager = new SharePreferenceManager(this);
        sharePreferenceHelper = new SharePreferenceHelper(this);
        myDateFormat = new MyDateFormat();
        memberDbAccess = new MemberDbAccess(this);


        // Each of the ten blocks below appends a space and the star text to a button label when
        // that language's availability flag is true; unavailable languages keep their plain label.
        if (sharePreferenceManager.getMyanmarLanguageAvailable()) {
            //myanmar_for-language-support
            rbMm.setText(getSpannableString(rbTextMm + " " + txtStar));
        }

        if (sharePreferenceManager.getPoeLanguageAvailable()) {
            //KayinPoeClient_for-language-support
            rbPoeClient.setText(getSpannableString(rbTextPoe + " " + txtStar));
        }

        if (sharePreferenceManager.getSakawLanguageAvailable()) {
            //KayinSaKaw_for-language-support
            rbSgaKyaw.setText(getSpannableString(rbTextSa + " " + txtStar));
        }


        if (sharePreferenceManager.getMonLanguageAvailable()) {
            //Mon_for-language-support
            rbMon.setText(getSpannableString(rbTextMon + " " + txtStar));
        }


        if (sharePreferenceManager.getShanLanguageAvailable()) {
            //Shan_for-language-support
            rbShan.setText(getSpannableString(rbTextShan + " " + txtStar));
        }

        if (sharePreferenceManager.getRakhineLanguageAvailable()) {
            //Rakhine_for-language-support
            rbRakhine.setText(getSpannableString(rbTextRaka + " " + txtStar));
        }

        if (sharePreferenceManager.getKachinLanguageAvailable()) {
            //Kachin_for-language-support
            rbKachin.setText(getSpannableString(rbTextKachin + " " + txtStar));
        }

        if (sharePreferenceManager.getChinLanguageAvailable()) {
            //Chin_for-language-support
            rbChin.setText(getSpannableString(rbTextChin + " " + txtStar));
        }

        if (sharePreferenceManager.getKayahLanguageAvailable()) {
            //Kayah_for-language-support
            rbKayah.setText(getSpannableString(rbTextKayah + " " + txtStar));
        }

        if (sharePreferenceManager.getTaaungLanguageAvailable()) {
            //TaAung_for-language-support
            rbTaAung.setText(getSpannableString(rbTextTaAung + " " + txtStar));
        }


        // Buttons are checked here before clickRadioButton attaches the listener, so this initial
        // selection neither sets isLanguageChange nor calls setLanguageChoose. Any stored value
        // not matched below, including an empty one, falls back to checking Myanmar.
        switch (sharePreferenceManager.getLanguage()) {
            case "Myanmar":

                radioGroup.check(R.id.radioMyanmar);
                break;
            case "Mon":

                radioGroup.check(R.id.radioMon);
                break;
            case "PoeKayin":

                radioGroup.check(R.id.radioKayinPoe);
                break;
            case "SakawKayin":

                radioGroup.check(R.id.radioKayinSaKaw);
                break;

            case "Shan":

                radioGroup.check(R.id.radioShan);
                break;

            case "Rakhine":

                radioGroup.check(R.id.radioRakhine);
                break;

            case "Chin":

                radioGroup.check(R.id.radioChin);
                break;
            case "Kachin":

                radioGroup.check(R.id.radioKachin);
                break;
            case "Kayah":

                radioGroup.check(R.id.radioKayah);
                break;
            case "TaAung":

                radioGroup.check(R.id.radioTaAung);
                break;
            default:
                radioGroup.check(R.id.radioMyanmar);
                break;
        }
        // This is read after the switch, so if the stored value was unmatched it still holds that
        // raw value, not Myanmar.
        oldSelectedLanguage = sharePreferenceManager.getLanguage();


        // Registered last so that only changes made after the initial check reach the listener.
        clickRadioButton();

    }


    /**
     * Colours the fixed range [14,16) in the main colour, whatever the text holds. For example, in
     * "abcdefghijklmnopqr" the span covers "op".
     */
    private SpannableString spannable(String text) {

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_main));

        spannableString.setSpan(foregroundColorSpan, 14, 16, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new RelativeSizeSpan(1f), 14, 16, 0); // set size
        return spannableString;
    }

    /**
     * Colours only the final character in the main colour. For "Mon *" (length 5) the span covers
     * [4,5), which is the "*". Callers always append a space and the star text, so the length is
     * at least 1 and the start index is never negative. If the star text is longer than one
     * character, only its last character is coloured.
     */
    private SpannableString getSpannableString(String text) {

        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_main));

        spannableString.setSpan(foregroundColorSpan, spannableString.length() - 1, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new RelativeSizeSpan(1f), spannableString.length() - 1, spannableString.length(), 0); // set size


        return spannableString;
    }

    private void clickRadioButton() {

        // The lambda parameter shadows the field, so this.radioGroup is used to read the current
        // selection; both refer to the same group.
        radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            // radioButtonID will hold the ID of just
            // clicked radio button
            int radioButtonID = this.radioGroup.getCheckedRadioButtonId();

            // Each button id maps to the same language key that init's switch matches on, so the
            // keys in both switches must stay in step. An id of -1 (nothing checked) falls to the
            // default and stores Myanmar.
            switch (radioButtonID) {
                case R.id.radioMyanmar:
                    sharePreferenceManager.setLanguageChoose("Myanmar");

                    break;

                case R.id.radioKayinPoe:

                    sharePreferenceManager.setLanguageChoose("PoeKayin");

                    break;


                case R.id.radioMon:
                    sharePreferenceManager.setLanguageChoose("Mon");

                    break;

                case R.id.radioShan:
                    sharePreferenceManager.setLanguageChoose("Shan");

                    break;

                case R.id.radioRakhine:
                    sharePreferenceManager.setLanguageChoose("Rakhine");

                    break;

                case R.id.radioKayinSaKaw:
                    sharePreferenceManager.setLanguageChoose("SakawKayin");

                    break;

                case R.id.radioChin:
                    sharePreferenceManager.setLanguageChoose("Chin");

                    break;
                case R.id.radioKachin:
                    sharePreferenceManager.setLanguageChoose("Kachin");

                    break;
                case R.id.radioKayah:
                    sharePreferenceManager.setLanguageChoose("Kayah");

                    break;
                case R.id.radioTaAung:
                    sharePreferenceManager.setLanguageChoose("TaAung");

                    break;
                default:
                    sharePreferenceManager.setLanguageChoose("Myanmar");

            }
            // Set on every change event, whichever language was picked.
            isLanguageChange = 1;

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Compares what getLanguage returns now with the value captured in init. Nothing is
        // written when they match, so switching away and back leaves the record untouched.
        if (!sharePreferenceManager.getLanguage().equals(oldSelectedLanguage)) {

            // Requires a member record for the logged-in id, because the result is used without a
            // null check.
            MemberModel selectedmember = memberDbAccess.getMemberById(sharePreferenceHelper.getLoginMemberId());

            selectedmember.setLanguage(sharePreferenceManager.getLanguage());

            // Formats the current time with DATE_FORMAT_YMD_HMS and replaces every space with "T",
            // so the date and time parts are joined by a T separator.
            String mUpdateDate = myDateFormat.DATE_FORMAT_YMD_HMS.format(Calendar.getInstance().getTime())
                    .replace(" ", "T");
            selectedmember.setModifiedDate(mUpdateDate);

            // The local row is updated before the sync is triggered, so the sync sees the new
            // language and modified date.
            memberDbAccess.updateMember(selectedmember);
            // sync the updated member
            SyncUtils.TriggerMemberUpdateSync();

        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home button ends the screen the same way as back, returning RESULT_OK with
        // the checkLanguage flag; all other items go to the base class.
        if (id == android.R.id.home) {
            Intent returnIntent = new Intent();
            returnIntent.putExtra("checkLanguage", isLanguageChange);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK; the caller tells a change apart through checkLanguage (0 or
        // 1). setResult runs before finish so the result is delivered.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("checkLanguage", isLanguageChange);
        setResult(Activity.RESULT_OK, returnIntent);
        finish();

    }
}
