/*
 * Keeps favourites in one local SQLite table that SQLiteOpenHelper creates on first open and, on a
 * version rise, drops and recreates, discarding saved rows. addFavourite inserts a row stamped
 * with the current time. getAllFavorite returns rows with the highest row key first, the stamp
 * shown as a date. deleteFavourite and isFavourite match on the item id column, not the row key.
 */
package com.teltator.mexicanrecipes.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.teltator.mexicanrecipes.modal.ModalFavourite;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

public class RecipeDatabase extends SQLiteOpenHelper {

    /**
     * ID is the table's own row key; ID_FAV holds the item's id, and lookups and deletes go
     * through ID_FAV.
     */
    public static String ID = "id_fav";
    public static String ID_FAV = "id_favourite";
    public static String TITLE_FAV = "title_fav";
    public static String IMAGE_FAV = "image_fav";
    public static String DESC_FAV = "description";
    public static String AUTHOR_FAV = "author_fav";
    public static String NAME_FAV = "name_fav";
    public static String DATE_FAV = "date_fav";

    /**
     * Raising this number makes the helper call onUpgrade on the next open.
     */
    public static int DATABASE_VERSION = 1;

    public static String DATABASE_NAME = "recipe_db";
    public static String TABLE_NAME = "tbl_favourite";

    private Context context;

    public RecipeDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

    }

    @Override

    public void onCreate(SQLiteDatabase db) {
        // INTEGER PRIMARY KEY makes id_fav the rowid, so SQLite assigns it on insert; the LONG
        // type name gives date_fav numeric affinity for the millisecond stamp.
        String CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + ID + " INTEGER PRIMARY KEY," + ID_FAV + " INTEGER,"
                + TITLE_FAV + " TEXT," + IMAGE_FAV + " TEXT," + AUTHOR_FAV + " TEXT,"
                + NAME_FAV + " TEXT," + DESC_FAV + " TEXT," + DATE_FAV + " LONG"
                + ");" ;
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // The table is dropped before onCreate rebuilds it, so the CREATE does not meet an
        // existing table.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        onCreate(sqLiteDatabase);
    }

    // INSERT FAVOURITE DATA
    public void addFavourite(ModalFavourite modalFavourite) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // ID_FAV has no unique constraint, so inserting the same item twice stores two rows unless
        // isFavourite is checked first.
        contentValues.put(ID_FAV, modalFavourite.getID_FAV());
        contentValues.put(TITLE_FAV, modalFavourite.getTITLE_FAV());
        contentValues.put(IMAGE_FAV, modalFavourite.getIMAGE_FAV());
        contentValues.put(AUTHOR_FAV, modalFavourite.getAUTHOR_FAV());
        contentValues.put(NAME_FAV, modalFavourite.getNAME_FAV());
        contentValues.put(DESC_FAV, modalFavourite.getDESC_FAV());
        // The model's own date is ignored; the stored value is the insert time in epoch
        // milliseconds.
        contentValues.put(DATE_FAV, System.currentTimeMillis());
        sqLiteDatabase.insert(TABLE_NAME, null, contentValues);

        Log.d("Saved", "Success saved on db");
    }

    // GET FAVOURITE DATA
    public ArrayList<ModalFavourite> getAllFavorite() {
        SQLiteDatabase db = this.getWritableDatabase();
        ArrayList<ModalFavourite> modalFavouriteArrayList = new ArrayList<ModalFavourite>();

        // Select All Query
        Cursor cursor = db.query(TABLE_NAME, new String[]{ID, ID_FAV, TITLE_FAV, IMAGE_FAV, AUTHOR_FAV, NAME_FAV, DESC_FAV, DATE_FAV},
                null, null, null, null, ID + " DESC");

        // Looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ModalFavourite modalFavourite = new ModalFavourite();
                modalFavourite.setID(cursor.getString(cursor.getColumnIndex(ID)));
                // The integer column is read as text and parsed back to int.
                modalFavourite.setID_FAV(Integer.parseInt(cursor.getString(cursor.getColumnIndex(ID_FAV))));
                modalFavourite.setTITLE_FAV(cursor.getString(cursor.getColumnIndex(TITLE_FAV)));
                modalFavourite.setIMAGE_FAV(cursor.getString(cursor.getColumnIndex(IMAGE_FAV)));
                modalFavourite.setAUTHOR_FAV(cursor.getString(cursor.getColumnIndex(AUTHOR_FAV)));
                modalFavourite.setNAME_FAV(cursor.getString(cursor.getColumnIndex(NAME_FAV)));
                modalFavourite.setDESC_FAV(cursor.getString(cursor.getColumnIndex(DESC_FAV)));
                // The stored milliseconds are formatted with the default locale's date style, so
                // the time of day is dropped.
                modalFavourite.setDATE_FAV(DateFormat.getDateInstance().format(new Date(cursor.getLong(cursor.getColumnIndex(DATE_FAV)))));
                modalFavouriteArrayList.add(modalFavourite);
            } while (cursor.moveToNext());
        }
        // On an empty table moveToFirst is false, nothing is added and an empty list is returned.
        cursor.close();
        // return favourite list
        return modalFavouriteArrayList;
    }

    // DELETE FAVOURITE DATA
    public void deleteFavourite(int mFavID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // Removes every row carrying that item id, so duplicate inserts all go at once.
        sqLiteDatabase.delete(TABLE_NAME, ID_FAV + " = ? ",
                new String[]{String.valueOf(mFavID)});
    }

    //CHECK DATA IS EXIST OR NOT
    public Boolean isFavourite(int mFavID) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        // The id is quoted as text, but the column's integer affinity converts '42' to 42 before
        // comparing, so it still matches.
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM tbl_favourite WHERE id_favourite ='" + mFavID + "'", null);
        // Any count above zero, including duplicates, reports true, and the cursor is closed on
        // both paths.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.close();
            return true;
        } else {
            if (cursor != null) cursor.close();
            return false;
        }
    }
}
