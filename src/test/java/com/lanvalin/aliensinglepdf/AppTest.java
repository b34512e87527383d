/*
 * Drives the app in Robolectric from HomeActivity, tapping views as a user would and checking what
 * the app shows, starts, logs and writes. Ad calls are seen only as "AlienAds" log lines, through
 * adCalls. The helpers build on each other: chooseBook opens a book, tapChapter starts a chapter's
 * reader, and openReader waits for a page. waitFor lets background work such as downloads finish,
 * and printing runs through a shadow that captures the print adapter and a spool helper that plays
 * the spooler's part.
 */
package com.lanvalin.aliensinglepdf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintJob;
import android.print.PrintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvalin.aliensinglepdf.adapter.BookAdapter;
import com.lanvalin.aliensinglepdf.adapter.ChapterAdapter;
import com.lanvalin.aliensinglepdf.config.SettingsAlien;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/** The app's jobs, each run the way a user reaches it: from the shelf, through taps. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * A relative path, so tests must run with the module root as the working directory; used to
     * compare copies and printouts with the bundled originals byte for byte.
     */
    private static final File ASSETS = new File("src/main/assets");

    @Before
    public void setUp() {
        // Picasso.get() takes its context from this provider, so without it ChapterActivity's
        // cover load would fail.
        Robolectric.setupContentProvider(PicassoProvider.class);
        // SettingsAlien fields are static and outlive a test in the same JVM, so tests that change
        // them are reset here.
        SettingsAlien.SELECT_MAIN_ADS = "ADMOB";
        SettingsAlien.SWITCH_BANNER_NATIVES = "1";
    }

    @Test
    public void homeShowsEveryBookAndCopiesTheBundledPdfs() throws Exception {
        Robolectric.buildActivity(HomeActivity.class).setup();

        // Three cards because the bundled books.json holds three books; changing that asset
        // changes this count.
        assertEquals(3, HomeActivity.recBook.getAdapter().getItemCount());
        assertTrue(HomeActivity.recBook.getLayoutManager() == HomeActivity.fanLayoutManager);
        assertTrue(HomeActivity.recBook.getChildAt(0).findViewById(R.id.imgBook) != null);
        assertArrayEquals(Files.readAllBytes(new File(ASSETS, "book1.pdf").toPath()),
                Files.readAllBytes(new File(HomeActivity.dir, "book1.pdf").toPath()));
        assertTrue(new File(HomeActivity.dir, "book2.pdf").exists());
    }

    @Test
    public void firstTapSelectsACardAndTheSecondOpensItsBook() {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        // In the fan layout the first click on an unselected card only selects it: nothing starts
        // and no ad is logged.
        HomeActivity.fanLayoutManager.findViewByPosition(1).performClick();
        idle();
        assertEquals(1, HomeActivity.fanLayoutManager.getSelectedItemPosition());
        assertNull(shadowOf(home).getNextStartedActivity());
        assertTrue(ShadowLog.getLogsForTag("AlienAds").isEmpty());

        // The second click on the selected card opens ChapterActivity and, with ADMOB as the
        // network, shows an Admob interstitial for the "main-interstitial" unit.
        HomeActivity.fanLayoutManager.findViewByPosition(1).performClick();
        idle();
        assertEquals(ChapterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Garden of Small Things", BookAdapter.title_book);
        assertEquals("Notes on what grows between the stones.", BookAdapter.short_des);
        assertEquals("file:///android_asset/cover2.png", BookAdapter.imgLink);
        assertEquals("book2.pdf", BookAdapter.urlPDF);
        // Position 1 on the shelf has id 2 in the data, which becomes the key "2".
        assertEquals("2", BookAdapter.bookid);
        assertEquals(List.of("ShowIntertitialAdmob main-interstitial"), adCalls());
    }

    @Test
    public void chapterScreenShowsTheChosenBookAndItsChapters() {
        Activity chapters = chooseBook(0);

        assertEquals("The Quiet Orbit", ((TextView) chapters.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals("A short tale of a moon that keeps to itself.", ((TextView) chapters.findViewById(R.id.txtDesc)).getText().toString());
        RecyclerView rows = chapters.findViewById(R.id.recChapter);
        assertEquals(3, rows.getAdapter().getItemCount());
        // Child 2 is the third chapter row, since all three rows are laid out.
        assertEquals("The Return", ((TextView) rows.getChildAt(2).findViewById(R.id.txtBab)).getText().toString());
    }

    @Test
    public void tappingAChapterOpensTheReaderAtItsPage() {
        // Choosing a different network changes which interstitial method is called;
        // "APPLOVIN-M-NB" leads to the ApplovinMax call.
        SettingsAlien.SELECT_MAIN_ADS = "APPLOVIN-M-NB";
        Activity chapters = chooseBook(0);
        // Clears the ad call logged while choosing the book, so only the chapter tap's call
        // remains.
        ShadowLog.clear();

        Intent reader = tapChapter(chapters, 2);

        // The third row opens page 3.
        assertEquals(3, ChapterAdapter.pageno);
        assertEquals(Viewctivity.class.getName(), reader.getComponent().getClassName());
        assertEquals(List.of("ShowIntertitialApplovinMax main-interstitial"), adCalls());
    }

    @Test
    public void anUnknownNetworkShowsNoAdAndEveryScreenStillOpens() {
        // A name that matches no network leads to no ad call at all.
        SettingsAlien.SELECT_MAIN_ADS = "NONE";

        Activity reader = openReader(0, 1);

        // Book 0, chapter row 1 opens page 2 of a 4-page PDF, shown as "Page: n/total".
        assertEquals("Page: 2/4", ((TextView) reader.findViewById(R.id.txtPage)).getText().toString());
        assertTrue(adCalls().isEmpty());
    }

    @Test
    public void readerOpensABundledBookAtTheChaptersPage() {
        Activity reader = openReader(1, 1);

        // Book 1 has 3 pages, and its chapter row 1 opens the last one.
        assertEquals("Page: 3/3", ((TextView) reader.findViewById(R.id.txtPage)).getText().toString());
    }

    @Test
    public void theReadersAdSlotTakesABannerOrANative() {
        openReader(0, 0);
        assertTrue(adCalls().contains("SmallBannerAdmob main-banner"));

        ShadowLog.clear();
        // "0" switches the reader's ad slot from the banner to the native call.
        SettingsAlien.SWITCH_BANNER_NATIVES = "0";
        openReader(0, 0);
        assertTrue(adCalls().contains("SmallNativeAdmob main-native"));
        assertFalse(adCalls().contains("SmallBannerAdmob main-banner"));
    }

    @Test
    public void remoteBookIsDownloadedOnceThenReadFromItsCopy() throws Exception {
        byte[] pdf = Files.readAllBytes(new File(ASSETS, "book1.pdf").toPath());
        AtomicInteger requests = new AtomicInteger();
        // While true, every request sends half the PDF and then fails, to act like a dropped
        // connection.
        AtomicBoolean dropHalfway = new AtomicBoolean(true);
        // Port 0 on the loopback address lets the system pick a free port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/remote.pdf", exchange -> {
            requests.incrementAndGet();
            if (dropHalfway.get()) {
                // Length 0 starts a chunked response of unknown length, so the client sees the
                // body cut off when the handler throws.
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(pdf, 0, pdf.length / 2);
                exchange.getResponseBody().flush();
                throw new IOException("the network dropped");
            }
            exchange.sendResponseHeaders(200, pdf.length);
            exchange.getResponseBody().write(pdf);
            exchange.close();
        });
        server.start();
        try {
            Activity chapters = chooseBook(2);
            // Set after the book is chosen, so the reader downloads from this local server instead
            // of the book's own address.
            BookAdapter.urlPDF = "http://127.0.0.1:" + server.getAddress().getPort() + "/remote.pdf";
            Intent open = tapChapter(chapters, 1);
            // The copy is named after the book's title with ".pdf".
            File copy = new File(HomeActivity.dir, "Letters from the Far Shelf.pdf");

            Robolectric.buildActivity(Viewctivity.class, open).setup();
            // The progress dialog closes once the broken download ends.
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
            // A failed download leaves no file behind, so the next open downloads again.
            assertFalse(copy.exists());

            dropHalfway.set(false);
            Activity reader = Robolectric.buildActivity(Viewctivity.class, open).setup().get();
            assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
            TextView txtPage = reader.findViewById(R.id.txtPage);
            waitFor(() -> "Page: 2/4".contentEquals(txtPage.getText()));
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertArrayEquals(pdf, Files.readAllBytes(copy.toPath()));

            // Requests so far; a later open that reads the copy must not add any.
            int downloadRequests = requests.get();
            Activity again = Robolectric.buildActivity(Viewctivity.class, open).setup().get();
            TextView againPage = again.findViewById(R.id.txtPage);
            waitFor(() -> againPage.getText().length() > 0);
            assertEquals("Page: 2/4", againPage.getText().toString());
            assertEquals(downloadRequests, requests.get());
        } finally {
            // stop(0) closes the server at once, even when an assertion failed.
            server.stop(0);
        }
    }

    @Test
    @Config(shadows = SpoolerlessPrintManager.class)
    public void printWritesTheBooksBytesAndFailsForAMissingFile() throws Exception {
        Activity reader = openReader(0, 0);
        // The print button is taken as the second child of txtPage's parent, so a change to that
        // layout's order breaks this lookup.
        View printButton = ((ViewGroup) reader.findViewById(R.id.txtPage).getParent()).getChildAt(1);

        printButton.performClick();
        List<String> results = spool(SpoolerlessPrintManager.adapter);
        // The layout reports the document under its file name.
        assertEquals(List.of("layout book1.pdf", "written"), results);
        assertArrayEquals(Files.readAllBytes(new File(ASSETS, "book1.pdf").toPath()),
                Files.readAllBytes(new File(reader.getFilesDir(), "spooled.pdf").toPath()));

        // Deleting the copy makes the adapter's FileInputStream fail, so the second result is the
        // failure.
        new File(HomeActivity.dir, "book1.pdf").delete();
        printButton.performClick();
        assertEquals("write failed", spool(SpoolerlessPrintManager.adapter).get(1));
    }

    /** Robolectric has no print spooler: this keeps the adapter that the app hands to print. */
    @Implements(PrintManager.class)
    public static class SpoolerlessPrintManager {
        /**
         * Static, so it holds only the adapter from the latest print call.
         */
        static PrintDocumentAdapter adapter;

        @Implementation
        protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
            adapter = documentAdapter;
            // No spooler means no job to return.
            return null;
        }
    }

    /** The spooler's part: lays the document out, then has it written into a file. */
    private static List<String> spool(PrintDocumentAdapter adapter) throws Exception {
        List<String> results = new ArrayList<>();
        // Null old attributes act like a first layout; the callback's other methods keep their
        // defaults.
        adapter.onLayout(null, new PrintAttributes.Builder().build(), new CancellationSignal(),
                new PrintDocumentAdapter.LayoutResultCallback() {
                    @Override
                    public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                        results.add("layout " + info.getName());
                    }
                }, null);
        // HomeActivity.dir is the app's files folder, which is why the test reads this file back
        // through getFilesDir.
        File out = new File(HomeActivity.dir, "spooled.pdf");
        // MODE_TRUNCATE makes the second spool overwrite the first printout.
        try (ParcelFileDescriptor destination = ParcelFileDescriptor.open(out,
                ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_CREATE | ParcelFileDescriptor.MODE_TRUNCATE)) {
            // PdfDocumentAdapter writes synchronously, so results are complete when this call
            // returns.
            adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, destination, new CancellationSignal(),
                    new PrintDocumentAdapter.WriteResultCallback() {
                        @Override
                        public void onWriteFinished(PageRange[] pages) {
                            results.add("written");
                        }

                        @Override
                        public void onWriteFailed(CharSequence error) {
                            results.add("write failed");
                        }
                    });
        }
        return results;
    }

    /** From the launcher: the card at position is tapped twice, and the chapter screen it starts opens. */
    private static Activity chooseBook(int position) {
        Activity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The card's view has to be laid out first, since findViewByPosition returns null for a
        // position that is not.
        HomeActivity.recBook.scrollToPosition(position);
        idle();
        HomeActivity.fanLayoutManager.findViewByPosition(position).performClick();
        idle();
        HomeActivity.fanLayoutManager.findViewByPosition(position).performClick();
        idle();
        // Robolectric records the started intent but does not launch it, so the chapter screen is
        // built from that intent here.
        return Robolectric.buildActivity(ChapterActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    private static Intent tapChapter(Activity chapters, int row) {
        RecyclerView rows = chapters.findViewById(R.id.recChapter);
        // The child index equals the row's position only while every row is laid out from the top.
        rows.getChildAt(row).performClick();
        // Null if the tap started nothing.
        return shadowOf(chapters).getNextStartedActivity();
    }

    /** Opens the reader on a chapter of a bundled book and waits until it shows a page. */
    private static Activity openReader(int book, int chapter) {
        Intent open = tapChapter(chooseBook(book), chapter);
        Activity reader = Robolectric.buildActivity(Viewctivity.class, open).setup().get();
        TextView txtPage = reader.findViewById(R.id.txtPage);
        // The page text is filled in asynchronously, so an empty text means the reader has not
        // rendered yet.
        waitFor(() -> txtPage.getText().length() > 0);
        return reader;
    }

    private static List<String> adCalls() {
        List<String> calls = new ArrayList<>();
        // The ad stubs log each call as its method name, a space and its unit id.
        ShadowLog.getLogsForTag("AlienAds").forEach(item -> calls.add(item.msg));
        return calls;
    }

    private static void idle() {
        // Runs the main-thread tasks due within the next second of Robolectric's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of 10 ms, about 5 seconds; it then returns without failing, and the
        // caller's assertions report the timeout.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling after each sleep lets results that background threads post to the main thread
            // run.
            idle();
        }
    }
}
