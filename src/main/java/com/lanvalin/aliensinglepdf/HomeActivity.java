package com.lanvalin.aliensinglepdf;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cleveroad.fanlayoutmanager.FanLayoutManager;
import com.lanvalin.aliensinglepdf.adapter.BookAdapter;
import com.lanvalin.aliensinglepdf.model.Book;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * The shelf: shows every book of the bundled data as a card, and puts the bundled PDFs into dir.
 */
public class HomeActivity extends AppCompatActivity {

    // Folder that holds the bundled PDFs and the downloaded copies of remote books
    public static String dir;
    /**
     * These are static and each onCreate overwrites them, so they point at the latest shelf.
     */
    public static FanLayoutManager fanLayoutManager;
    public static RecyclerView recBook;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Set before the copy loop below, which writes into this folder.
        dir = getFilesDir().getPath();

        ArrayList<Book> books = new ArrayList<>();
        // One bad entry or failed copy ends the whole loop. Books after it are left off the shelf,
        // and the ones before it are still shown.
        try {
            JSONArray data = readData(this).getJSONArray("books");
            for (int i = 0; i < data.length(); i++) {
                JSONObject b = data.getJSONObject(i);
                // The id is read as an int here, while ChapterActivity looks up chapters by the id
                // as text.
                Book book = new Book(b.getInt("id"), b.getString("bookname"),
                        b.getString("short_description"), b.getString("imagePDF"), b.getString("urlPDF"));
                books.add(book);
                // A bundled book is a file name in the assets; a remote one is downloaded by the reader.
                File pdf = new File(dir, book.getUrlPDF());
                // A bundled PDF is copied only when its file is missing, so an existing copy is
                // never replaced, even by a changed asset.
                if (!book.getUrlPDF().startsWith("http") && !pdf.exists()) {
                    try (InputStream input = getAssets().open(book.getUrlPDF());
                         OutputStream output = new FileOutputStream(pdf)) {
                        copy(input, output);
                    }
                }
            }
        } catch (Exception e) {
            Log.e("HomeActivity", "" + e.getMessage());
        }

        recBook = findViewById(R.id.recBook);
        fanLayoutManager = new FanLayoutManager(this);
        recBook.setLayoutManager(fanLayoutManager);
        recBook.setAdapter(new BookAdapter(this, books));
    }

    /**
     * The bundled data: "books", and under "chapters" each book's chapters by its id as text.
     */
    public static JSONObject readData(Context context) throws IOException, JSONException {
        // The whole asset is read and parsed again on every call, as UTF-8.
        try (InputStream input = context.getAssets().open("books.json")) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            copy(input, output);
            return new JSONObject(output.toString("UTF-8"));
        }
    }

    /**
     * Neither stream is closed here; the caller owns both. Only count bytes are written per read:
     * 20000 bytes go out as 8192, 8192 and 3616.
     */
    public static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] data = new byte[8192];
        int count;
        while ((count = input.read(data)) != -1) {
            output.write(data, 0, count);
        }
    }
}
