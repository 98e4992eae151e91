package com.renvidex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * The start (README): launches SplashActivity with the backend setting pointing at the stand-in
 * backend, follows it to the first real screen, and writes what that screen shows to
 * target/start/screen.txt and target/start/screen.png. -Dintro=passed first passes the intro with
 * its Skip button, then launches the app again. Not part of the test run (surefire excludes it).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        if ("passed".equals(System.getProperty("intro"))) {
            // Pass the intro the way a user does (Skip), then launch the app again.
            startNext(Robolectric.buildActivity(SplashActivity.class).setup().get()).findViewById(R.id.tv_skip).performClick();
        }
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Activity screen = startNext(splash);
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        View root = screen.getWindow().getDecorView();
        Path dir = Paths.get("target", "start");
        Files.createDirectories(dir);
        String texts = screen.getClass().getName() + "\n" + String.join("\n", visibleTexts(root)) + "\n";
        Files.write(dir.resolve("screen.txt"), texts.getBytes(StandardCharsets.UTF_8));
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        root.draw(canvas);
        try (OutputStream out = new FileOutputStream(dir.resolve("screen.png").toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(texts);
    }
}
