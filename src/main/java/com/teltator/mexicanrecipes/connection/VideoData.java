/*
 * Loads a JSON response in the background and builds a ModalYoutube entry for every element of the
 * "video" array inside the "BebeNews" object. VideoInterface.onStart fires before loading, then
 * onEnd on the UI thread receives "1" after a full parse or "0" after any exception, along with
 * whichever entries were added.
 */
package com.teltator.mexicanrecipes.connection;

import android.os.AsyncTask;

import com.teltator.mexicanrecipes.interfaces.VideoInterface;
import com.teltator.mexicanrecipes.modal.ModalYoutube;
import com.teltator.mexicanrecipes.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoData extends AsyncTask<String, String, String> {

    private VideoInterface videoInterface;
    /**
     * Collected on the worker thread and passed to onEnd only after doInBackground has returned.
     */
    private ArrayList<ModalYoutube> youtube = new ArrayList<>();

    public VideoData(VideoInterface videoInterface) {
        this.videoInterface = videoInterface;
    }

    @Override
    protected void onPreExecute() {
        videoInterface.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // The first execute argument is the request target; none at all throws and is reported
            // as "0".
            String json = TimeConnection.getConnection(strings[0]);
            JSONObject jsonObject = new JSONObject(json);
            JSONArray jsonArray = jsonObject.getJSONObject("BebeNews").getJSONArray("video");
            // Each key is read with getString, which throws when the key is absent, so one
            // incomplete element ends the loop early.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject mvYoutubeObject = jsonArray.getJSONObject(i);
                String mId = mvYoutubeObject.getString("id");
                String mtitle = mvYoutubeObject.getString("title");
                String mphoto = mvYoutubeObject.getString("photo");
                String mname = mvYoutubeObject.getString("name");
                String mphoto_author = mvYoutubeObject.getString("photo_author");
                String mcat_id = mvYoutubeObject.getString("cat_id");
                String mstatus_news = mvYoutubeObject.getString("status_news");
                String mdate = mvYoutubeObject.getString("date");
                String murl_video = mvYoutubeObject.getString("url_video");

                // The text id is parsed to int, so "12" becomes 12; a non-numeric id throws and
                // the list keeps only earlier entries.
                ModalYoutube modalYoutube = new ModalYoutube(Integer.parseInt(mId), mphoto_author, mname, mtitle, mphoto, murl_video);
                youtube.add(modalYoutube);

            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        videoInterface.onEnd(s, youtube);
        super.onPostExecute(s);
    }
}
