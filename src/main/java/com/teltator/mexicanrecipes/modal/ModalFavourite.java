/*
 * A mutable record of one saved favourite, filled through its setters. MainActivity builds one
 * from a tapped news item and lists the title and date of the ones the database returns.
 */
package com.teltator.mexicanrecipes.modal;

public class ModalFavourite {

    private String ID;
    /**
     * MainActivity stores the news id here, and the database's isFavourite and deleteFavourite
     * take the same number; an unset value stays 0.
     */
    private int ID_FAV;
    private String TITLE_FAV;
    private String IMAGE_FAV;
    /**
     * MainActivity puts the author's photo here, not the author's name.
     */
    private String AUTHOR_FAV;
    /**
     * MainActivity puts the author's name here.
     */
    private String NAME_FAV;
    private String DESC_FAV;
    /**
     * MainActivity never sets this; RecipeDatabaseTest expects the database to return the
     * formatted day the row was saved.
     */
    private String DATE_FAV;

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getID_FAV() {
        return ID_FAV;
    }

    public void setID_FAV(int ID_FAV) {
        this.ID_FAV = ID_FAV;
    }

    public String getTITLE_FAV() {
        return TITLE_FAV;
    }

    public void setTITLE_FAV(String TITLE_FAV) {
        this.TITLE_FAV = TITLE_FAV;
    }

    public String getIMAGE_FAV() {
        return IMAGE_FAV;
    }

    public void setIMAGE_FAV(String IMAGE_FAV) {
        this.IMAGE_FAV = IMAGE_FAV;
    }

    public String getAUTHOR_FAV() {
        return AUTHOR_FAV;
    }

    public void setAUTHOR_FAV(String AUTHOR_FAV) {
        this.AUTHOR_FAV = AUTHOR_FAV;
    }

    public String getNAME_FAV() {
        return NAME_FAV;
    }

    public void setNAME_FAV(String NAME_FAV) {
        this.NAME_FAV = NAME_FAV;
    }

    public String getDESC_FAV() {
        return DESC_FAV;
    }

    public void setDESC_FAV(String DESC_FAV) {
        this.DESC_FAV = DESC_FAV;
    }

    public String getDATE_FAV() {
        return DATE_FAV;
    }

    public void setDATE_FAV(String DATE_FAV) {
        this.DATE_FAV = DATE_FAV;
    }
}
