/*
 * Walks from the NRC entry through the LCD menu to the articles list, opens one bundled article by
 * its title, and checks its body text and its photo slideshow. Navigation uses the tap helpers of
 * NRCActivityTest, and the slideshow check uses slideshow() from NRCFeatureListActivityTest. A
 * change to those menu tiles or to the slideshow fragment tag breaks this test too.
 */
package com.zenveren.mayonline.myan.app.activities.nrc;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.zenveren.mayonline.myan.app.R;
import com.zenveren.mayonline.myan.app.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The bundled NRC articles. */
@RunWith(RobolectricTestRunner.class)
public class NRCArticleActivityTest {

    @Before
    public void setUp() {
        TestSupport.startBackend();
        TestSupport.loggedIn("+959420000406", true);
    }

    @Test
    public void articleOpensWithItsTextAndPhotos() {
        Activity lcd = NRCActivityTest.openLcd();
        Activity articles = NRCActivityTest.tap(lcd, R.id.rv_lcd_dashboard_menu, lcd.getString(R.string.txt_nrc_article_title));
        assertEquals(NRCArticleActivity.class, articles.getClass());

        // The article is picked by its visible title text in the list, not by its position.
        Activity article = NRCActivityTest.tap(articles, R.id.activity_nrc_article_rv, "နိုင်ငံသားစိစစ်ရေးကတ်ပြား လျှောက်ထားနည်း");
        assertEquals(NRCArticleDetailActivity.class, article.getClass());
        assertEquals("အသက် ၁၀ နှစ်ပြည့်လျှင် မြို့နယ် လူဝင်မှုကြီးကြပ်ရေးရုံးတွင် လျှောက်ထားနိုင်ပါသည်။ မွေးစာရင်း၊ အိမ်ထောင်စုစာရင်းနှင့် "
                        + "မိဘများ၏ ကတ်ပြားမိတ္တူများကို ယူဆောင်သွားပါ။",
                TestSupport.shownText(article.findViewById(R.id.activity_covid_19_chapter_article_detail_tvDesc)));
        // The slideshow appears only after the photo is tapped; slideshow() idles the main looper
        // before it reads the dialog's image list.
        TestSupport.tap(article.findViewById(R.id.activity_covid_19_chapter_article_detail_ivPhoto));
        List<String> photos = NRCFeatureListActivityTest.slideshow(article);
        assertEquals(3, photos.size());
    }
}
