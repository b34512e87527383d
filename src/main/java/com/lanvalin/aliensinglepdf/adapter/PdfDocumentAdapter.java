/*
 * Hands an existing PDF file to Android's print framework unchanged. The framework calls onLayout
 * first, which reports only the file's name and an unknown page count, and then onWrite, which
 * streams the file's bytes into the spooler's descriptor through HomeActivity.copy.
 */
package com.lanvalin.aliensinglepdf.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import com.lanvalin.aliensinglepdf.HomeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Prints a PDF file as it is: the layout step names the document, the write step copies its bytes.
 */
public class PdfDocumentAdapter extends PrintDocumentAdapter {

    /**
     * Opened only in onWrite, so the file must still exist when printing writes, not when the
     * adapter is made.
     */
    private final String path;

    public PdfDocumentAdapter(Context context, String path) {
        this.path = path;
    }

    @Override
    public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes,
                         CancellationSignal cancellationSignal, LayoutResultCallback callback, Bundle extras) {
        // Cancellation is checked only here, before any document info is built.
        if (cancellationSignal.isCanceled()) {
            callback.onLayoutCancelled();
            return;
        }
        PrintDocumentInfo info = new PrintDocumentInfo.Builder(new File(path).getName())
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
                .build();
        // The changed flag is the inverse of equality, so on a first layout with null old
        // attributes, equals(null) is false and changed is true.
        callback.onLayoutFinished(info, !newAttributes.equals(oldAttributes));
    }

    @Override
    public void onWrite(PageRange[] pages, ParcelFileDescriptor destination,
                        CancellationSignal cancellationSignal, WriteResultCallback callback) {
        // A missing file throws FileNotFoundException here, which reaches onWriteFailed with its
        // message.
        try (InputStream input = new FileInputStream(path);
             OutputStream output = new FileOutputStream(destination.getFileDescriptor())) {
            HomeActivity.copy(input, output);
            // All pages are reported whatever range was asked for, since the whole file is copied.
            callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
        } catch (Exception e) {
            callback.onWriteFailed(e.getMessage());
        }
    }
}
