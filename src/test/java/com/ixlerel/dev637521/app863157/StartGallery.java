/*
 * Finds the launcher activity through the package manager instead of naming it, and runs it
 * through setup. It waits until every grid item shows a thumbnail, and only then prints the title
 * and count and draws the window into a PNG.
 */
package com.ixlerel.dev637521.app863157;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.util.concurrent.Callable;

/**
 * The app's start, on Android under Robolectric: launches the manifest's launcher activity, prints
 * its title and the thumbnails its grid shows, and writes a screenshot to target/screen.png.
 * Run it with: mvn -B test -Dtest=StartGallery
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGallery {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest's launcher entry, so the test follows whatever
        // activity is declared there.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        final RecyclerView grid = activity.findViewById(R.id.recycler);
        Screens.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only laid-out children are counted, so a grid with more items than fit on screen
                // would wait out the full timeout.
                return shownThumbnails(grid) == grid.getAdapter().getItemCount();
            }
        });
        System.out.println("Title: " + activity.getTitle());
        System.out.println("Thumbnails shown: " + shownThumbnails(grid));

        View screen = activity.getWindow().getDecorView();
        // Native graphics mode, set on the class, makes draw paint real pixels into this bitmap.
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The path is relative to the working directory, which is the project root under Maven.
        FileOutputStream out = new FileOutputStream("target/screen.png");
        shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.out.println("Screenshot: target/screen.png");
    }

    private static int shownThumbnails(RecyclerView grid) {
        int shown = 0;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // A child counts as shown once its thumbnail ImageView has a drawable.
            if (((ImageView) grid.getChildAt(i).findViewById(R.id.thumbnail)).getDrawable() != null) {
                shown++;
            }
        }
        return shown;
    }

}
