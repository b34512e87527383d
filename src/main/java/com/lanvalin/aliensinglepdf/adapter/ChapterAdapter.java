/*
 * Lists a book's chapters by title in a RecyclerView and opens the page viewer at the tapped
 * chapter's page. A tap parses the chapter content as a page number, stores it as a zero-based
 * index in the static pageno, starts Viewctivity and then requests an interstitial through
 * AliendroidIntertitial. As in the book list, the ad call is chosen by
 * SettingsAlien.SELECT_MAIN_ADS and gets the context cast to Activity. Unlike the book list, the
 * chapter opens on the first tap, with no animation step.
 */
package com.lanvalin.aliensinglepdf.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliendroid.alienads.AliendroidIntertitial;
import com.lanvalin.aliensinglepdf.R;
import com.lanvalin.aliensinglepdf.Viewctivity;
import com.lanvalin.aliensinglepdf.config.SettingsAlien;
import com.lanvalin.aliensinglepdf.model.Chapter;

import java.util.ArrayList;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.PostViewHolder>{

    private final Context context;
    /**
     * Static and replaced by each new adapter; after construction it is the same ArrayList object
     * as mFilteredList.
     */
    public static ArrayList<Chapter> items;
    public static ArrayList<Chapter> mFilteredList;
    /**
     * Zero-based page index of the chapter tapped last; every tap overwrites it.
     */
    public static int pageno;


    /**
     * The context has to be an Activity because every ad call casts it; any other Context fails
     * with ClassCastException on a tap.
     */
    public ChapterAdapter(Context context,
                          ArrayList<Chapter> items){
        this.context=context;
        this.items=items;
        this.mFilteredList=items;

    }

    @NonNull
    @Override
    public PostViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates list_item without attaching it, leaving that step to RecyclerView.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item,parent,false);

        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final PostViewHolder holder, int position) {
        // Only mFilteredList is read, so its size must match what getItemCount reports.
        final Chapter item = mFilteredList.get(position);
        holder.postTitle.setText(item.getTitle());

        holder.clickPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                    // Chapter content holds its 1-based page number
                    int currentpage = Integer.parseInt(item.getContent());

                    // Turns the 1-based number into a zero-based index, so content "5" gives
                    // pageno 4 and "1" gives 0. Content that is not a whole number makes
                    // Integer.parseInt throw NumberFormatException before anything opens.
                    pageno = currentpage - 1;
                    // The viewer starts before the ad switch, so it opens even when no ad case
                    // matches.
                    Intent intent = new Intent(context, Viewctivity.class);
                    context.startActivity(intent);


                // A null SELECT_MAIN_ADS throws NullPointerException in this switch; an unknown
                // value simply skips the ad.
                switch (SettingsAlien.SELECT_MAIN_ADS) {
                    //ADMOB..........................

                    case "ADMOB":
                        // Only this case also passes the five HIGH_PAYING_KEYWORD settings.
                        AliendroidIntertitial.ShowIntertitialAdmob((Activity) context,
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
                    // Both strings share the call below.
                    case "APPLOVIN-D-NB":
                        AliendroidIntertitial.ShowIntertitialApplovinDis((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;

                    case "APPLOVIN-M":
                    // Both strings share the call below.
                    case "APPLOVIN-M-NB":
                        AliendroidIntertitial.ShowIntertitialApplovinMax((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;

                    //IRONSOURCE..........................

                    case "IRON":
                        AliendroidIntertitial.ShowIntertitialIron((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;

                    //MOPUB.........................

                    case "MOPUB":
                        AliendroidIntertitial.ShowIntertitialMopub((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;
                    //STARTAPP..........................

                    case "STARTAPP":
                        AliendroidIntertitial.ShowIntertitialSartApp((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;
                    //FAN..........................

                    case "FACEBOOK":
                        AliendroidIntertitial.ShowIntertitialFAN((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;

                    //GOOGLE ADS..........................

                    case "GOOGLE-ADS":
                        AliendroidIntertitial.ShowIntertitialGoogleAds((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;

                    //UNITY..........................

                    case "UNITY":
                        AliendroidIntertitial.ShowIntertitialUnity((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;

                    //ALIEN-V..........................

                    case "ALIEN-V":
                        AliendroidIntertitial.ShowIntertitialAlienView((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;

                    //ALIEN-M..........................

                    case "ALIEN-M":
                        AliendroidIntertitial.ShowIntertitialAlienMediation((Activity) context,
                                SettingsAlien.SELECT_BACKUP_ADS,
                                SettingsAlien.MAIN_ADS_INTERTITIAL,
                                SettingsAlien.BACKUP_ADS_INTERTITIAL,
                                SettingsAlien.INTERVAL);
                        break;

                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        if (mFilteredList == null){
            return  0;
        }
        return mFilteredList.size();
    }

    /**
     * Inner class holding the row's clickable layout and its chapter title view.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder{

        LinearLayout clickPDF;
        TextView postTitle;

        public PostViewHolder(View itemView){
            super(itemView);

            // Both ids must exist in list_item, or binding fails with a null view.
            clickPDF = itemView.findViewById(R.id.clickPDF);
            postTitle = itemView.findViewById(R.id.txtBab);

        }

    }

}
