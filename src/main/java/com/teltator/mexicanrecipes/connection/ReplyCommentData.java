/*
 * Fetches JSON on a background thread and maps each element of its top-level "BebeNews" array into
 * a ModalDetailComment reply. ReplyCommentInterface.onStart runs before the fetch, and onEnd runs
 * on the UI thread with "1" when the whole array parsed or "0" when anything threw, plus the
 * replies gathered before that point.
 */
package com.teltator.mexicanrecipes.connection;

import android.os.AsyncTask;

import com.teltator.mexicanrecipes.interfaces.ReplyCommentInterface;
import com.teltator.mexicanrecipes.modal.ModalDetailComment;
import com.teltator.mexicanrecipes.widget.TimeConnection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReplyCommentData extends AsyncTask<String, String, String> {

    private ReplyCommentInterface replyCommentInterface;
    /**
     * Written only by doInBackground and handed to the listener in onPostExecute, after the
     * background work has finished.
     */
    private ArrayList<ModalDetailComment> modalDetailComments = new ArrayList<>();

    public ReplyCommentData(ReplyCommentInterface replyCommentInterface) {
        this.replyCommentInterface = replyCommentInterface;
    }

    @Override
    protected void onPreExecute() {
        replyCommentInterface.onStart();
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        try {
            // Uses the first execute argument as the request target; an empty argument list throws
            // and becomes "0".
            String json = TimeConnection.getConnection(strings[0]);
            JSONObject jsonObject = new JSONObject(json);
            // Unlike the news and video responses, "BebeNews" here is the array itself, not an
            // object wrapping one.
            JSONArray jsonArray = jsonObject.getJSONArray("BebeNews");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject androidObject = jsonArray.getJSONObject(i);

                String id_comment_reply = androidObject.getString("id_comment_reply");
                String comment_reply = androidObject.getString("comment_reply");
                String date_reply = androidObject.getString("date_reply");
                String username_reply = androidObject.getString("username_reply");
                String photo_reply = androidObject.getString("photo_reply");
                String id_comment = androidObject.getString("id_comment");

                // Both ids arrive as strings and are parsed to int, so a value such as "7" becomes
                // 7; non-numeric text throws and stops the loop with the earlier replies kept.
                ModalDetailComment modalDetailComment = new ModalDetailComment(Integer.parseInt(id_comment_reply), username_reply, photo_reply, comment_reply, date_reply, Integer.parseInt(id_comment));
                modalDetailComments.add(modalDetailComment);
            }
            return "1";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    @Override
    protected void onPostExecute(String s) {
        replyCommentInterface.onEnd(s, modalDetailComments);
        super.onPostExecute(s);
    }
}
