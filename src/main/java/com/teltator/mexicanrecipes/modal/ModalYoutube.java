/*
 * An immutable video entry; MainActivity shows only its title.
 */
package com.teltator.mexicanrecipes.modal;

public class ModalYoutube {

    private int id;
    private String photoAuthor;
    private String name;
    private String title;
    private String photo;
    private String urlVideo;

    /**
     * photoAuthor, name, title, photo and urlVideo are all Strings, so a swapped argument compiles
     * without error.
     */
    public ModalYoutube(int id, String photoAuthor, String name, String title, String photo, String urlVideo) {
        this.id = id;
        this.photoAuthor = photoAuthor;
        this.name = name;
        this.title = title;
        this.photo = photo;
        this.urlVideo = urlVideo;
    }

    public String getTitle() {
        return title;
    }
}
