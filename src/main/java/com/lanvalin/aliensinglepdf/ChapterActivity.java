/*
 * Shows the book picked on the shelf, reading its cover link, title and description from the
 * static fields BookAdapter fills, so it must start only after a card has set them. Its chapters
 * come from the bundled data's "chapters" object, keyed by BookAdapter.bookid (for example "2"),
 * and each entry becomes a Chapter handed to ChapterAdapter for a vertical list.
 */
package com.lanvalin.aliensinglepdf;

import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvalin.aliensinglepdf.adapter.BookAdapter;
import com.lanvalin.aliensinglepdf.adapter.ChapterAdapter;
import com.lanvalin.aliensinglepdf.model.Chapter;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The chosen book (BookAdapter's static fields): its cover, title, description and chapters.
 */
public class ChapterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter);

        ImageView imgCover = findViewById(R.id.imgCover);
        // Picasso loads the cover asynchronously, so the screen appears before the image does.
        Picasso.get().load(BookAdapter.imgLink).into(imgCover);
        TextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(BookAdapter.title_book);
        TextView txtDesc = findViewById(R.id.txtDesc);
        txtDesc.setText(BookAdapter.short_des);

        ArrayList<Chapter> chapters = new ArrayList<>();
        try {
            // A missing key makes getJSONObject or getJSONArray throw, which the catch below turns
            // into an empty list.
            JSONArray data = HomeActivity.readData(this).getJSONObject("chapters").getJSONArray(BookAdapter.bookid);
            for (int i = 0; i < data.length(); i++) {
                JSONObject c = data.getJSONObject(i);
                chapters.add(new Chapter(c.getString("title"), c.getString("content")));
            }
        } catch (Exception e) {
            // Concatenating with "" turns a null exception message into the text "null" before it
            // reaches Log.e.
            Log.e("ChapterActivity", "" + e.getMessage());
        }

        RecyclerView recChapter = findViewById(R.id.recChapter);
        recChapter.setLayoutManager(new LinearLayoutManager(this));
        recChapter.setAdapter(new ChapterAdapter(this, chapters));
    }
}
