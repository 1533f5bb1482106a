package com.zenveren.mayonline.myan.app.activities.setting;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.activities.auth.LoginActivity;
import com.zenveren.mayonline.myan.app.db.AccountTypeDbAccess;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceHelper;
import com.zenveren.mayonline.myan.app.models.AccountTypeModel;
import com.zenveren.mayonline.myan.app.models.MemberModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** K10: log out from the settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
    }

    /** A signed-in, onboarded member with an account type, as the onboarding leaves one. */
    public static MemberModel pregnantMember(String phone) {
        MemberModel member = TestSupport.loggedIn(phone, true);
        AccountTypeModel type = new AccountTypeModel();
        type.setAccountId(member.getMemberId());
        type.setAccountType("pregnant");
        type.setLmpDate("01/06/2026");
        type.setBabyBirthday("");
        new AccountTypeDbAccess(TestSupport.app()).setUpAccountType(type);
        return member;
    }

    @Test
    public void logoutForgetsTheMemberAndTheNextLaunchAsksForTheLogin() {
        MemberModel member = pregnantMember("+959420001001");
        Activity settings = TestSupport.open(new Intent(TestSupport.app(), SettingActivity.class));
        RecyclerView menu = settings.findViewById(R.id.activity_setting_rv_menu);
        menu.scrollToPosition(6);   // logout comes last
        shadowOf(Looper.getMainLooper()).idle();
        menu.findViewHolderForAdapterPosition(6).itemView.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.imgv_ok).performClick();

        assertTrue(settings.isFinishing());
        assertFalse(new SharePreferenceHelper(TestSupport.app()).isLogin());
        assertFalse(new AccountTypeDbAccess(TestSupport.app()).isAccountTypeSetup(member.getMemberId()));
        assertTrue(TestSupport.launch() instanceof LoginActivity);
    }
}
