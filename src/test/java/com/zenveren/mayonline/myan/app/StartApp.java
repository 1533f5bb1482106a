/*
 * Opens the app from its launcher entry with TestSupport's backend started, then prints the screen
 * it lands on with that screen's visible text and saves a PNG of it. The text comes from a
 * depth-first walk of the window's views. The picture is drawn from the same root view in native
 * graphics mode on a 360 by 640 dp screen.
 */
package com.zenveren.mayonline.myan.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The app's start: the backend stand-in, then the launcher activity (SplashActivity) and the screen
 * it routes to; prints that screen and its visible text and saves it to target/start-screen.png.
 * mvn -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        TestSupport.startBackend();
        Activity screen = TestSupport.launch();
        View root = screen.getWindow().getDecorView();
        StringBuilder text = new StringBuilder("Screen: " + screen.getClass().getName());
        visibleText(root, text);
        System.out.println(text);

        // The bitmap takes the decor view's laid-out width and height, and createBitmap throws if
        // either of them is 0.
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream png = new FileOutputStream("target/start-screen.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screenshot: target/start-screen.png");
    }

    private static void visibleText(View view, StringBuilder out) {
        // isShown is false when the view or any ancestor is hidden, so a hidden layout is skipped
        // together with all its children.
        if (!view.isShown()) return;
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // An empty field shows its hint instead, so an empty EditText hinted "Phone" appends a
            // new line, two spaces and Phone.
            CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (s != null && s.length() > 0) out.append("\n  ").append(s);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) visibleText(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
