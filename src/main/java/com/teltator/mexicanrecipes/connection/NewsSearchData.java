/*
 * Runs a network fetch off the UI thread and turns the returned JSON's "BebeNews" object,
 * specifically its "search" array, into a list of ModalNews items. The NewsInterface gets onStart
 * before the fetch and onEnd after it on the UI thread, with "1" if every item parsed or "0" if
 * any step threw, together with the list collected so far.
 */
package com.teltator.mexicanrecipes.connection;

import android.os.AsyncTask;

import com.teltator.mexicanrecipes.interfaces.NewsInterface;
import com.teltator.mexicanrecipes.modal.ModalNews;
import com.teltator.mexicanrecipes.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsSearchData extends AsyncTask<String, String, String> {

    private NewsInterface newsInterface;
    /**
     * Filled in doInBackground and read only in onPostExecute, which AsyncTask runs after the
     * background step returns.
     */
    private ArrayList<ModalNews> news = new ArrayList<>();

    public NewsSearchData(NewsInterface newsInterface) {
        this.newsInterface = newsInterface;
    }

    @Override
    protected void onPreExecute() {
        newsInterface.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // The first execute argument goes to TimeConnection.getConnection; calling execute
            // with no arguments throws here and is caught below as a "0" result.
            String json = TimeConnection.getConnection(strings[0]);
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONObject("BebeNews").getJSONArray("search");
            // A missing key or a non-numeric id throws mid-loop, so onEnd can receive "0" with the
            // items added before the failure.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject newsObject = jsonArray.getJSONObject(i);

                String mID = newsObject.getString("id");
                String mAuthor = newsObject.getString("name");
                String mPhotoAuthor = newsObject.getString("photo_author");
                String mTitle = newsObject.getString("title");
                String mImages = newsObject.getString("photo");
                String mContent = newsObject.getString("description");
                String mCategory = newsObject.getString("cat_id");
                String mStatus = newsObject.getString("status_news");
                String mDate = newsObject.getString("date");
                String mType = newsObject.getString("type");
                String mUrlVideo = newsObject.getString("url_video");

                // The id is parsed from text, so "42" becomes 42 while "abc" throws
                // NumberFormatException and ends the loop.
                ModalNews modalNews = new ModalNews(Integer.parseInt(mID), mAuthor, mPhotoAuthor, mTitle, mContent, mImages, mUrlVideo,mDate,mType);
                news.add(modalNews);
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        newsInterface.onEnd(s, news);
        super.onPostExecute(s);
    }
}
