package com.zenveren.mayonline.myan.app.activities.nrc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The NRC entry and its two section menus, LCD and HLP. */
@RunWith(RobolectricTestRunner.class)
public class NRCActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000401", true);
    }

    /** NRCActivity as the dashboard's NRC tile opens it. */
    static NRCActivity openNrc() {
        return Robolectric.buildActivity(NRCActivity.class, new Intent(TestSupport.app(), NRCActivity.class)).setup().get();
    }

    /** Taps the tile with this title on the screen's menu and opens the screen it starts. */
    static Activity tap(Activity screen, int menu, String title) {
        TestSupport.tapText(screen.findViewById(menu), title);
        return TestSupport.open(TestSupport.nextStarted(screen));
    }

    /** The LCD section menu, reached from the NRC entry. */
    static Activity openLcd() {
        NRCActivity nrc = openNrc();
        return tap(nrc, R.id.activity_nrc_rv_menu, nrc.getString(R.string.txt_lcd));
    }

    /** The HLP section menu, reached from the NRC entry. */
    static Activity openHlp() {
        NRCActivity nrc = openNrc();
        return tap(nrc, R.id.activity_nrc_rv_menu, nrc.getString(R.string.txt_hlp));
    }

    @Test
    public void entryOpensTheLcdAndHlpMenus() {
        Activity lcd = openLcd();
        assertEquals(LCDActivity.class, lcd.getClass());
        View lcdMenu = lcd.findViewById(R.id.rv_lcd_dashboard_menu);
        for (int title : new int[]{R.string.txt_nrc_quizzes_title, R.string.txt_nrc_form_title, R.string.txt_nrc_video_title,
                R.string.txt_nrc_more_learning_title, R.string.txt_nrc_article_title, R.string.txt_nrc_quiz_menu, R.string.txt_nrc_faq_title}) {
            assertNotNull(lcd.getString(title), TestSupport.viewWithText(lcdMenu, lcd.getString(title)));
        }

        Activity hlp = openHlp();
        assertEquals(HLPActivity.class, hlp.getClass());
        assertEquals(5, ((androidx.recyclerview.widget.RecyclerView) hlp.findViewById(R.id.rv_hlp_dashboard_menu))
                .getAdapter().getItemCount());
    }
}
