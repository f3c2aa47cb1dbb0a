/*
 * Shows one list of strings, chosen by the launching Intent. A search action lists the titles of
 * the matching news, and tapping one adds it to or removes it from the local favourites. An
 * ID_COMMENT extra lists the replies to that comment, a FAVOURITE extra lists the saved
 * favourites, and any other Intent lists the videos. Each remote loader calls onStart, which shows
 * a loading toast, and then onEnd, which turns the items into rows and passes them to show. The
 * news field is shared between the search callback and the click listener.
 */
package com.teltator.mexicanrecipes;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.teltator.mexicanrecipes.connection.NewsSearchData;
import com.teltator.mexicanrecipes.connection.ReplyCommentData;
import com.teltator.mexicanrecipes.connection.VideoData;
import com.teltator.mexicanrecipes.constant.Constants;
import com.teltator.mexicanrecipes.databases.RecipeDatabase;
import com.teltator.mexicanrecipes.interfaces.NewsInterface;
import com.teltator.mexicanrecipes.interfaces.ReplyCommentInterface;
import com.teltator.mexicanrecipes.interfaces.VideoInterface;
import com.teltator.mexicanrecipes.modal.ModalDetailComment;
import com.teltator.mexicanrecipes.modal.ModalFavourite;
import com.teltator.mexicanrecipes.modal.ModalNews;
import com.teltator.mexicanrecipes.modal.ModalYoutube;

import java.util.ArrayList;

public class MainActivity extends Activity {

    /**
     * Intent extra keys; MainActivityTest also uses them to open each list.
     */
    public static final String ID_COMMENT = "id_comment";
    public static final String FAVOURITE = "favourite";

    private ArrayAdapter<String> adapter;
    private RecipeDatabase recipeDatabase;
    /**
     * Holds the last search result so that a tapped position finds its item; rows are added in the
     * same order as these items, so row i is news.get(i).
     */
    private ArrayList<ModalNews> news = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built with no backing items; every list is filled later with add or addAll.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(this);
        listView.setAdapter(adapter);
        setContentView(listView);
        recipeDatabase = new RecipeDatabase(this);

        Intent intent = getIntent();
        // The checks run in this order, so a search action wins over any extra, and an Intent with
        // both ID_COMMENT and FAVOURITE lists the replies.
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            // Only search rows react to taps; the other lists set no listener.
            listView.setOnItemClickListener((parent, view, position, id) -> toggleFavourite(news.get(position)));
            new NewsSearchData(new NewsInterface() {
                @Override
                public void onStart() {
                    loading();
                }

                @Override
                public void onEnd(String result, ArrayList<ModalNews> items) {
                    // The field is replaced even on failure, but then show adds no rows, so no tap
                    // can reach these items.
                    news = items;
                    ArrayList<String> rows = new ArrayList<>();
                    for (ModalNews modalNews : items) {
                        rows.add(modalNews.getTitle());
                    }
                    show(result, rows);
                }
            }).execute(Constants.ROOT_URL + Constants.SEARCH_NEWS + "=" + Uri.encode(intent.getStringExtra(SearchManager.QUERY)));
        } else if (intent.hasExtra(ID_COMMENT)) {
            // The id is read with getIntExtra, so an ID_COMMENT extra that is not an int is sent
            // as 0; for id 5 the address ends in "?id_comment=5".
            new ReplyCommentData(new ReplyCommentInterface() {
                @Override
                public void onStart() {
                    loading();
                }

                @Override
                public void onEnd(String result, ArrayList<ModalDetailComment> items) {
                    ArrayList<String> rows = new ArrayList<>();
                    for (ModalDetailComment modalDetailComment : items) {
                        rows.add(modalDetailComment.getUsername() + ": " + modalDetailComment.getComment());
                    }
                    show(result, rows);
                }
            }).execute(Constants.COMMENT_REPLY_SHOW + "?id_comment=" + intent.getIntExtra(ID_COMMENT, 0));
        } else if (intent.getBooleanExtra(FAVOURITE, false)) {
            // Read straight from the database with no loading toast; each row reads "title
            // (date)", such as "Chicken Tacos (…)".
            for (ModalFavourite modalFavourite : recipeDatabase.getAllFavorite()) {
                adapter.add(modalFavourite.getTITLE_FAV() + " (" + modalFavourite.getDATE_FAV() + ")");
            }
        } else {
            new VideoData(new VideoInterface() {
                @Override
                public void onStart() {
                    loading();
                }

                @Override
                public void onEnd(String result, ArrayList<ModalYoutube> items) {
                    ArrayList<String> rows = new ArrayList<>();
                    for (ModalYoutube modalYoutube : items) {
                        rows.add(modalYoutube.getTitle());
                    }
                    show(result, rows);
                }
            }).execute(Constants.ROOT_URL + Constants.VIDEO);
        }
    }

    private void loading() {
        // Called from every loader's onStart.
        Toast.makeText(this, "Loading…", Toast.LENGTH_SHORT).show();
    }

    private void show(String result, ArrayList<String> rows) {
        // Only the exact string "1" counts as success, and a null result takes the failure branch.
        // Rows are appended and never cleared.
        if ("1".equals(result)) {
            adapter.addAll(rows);
        } else {
            Toast.makeText(this, "The list could not be loaded", Toast.LENGTH_LONG).show();
        }
    }

    private void toggleFavourite(ModalNews modalNews) {
        // Favourites are keyed by the news id, so tapping the same row again deletes it.
        if (recipeDatabase.isFavourite(modalNews.getId())) {
            recipeDatabase.deleteFavourite(modalNews.getId());
            Toast.makeText(this, "Removed from favourites", Toast.LENGTH_SHORT).show();
        } else {
            // Three fields are renamed on the way: images go to IMAGE_FAV, the author photo to
            // AUTHOR_FAV and the author name to NAME_FAV. DATE_FAV is left unset here, and
            // RecipeDatabaseTest expects the saved row to carry the day it was added.
            ModalFavourite modalFavourite = new ModalFavourite();
            modalFavourite.setID_FAV(modalNews.getId());
            modalFavourite.setTITLE_FAV(modalNews.getTitle());
            modalFavourite.setIMAGE_FAV(modalNews.getImages());
            modalFavourite.setAUTHOR_FAV(modalNews.getPhotoAuthor());
            modalFavourite.setNAME_FAV(modalNews.getAuthor());
            modalFavourite.setDESC_FAV(modalNews.getContent());
            recipeDatabase.addFavourite(modalFavourite);
            Toast.makeText(this, "Saved to favourites", Toast.LENGTH_SHORT).show();
        }
    }
}
