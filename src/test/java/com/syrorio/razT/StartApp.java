package com.syrorio.razT;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.syrorio.razT.ui.activity.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, then the app from its launcher intent as Android
 * does, follows each screen the app opens, and saves a picture of each to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /**
     * Runs once before the Application is created, because TestApp.server() sets the API host
     * system property that the app reads.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        System.out.println("backend stand-in at " + TestApp.server().url());
    }

    @Test
    public void start() throws IOException {
        // An explicit launcher intent, like the one the system sends when the icon is tapped, so
        // the splash screen sees the same action and category.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        File dir = new File("target/screens");
        dir.mkdirs();
        // The ten-screen cap stops the walk even if screens keep starting each other in a cycle.
        for (int screen = 1; intent != null && screen <= 10; screen++) {
            // setup() takes the activity through create, start, postCreate and resume, so its
            // views are laid out before drawing.
            Activity activity = Robolectric.buildActivity(classOf(intent), intent).setup().get();
            // Runs tasks posted with delays of up to 2.5 s, such as a splash delay that starts the
            // next screen.
            TestApp.idleFor(2500);
            // Names files by order and class, for example 1-SplashActivity.png, so the pictures
            // sort in the order they were visited.
            save(activity, new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"));
            // Takes the earliest start request not yet taken; it is null when the screen started
            // nothing, and that ends the loop.
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // Relies on the intent naming an explicit component; the class is loaded by name so
            // Robolectric can build it.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void save(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the size the decor view got at layout; Bitmap.createBitmap rejects a
        // width or height of 0.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Under the NATIVE graphics mode set on the class, drawing produces real pixels instead of
        // an empty image.
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file);
    }
}
