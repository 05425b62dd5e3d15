package vn.zensara.exo_wallpaper;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import vn.zensara.exo_wallpaper.activities.MainActivity;

/**
 * The README's start command (mvn test -Dtest=StartApp), not part of the default test run: starts
 * the app from its launcher activity on the stand-in server, waits for the home grid, then prints
 * the texts on screen and writes a screenshot to target/start-screenshot.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppHost {

    @Test
    public void start() throws Exception {
        MainActivity activity = launch();
        View root = activity.getWindow().getDecorView();
        waitUntil("the home grid", () -> {
            RecyclerView grid = find(root, RecyclerView.class);
            return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
        });
        // Gives Picasso's thumbnails time to arrive and fade in before the picture is taken.
        long end = System.currentTimeMillis() + 1500;
        waitUntil("the thumbnails", () -> System.currentTimeMillis() > end);

        System.out.println("On screen: " + texts(root));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/start-screenshot.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file.getAbsolutePath());
    }
}
