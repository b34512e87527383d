/*
 * Shows one book as a PDF inside this screen, with an ad slot above it and a page counter that
 * follows scrolling. onCreate fills the ad slot from the SettingsAlien choices, then picks the
 * file: an http address is downloaded once to HomeActivity.dir plus BookAdapter.title_book plus
 * ".pdf", and any other value is read as a file name under HomeActivity.dir. The download runs in
 * DownloadFileFromURL, which shows the progress dialog built by onCreateDialog and loads the saved
 * file when it ends. The book, its address and its start page come from static fields of
 * BookAdapter, ChapterAdapter and HomeActivity, which must be set before this screen opens, and
 * PRINTPDF sends the same file to the system print service.
 */
package com.lanvalin.aliensinglepdf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.aliendroid.alienads.AliendroidBanner;
import com.aliendroid.alienads.AliendroidIntertitial;
import com.aliendroid.alienads.AliendroidNative;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.lanvalin.aliensinglepdf.adapter.BookAdapter;
import com.lanvalin.aliensinglepdf.adapter.ChapterAdapter;
import com.lanvalin.aliensinglepdf.adapter.PdfDocumentAdapter;
import com.lanvalin.aliensinglepdf.config.SettingsAlien;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class Viewctivity extends AppCompatActivity implements
        OnPageChangeListener, OnLoadCompleteListener,
        OnPageErrorListener {

    /**
     * Filled in onCreate and loaded again by the download task once the file is saved.
     */
    public PDFView pdfView;

    /**
     * Only created by onCreateDialog, so onProgressUpdate relies on showDialog having run in
     * onPreExecute first.
     */
    private ProgressDialog pDialog;

    /**
     * Cache path of a downloaded book; if it exists the http address is not fetched again, and the
     * task deletes it when a download fails.
     */
    File checkPDF;

    /**
     * Dialog id passed to showDialog and dismissDialog and matched in onCreateDialog.
     */
    public static final int progress_bar_type = 0;

    // Page indicator
    TextView txtPage;

    /**
     * Running byte count for the progress bar; as a long, total * 100 stays exact past about 21
     * MB, where an int would overflow.
     */
    private long total = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        RelativeLayout layAdsbanner = findViewById(R.id.layAds);
        // A value that matches no case leaves the ad slot empty; the two "-NB" cases only preload
        // an interstitial and place nothing in layAdsbanner.
        switch (SettingsAlien.SELECT_MAIN_ADS) {
            case "ADMOB":
                // SWITCH_BANNER_NATIVES set to "1" selects a small banner, and any other value
                // selects a small native ad in the same slot.
                if(SettingsAlien.SWITCH_BANNER_NATIVES.equals("1")) {
                    AliendroidBanner.SmallBannerAdmob(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                }else{
                    AliendroidNative.SmallNativeAdmob(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_NATIVES, SettingsAlien.BACKUP_ADS_NATIVES, SettingsAlien.HIGH_PAYING_KEYWORD1, SettingsAlien.HIGH_PAYING_KEYWORD2, SettingsAlien.HIGH_PAYING_KEYWORD3, SettingsAlien.HIGH_PAYING_KEYWORD4, SettingsAlien.HIGH_PAYING_KEYWORD5);
                }
                break;
            case "APPLOVIN-M":
                if(SettingsAlien.SWITCH_BANNER_NATIVES.equals("1")) {
                    AliendroidBanner.SmallBannerApplovinMax(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                }else{
                    AliendroidNative.SmallNativeMax(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_NATIVES, SettingsAlien.BACKUP_ADS_NATIVES);
                }
                break;
            case "APPLOVIN-M-NB":
                AliendroidIntertitial.LoadIntertitialApplovinMax(Viewctivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTERTITIAL, SettingsAlien.BACKUP_ADS_INTERTITIAL);
                break;
            case "APPLOVIN-D":
                AliendroidBanner.SmallBannerApplovinDis(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "APPLOVIN-D-NB":
                AliendroidIntertitial.LoadIntertitialApplovinDis(Viewctivity.this, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_INTERTITIAL, SettingsAlien.BACKUP_ADS_INTERTITIAL);
                break;
            case "MOPUB":
                AliendroidBanner.SmallBannerMopub(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "STARTAPP":
                if(SettingsAlien.SWITCH_BANNER_NATIVES.equals("1")) {
                    AliendroidBanner.SmallBannerStartApp(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                }else{
                    AliendroidNative.SmallNativeStartApp(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_NATIVES, SettingsAlien.BACKUP_ADS_NATIVES);
                }
                break;
            case "IRON":
                AliendroidBanner.SmallBannerIron(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "FACEBOOK":
                if(SettingsAlien.SWITCH_BANNER_NATIVES.equals("1")) {
                    AliendroidBanner.SmallBannerFAN(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                }else{
                    AliendroidNative.SmallNativeFan(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_NATIVES, SettingsAlien.BACKUP_ADS_NATIVES);
                }
                break;
            case "UNITY":
                AliendroidBanner.SmallBannerUnity(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "GOOGLE-ADS":
                AliendroidBanner.SmallBannerGoogleAds(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
            case "ALIEN-M":
                if(SettingsAlien.SWITCH_BANNER_NATIVES.equals("1")) {
                    AliendroidBanner.SmallBannerAlienMediation(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                }else{
                    AliendroidNative.SmallNativeAlien(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_NATIVES, SettingsAlien.BACKUP_ADS_NATIVES);
                }
                break;
            case "ALIEN-V":
                AliendroidBanner.SmallBannerAlienView(Viewctivity.this, layAdsbanner, SettingsAlien.SELECT_BACKUP_ADS, SettingsAlien.MAIN_ADS_BANNER, SettingsAlien.BACKUP_ADS_BANNER);
                break;
        }

        pdfView = findViewById(R.id.pdfView);
        // Points at the cached copy a download would write, so its presence decides whether an
        // http book needs fetching.
        checkPDF = new File(HomeActivity.dir + "/" +BookAdapter.title_book + ".pdf");

        if(!checkPDF.exists()) {
            // Missing cache and an http address starts the download; the PDF is only loaded in
            // onPostExecute after the file is written.
            if(BookAdapter.urlPDF.startsWith("http")){
                new DownloadFileFromURL().execute(BookAdapter.urlPDF);
            }else{
                // ChapterAdapter.pageno is the page to open on; pages count from 0, as the +1 in
                // onPageChanged shows.
                pdfView.fromFile(new File(HomeActivity.dir + "/" + BookAdapter.urlPDF))
                        .defaultPage(ChapterAdapter.pageno)
                        .onPageChange(this)
                        .onLoad(this)
                        .onPageError(this)
                        .pageFitPolicy(FitPolicy.BOTH)
                        .load();
            }
        }else{
            // With a cached copy, an http book opens from that copy; a non-http book opens
            // dir/urlPDF in both branches, so the cache check does not change which file it reads.
            if(BookAdapter.urlPDF.startsWith("http")){
            pdfView.fromFile(new File(HomeActivity.dir + "/" + BookAdapter.title_book + ".pdf"))
                    .defaultPage(ChapterAdapter.pageno)
                    .onPageChange(this)
                    .onLoad(this)
                    .onPageError(this)
                    .pageFitPolicy(FitPolicy.BOTH)
                    .load();
            }else{
                pdfView.fromFile(new File(HomeActivity.dir + "/" + BookAdapter.urlPDF))
                        .defaultPage(ChapterAdapter.pageno)
                        .onPageChange(this)
                        .onLoad(this)
                        .onPageError(this)
                        .pageFitPolicy(FitPolicy.BOTH)
                        .load();
            }
        }

        // onPageChanged writes to txtPage, so it has to be set before the first page-change
        // callback arrives.
        txtPage = findViewById(R.id.txtPage);
    }

    /**
     * Needed by OnLoadCompleteListener; the page count is not kept, since onPageChanged receives
     * it on each change.
     */
    @Override
    public void loadComplete(int nbPages) {
    }


    /**
     * Turns the zero-based page into a one-based label; for example page 0 of 12 shows "Page:
     * 1/12".
     */
    @Override
    public void onPageChanged(int page, int pageCount) {
        // Update page indicator
        txtPage.setText("Page: " + (page + 1) + "/" + pageCount);
    }

    /**
     * Needed by OnPageErrorListener; a page that fails to render is ignored here.
     */
    @Override
    public void onPageError(int page, Throwable t) {
    }

    /**
     * Takes a View, the form of a click handler, and chooses the file the same way onCreate does:
     * the cached download for http books, dir/urlPDF otherwise.
     */
    public void PRINTPDF(View view){
        if(BookAdapter.urlPDF.startsWith("http")){
            PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
            // Any exception from building the adapter or starting the print job is logged and
            // shown as a short toast instead of ending the screen.
            try {
                PrintDocumentAdapter printDocumentAdapter = new PdfDocumentAdapter(this,HomeActivity.dir+"/"+ BookAdapter.title_book+".pdf");
                printManager.print("Document", printDocumentAdapter, new PrintAttributes.Builder().build());
            } catch (Exception ex) {
                Log.e("PrintPdf", "" + ex.getMessage());
                Toast.makeText(this,"Can't read pdf file",Toast.LENGTH_SHORT).show();
            }
        }else{
            PrintManager printManager = (PrintManager) this.getSystemService(Context.PRINT_SERVICE);
            try {
                PrintDocumentAdapter printDocumentAdapter = new PdfDocumentAdapter(this,HomeActivity.dir+"/"+ BookAdapter.urlPDF);
                printManager.print("Document", printDocumentAdapter, new PrintAttributes.Builder().build());
            } catch (Exception ex) {
                Log.e("PrintPdf", "" + ex.getMessage());
                Toast.makeText(this,"Can't read pdf file",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case progress_bar_type: // we set this to 0
                // Horizontal with a max of 100, matching the whole percentages sent by
                // publishProgress, and not cancelable, so the user stays on it until onPostExecute
                // dismisses it.
                pDialog = new ProgressDialog(this);
                pDialog.setMessage("Load Data "+ BookAdapter.title_book);
                pDialog.setIndeterminate(false);
                pDialog.setMax(100);
                pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                pDialog.setCancelable(false);
                pDialog.show();
                return pDialog;
            default:
                // Any other id gets no dialog.
                return null;
        }
    }

    /**
     * Runs the download off the UI thread; onPreExecute, onProgressUpdate and onPostExecute run on
     * the UI thread, where they can touch the dialog and the PDFView.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {
        @SuppressWarnings("deprecation")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Calls onCreateDialog with id 0, which creates pDialog before any progress arrives.
            showDialog(progress_bar_type);
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                // Only the first argument is used as the address.
                URL url = new URL(f_url[0]);
                URLConnection conection = url.openConnection();
                conection.connect();
                // The first connection is only used for the length, which is -1 when the server
                // sends none; the bytes come from a second request through url.openStream().
                int lenghtOfFile = conection.getContentLength();
                try (InputStream input = new BufferedInputStream(url.openStream(), 1024);
                     OutputStream output = new FileOutputStream(HomeActivity.dir + "/" + BookAdapter.title_book + ".pdf")) {
                    // Copies in 1024-byte blocks; read returns -1 at the end of the stream, and
                    // each block is counted before it is written.
                    byte data[] = new byte[1024];
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        // The percentage is computed as total bytes read so far times 100, divided by
                        // the content length. For example, 512000 of 1024000 bytes gives 50. A server
                        // that gives no length (-1) leaves the progress where it is.
                        if (lenghtOfFile > 0) publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
            } catch (Exception e) {
                // Any network or file error is logged here, and the streams are closed. The partial
                // file is deleted, so that a later visit downloads the book again. After that, the
                // task returns normally, so onPostExecute still runs.
                Log.e("Error: ", e.getMessage());
                checkPDF.delete();
            }

            // The result is not used; onPostExecute always opens the file at the cache path.
            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Progress travels as a String from publishProgress and is parsed back to a number
            // here.
            pDialog.setProgress(Integer.parseInt(progress[0]));
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(String file_url) {
            // Closes the dialog before loading; after a failed download the delete above has
            // removed the file, so the view is given a path that no longer exists.
            dismissDialog(progress_bar_type);
            pdfView.fromFile(new File(HomeActivity.dir + "/" + BookAdapter.title_book + ".pdf"))
                    .defaultPage(ChapterAdapter.pageno)
                    .onPageChange(Viewctivity.this)
                    .onLoad(Viewctivity.this)
                    .onPageError(Viewctivity.this)
                    .pageFitPolicy(FitPolicy.BOTH)
                    .load();
        }
    }
}
