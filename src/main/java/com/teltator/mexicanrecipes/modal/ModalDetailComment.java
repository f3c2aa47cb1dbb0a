/*
 * Holds one reply to a comment. MainActivity reads only the username and the comment text, and
 * joins them into a row.
 */
package com.teltator.mexicanrecipes.modal;

public class ModalDetailComment {

    private int id;
    private String username;
    private String photo;
    private String comment;
    private String date;
    private int idComment;

    /**
     * Arguments are stored as given, without checks, so a null username or comment shows up as
     * "null" in MainActivity's row.
     */
    public ModalDetailComment(int id, String username, String photo, String comment, String date, int idComment) {
        this.id = id;
        this.username = username;
        this.photo = photo;
        this.comment = comment;
        this.date = date;
        this.idComment = idComment;
    }

    public String getUsername() {
        return username;
    }

    public String getComment() {
        return comment;
    }
}
