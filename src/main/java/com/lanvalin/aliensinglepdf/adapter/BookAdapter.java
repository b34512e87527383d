/*
 * Shows each book's cover in a RecyclerView whose fan-style layout manager is held in
 * HomeActivity, and opens a book only on a second tap. A tap on a cover that is not the selected
 * one just switches the fan to it. A tap on the selected cover straightens it, and when that
 * animation ends the book's image link, short description, title, PDF URL and id are copied into
 * public static fields, ChapterActivity is started and an interstitial ad is requested through
 * AliendroidIntertitial. The ad call that runs is picked by the string in
 * SettingsAlien.SELECT_MAIN_ADS, and every call gets the adapter's context cast to Activity plus
 * the backup-ad, main and backup interstitial and interval settings. The book list is also held in
 * static fields, so it is shared by all instances of the adapter.
 */
package com.lanvalin.aliensinglepdf.adapter;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.lanvalin.aliensinglepdf.ChapterActivity;
import com.lanvalin.aliensinglepdf.HomeActivity;
import com.lanvalin.aliensinglepdf.R;
import com.lanvalin.aliensinglepdf.config.SettingsAlien;
import com.lanvalin.aliensinglepdf.model.Book;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BookAdapter extends RecyclerView.Adapter<BookAdapter.PostViewHolder>{

    private final Context context;
    /**
     * Static, so whichever adapter was built last decides the list for every instance; after
     * construction both list fields point to the same ArrayList object.
     */
    public static ArrayList<Book> items;
    /**
     * Binding and item counting read only this list, not items, so this reference is the one that
     * decides what is shown.
     */
    public static ArrayList<Book> mFilteredList;
    // Details of the book that was opened last
    public static String urlPDF;
    public static String imgLink;
    public static String short_des;
    public static String title_book;

    /**
     * Holds the book id as text, for example an id of 7 is stored as "7".
     */
    public static String bookid;



    /**
     * The context must be an Activity, because the click handler casts it to Activity for every ad
     * call; any other Context type fails with ClassCastException when a book is opened.
     */
    public BookAdapter(Context context,
                       ArrayList<Book> items){
        this.context=context;
        // Writing the static fields through this still replaces them for the whole class.
        this.items=items;
        this.mFilteredList=items;

    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_book,parent,false);

        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PostViewHolder holder,  int position) {
        // Position indexes mFilteredList, so it must stay within that list's size as reported by
        // getItemCount.
        final Book item = mFilteredList.get(position);
        // Picasso loads the cover image in the background and puts it into the ImageView when it
        // arrives.
        Picasso.get().load(item.getImagePDF()).into(holder.coverBook);
        holder.clickPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The position captured here is the one from this bind. Example: if item 2 is
                // selected and item 4 is tapped, the fan switches to 4 and nothing opens; a second
                // tap on 4 then takes the else branch.
                if (HomeActivity.fanLayoutManager.getSelectedItemPosition() != position) {
                    HomeActivity.fanLayoutManager.switchItem(HomeActivity.recBook, position);
                } else {
                    // The book opens only in the end callback, after the selected cover has
                    // straightened; the start, cancel and repeat callbacks do nothing.
                    HomeActivity.fanLayoutManager.straightenSelectedItem(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // Each opened book overwrites all five static detail fields, so they
                            // always describe the last book that finished this animation.
                            imgLink=item.getImagePDF();
                            short_des=item.getShort_description();
                            title_book=item.getBookname();
                            urlPDF=item.getUrlPDF();
                            bookid = String.valueOf(item.getId());

                            // The chapter screen is started before the ad switch runs, so it opens
                            // even when no case matches.
                            Intent intent = new Intent(BookAdapter.this.context, ChapterActivity.class);
                            BookAdapter.this.context.startActivity(intent);


                            // A null SELECT_MAIN_ADS throws NullPointerException here, since a
                            // switch on a String calls its hashCode; a string that matches no case
                            // shows no ad.
                            switch (SettingsAlien.SELECT_MAIN_ADS) {
                                //ADMOB..........................

                                case "ADMOB":
                                    // This case alone also passes the five HIGH_PAYING_KEYWORD
                                    // settings; every other case passes only the activity, backup
                                    // choice, main and backup interstitial settings and interval.
                                    AliendroidIntertitial.ShowIntertitialAdmob((Activity) BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL,
                                            SettingsAlien.HIGH_PAYING_KEYWORD1,
                                            SettingsAlien.HIGH_PAYING_KEYWORD2,
                                            SettingsAlien.HIGH_PAYING_KEYWORD3,
                                            SettingsAlien.HIGH_PAYING_KEYWORD4,
                                            SettingsAlien.HIGH_PAYING_KEYWORD5);
                                    break;
                                //APPLOVIN..........................

                                case "APPLOVIN-D":
                                // Both strings in this group fall through to the same call.
                                case "APPLOVIN-D-NB" :
                                    AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;

                                case "APPLOVIN-M":
                                // As with the group above, both strings share one call.
                                case "APPLOVIN-M-NB" :
                                    AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;


                                //IRONSOURCE..........................

                                case "IRON":
                                    AliendroidIntertitial.ShowIntertitialIron((Activity)  BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;

                                //MOPUB.........................

                                case "MOPUB":
                                    AliendroidIntertitial.ShowIntertitialMopub((Activity)  BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;
                                //STARTAPP..........................

                                case "STARTAPP":
                                    AliendroidIntertitial.ShowIntertitialSartApp((Activity)  BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;
                                //FAN..........................

                                case "FACEBOOK":
                                    AliendroidIntertitial.ShowIntertitialFAN((Activity)  BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;

                                //GOOGLE ADS..........................

                                case "GOOGLE-ADS":
                                    AliendroidIntertitial.ShowIntertitialGoogleAds((Activity)  BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;

                                //UNITY..........................

                                case "UNITY":
                                    AliendroidIntertitial.ShowIntertitialUnity((Activity)  BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;

                                //ALIEN-V..........................

                                case "ALIEN-V":
                                    AliendroidIntertitial.ShowIntertitialAlienView((Activity) BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;

                                //ALIEN-M..........................

                                case "ALIEN-M":
                                    AliendroidIntertitial.ShowIntertitialAlienMediation((Activity) BookAdapter.this.context,
                                            SettingsAlien.SELECT_BACKUP_ADS,
                                            SettingsAlien.MAIN_ADS_INTERTITIAL,
                                            SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                            SettingsAlien.INTERVAL);
                                    break;



                            }
                        }



                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }


                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                }
            }
        });



    }

    @Override
    public int getItemCount() {
        // With a null list the RecyclerView sees zero items and never calls onBindViewHolder.
        if (mFilteredList == null){
            return  0;
        }
        return mFilteredList.size();
    }

    /**
     * Inner, not static, so each holder keeps a reference to its adapter; it caches the clickable
     * card and the cover image so binding needs no lookups.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder{

        CardView clickPDF;
        ImageView coverBook;


        public PostViewHolder(View itemView){
            super(itemView);

            // These ids must exist in list_book, or findViewById returns null and binding fails.
            clickPDF = itemView.findViewById(R.id.clickPDF);
            coverBook = itemView.findViewById(R.id.imgBook);

        }

    }

}
