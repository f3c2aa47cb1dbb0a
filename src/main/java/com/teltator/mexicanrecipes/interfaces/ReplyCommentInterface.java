/*
 * Callbacks a reply loader reports to; MainActivity shows a loading toast in onStart and lists
 * each reply as "username: comment" in onEnd.
 */
package com.teltator.mexicanrecipes.interfaces;

import com.teltator.mexicanrecipes.modal.ModalDetailComment;

import java.util.ArrayList;

public interface ReplyCommentInterface {
    void onStart();

    // result is "1" when the list loaded, "0" when it did not
    void onEnd(String result, ArrayList<ModalDetailComment> modalDetailComments);
}
