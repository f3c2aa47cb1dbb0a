/*
 * Callbacks a video loader reports to; MainActivity shows a loading toast in onStart and lists the
 * video titles in onEnd.
 */
package com.teltator.mexicanrecipes.interfaces;

import com.teltator.mexicanrecipes.modal.ModalYoutube;

import java.util.ArrayList;

public interface VideoInterface {
    void onStart();

    // result is "1" when the list loaded, "0" when it did not
    void onEnd(String result, ArrayList<ModalYoutube> youtube);
}
