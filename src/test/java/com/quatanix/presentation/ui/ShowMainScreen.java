package com.quatanix.presentation.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import accountserver.AccountServer;

import backend.BackendServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stand-in servers, opens the main screen from DtApplication,
 * prints its texts and saves it as target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ShowMainScreen {
    @Test
    public void show() throws Exception {
        // The backend and account-server stand-ins on loopback, where the app's settings point
        // (the application starts with the main screen).
        BackendServer backend = new BackendServer().start(0);
        AccountServer accounts = new AccountServer();
        // Set before the activity build loads the application, which reads these addresses when it
        // starts.
        System.setProperty("backend.address", "127.0.0.1:" + backend.port());
        System.setProperty("account.address", accounts.address());
        try {
            show(Robolectric.buildActivity(MainActivity.class).setup().get());
        } finally {
            // Koin is stopped and the servers closed even when drawing fails, so a failed run
            // leaves no open ports or container behind.
            GlobalContext.INSTANCE.stopKoin();
            accounts.close();
            backend.stop();
        }
    }

    private static void show(MainActivity activity) throws Exception {
        // Idles so that layout and posted work finish before the view is printed and drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        print(root);
        // Sized from the decor view as laid out by setup; a zero width or height makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // target/ must already exist, since FileOutputStream does not create directories.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // The quality of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved target/main-screen.png");
    }

    private static void print(View view) {
        // Only visible text views are printed, and groups are walked depth first in child order.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
