/*
 * An immutable news item, set once through its constructor. MainActivity lists its title and
 * copies id, author, photoAuthor, content and images into a favourite when the item is tapped.
 */
package com.teltator.mexicanrecipes.modal;

public class ModalNews {

    private int id;
    private String author;
    private String photoAuthor;
    private String title;
    private String content;
    private String images;
    private String urlVideo;
    private String date;
    private String type;

    /**
     * The order of the arguments matters: author, photoAuthor, title, content, images, urlVideo,
     * date and type are all Strings, so swapping two of them still compiles and silently puts
     * wrong data into the list and the favourites.
     */
    public ModalNews(int id, String author, String photoAuthor, String title, String content, String images, String urlVideo, String date, String type) {
        this.id = id;
        this.author = author;
        this.photoAuthor = photoAuthor;
        this.title = title;
        this.content = content;
        this.images = images;
        this.urlVideo = urlVideo;
        this.date = date;
        this.type = type;
    }

    /**
     * Used as the favourite key.
     */
    public int getId() {
        return id;
    }

    public String getAuthor() {
        return author;
    }

    public String getPhotoAuthor() {
        return photoAuthor;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }
}
