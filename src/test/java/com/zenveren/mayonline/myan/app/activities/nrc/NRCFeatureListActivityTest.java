/*
 * Exercises the NRC feature lists. An LCD form tile opens its pages as a slideshow. The HLP phone
 * book opens a contact list in the default language, and a photo screen once Kachin is chosen. The
 * file also holds slideshow(), which other NRC tests call to read the image URLs given to the
 * dialog fragment tagged "slideshow".
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;
import com.zenveren.mayonline.myan.app.helper.SharePreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Official forms as images; the helper phone book, by language. */
@RunWith(RobolectricTestRunner.class)
public class NRCFeatureListActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000402", true);
    }

    /** The images of the slideshow the screen shows now. */
    static List<String> slideshow(Activity screen) {
        // A fragment commit is posted to the main looper, so the looper is idled first; otherwise
        // findFragmentByTag would find nothing and the assertNotNull would fail.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentByTag("slideshow");
        assertNotNull("no slideshow", shown);
        // The URLs are read from the fragment's arguments under this full key rather than from its
        // views, so callers get the list exactly as it was handed over.
        return shown.getArguments().getStringArrayList("com.zenveren.mayonline.myan.app.dialog.SlideshowDialogFragment.images");
    }

    /**
     * Opens the HLP menu and taps the phone-book tile with the given title; the caller passes the
     * title that fits the saved language, such as the _kc one after Kachin.
     */
    private Activity phoneBook(int title) {
        Activity hlp = NRCActivityTest.openHlp();
        return NRCActivityTest.tap(hlp, R.id.rv_hlp_dashboard_menu, hlp.getString(title));
    }

    @Test
    public void officialFormOpensAsImages() {
        Activity lcd = NRCActivityTest.openLcd();
        Activity forms = NRCActivityTest.tap(lcd, R.id.rv_lcd_dashboard_menu, lcd.getString(R.string.txt_nrc_form_title));
        assertEquals(NRCFeatureListActivity.class, forms.getClass());
        TestSupport.tapText(forms.findViewById(R.id.rv_nrc_features), forms.getString(R.string.lbl_lcd_form_feature_four));
        // Form four must open exactly two pages, its a and b URLs, in that order.
        assertEquals(List.of(forms.getString(R.string.url_lcd_form_4_a), forms.getString(R.string.url_lcd_form_4_b)),
                slideshow(forms));
    }

    @Test
    public void phoneBookListsTheHelperGroups() {
        Activity phones = phoneBook(R.string.txt_nrc_phone_title);
        TestSupport.tapText(phones.findViewById(R.id.rv_nrc_features), phones.getString(R.string.lbl_hlp_phone_book_two));
        Activity contacts = TestSupport.open(TestSupport.nextStarted(phones));
        assertEquals(HLPContactActivity.class, contacts.getClass());
        assertNotNull(TestSupport.viewWithText(contacts.findViewById(R.id.activity_hlp_contact_rv), "Other organisations"));
        assertNotNull(TestSupport.viewWithText(contacts.findViewById(R.id.activity_hlp_contact_rv), "info@example.org"));
        // isShown needs the text and every parent to be visible, so a hidden field fails here even
        // though viewWithText found it.
        assertTrue(TestSupport.viewWithText(contacts.findViewById(R.id.activity_hlp_contact_rv), "01 000 002 (placeholder)").isShown());
    }

    @Test
    public void otherLanguagesGetThePhoneBookPictures() {
        // Kachin is saved before navigation, so the menus carry their _kc titles.
        new SharePreferenceManager(TestSupport.app()).setLanguageChoose("Kachin");
        Activity phones = phoneBook(R.string.txt_nrc_phone_title_kc);
        TestSupport.tapText(phones.findViewById(R.id.rv_nrc_features), phones.getString(R.string.lbl_hlp_phone_book_one_kc));
        // Only the started intent is checked; the photo screen is never opened.
        Intent next = TestSupport.nextStarted(phones);
        assertEquals(NRCFeaturePhotoActivity.class.getName(), next.getComponent().getClassName());
    }
}
