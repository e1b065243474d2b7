/*
 * Finds the manifest's launcher activity through the package manager and brings it up with
 * Robolectric. It then gives the window a 1080x1920 size, because there is no real screen to
 * measure it. The same size is used to prune the text walk and to size the picture, which needs
 * the class's native graphics mode to hold real pixels.
 */
package soltelin.zimgrseven;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app as tapping its icon does: the manifest's launcher activity. Prints the texts its
 * screen shows and draws the screen into target/start-screen.png. Run by the README's start
 * command (`mvn -B -ntp test -Dtest=StartApp`); the test suite does not include it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // Returns null if the manifest declares no launcher activity, and the getComponent() call
        // below then throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() runs create, start and resume, so the screen is filled in as it would be on
        // launch.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        printTexts(root, 0);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If there is no target folder there,
        // FileOutputStream throws.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath());
    }

    /**
     * left is the view's x position on screen. Each child adds its own left and subtracts the
     * parent's horizontal scroll. For example, a pager page at left 1080 fails the left >= 1080
     * test, so neither it nor its children are printed.
     */
    private static void printTexts(View view, int left) {
        // Views left or right of the screen, such as the pager's next page, are not shown.
        if (view.getVisibility() != View.VISIBLE || left >= 1080 || left + view.getWidth() <= 0) {
            return;
        }
        // Buttons and other TextView subclasses are printed too. Empty texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                printTexts(child, left - view.getScrollX() + child.getLeft());
            }
        }
    }
}
