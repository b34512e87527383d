package com.lanvalin.aliensinglepdf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.lanvalin.aliensinglepdf.adapter.BookAdapter;
import com.lanvalin.aliensinglepdf.model.Book;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start, not a test: Robolectric, the app's host here, opens the manifest's launcher
 * activity as Android does after a tap on the app's icon, and the cards of the shelf are printed.
 * Run it with the README's start command; `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Robolectric starts no content providers, and Picasso.get() needs the context that
        // PicassoProvider supplies.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher is taken from the manifest, so a change of launcher activity needs no
        // change here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs the activity through create, start and resume, as a real launch would.
        Robolectric.buildActivity(launcher, launch).setup();

        System.out.println("Started " + launcher.getSimpleName() + "; the shelf shows:");
        for (int i = 0; i < HomeActivity.recBook.getAdapter().getItemCount(); i++) {
            // The count comes from the adapter but the books from the static mFilteredList, so
            // both must hold the same items in the same order.
            Book book = BookAdapter.mFilteredList.get(i);
            System.out.println("card " + (i + 1) + ": " + book.getBookname() + " (cover " + book.getImagePDF() + ")");
        }
    }
}
