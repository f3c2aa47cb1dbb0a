/*
 * Robolectric test of RecipeDatabase on the test application context. It saves two favourites,
 * checks that they come back newest first with every field intact and a date added, deletes one,
 * and checks that isFavourite leaves nothing unclosed.
 */
package com.teltator.mexicanrecipes.databases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.teltator.mexicanrecipes.modal.ModalFavourite;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class RecipeDatabaseTest {

    /**
     * Fields are derived from the title, so a row mixed up with another one fails the asserts.
     * DATE_FAV is left unset so that the database has to supply it.
     */
    private static ModalFavourite favourite(int id, String title) {
        ModalFavourite modalFavourite = new ModalFavourite();
        modalFavourite.setID_FAV(id);
        modalFavourite.setTITLE_FAV(title);
        modalFavourite.setIMAGE_FAV(title + ".jpg");
        modalFavourite.setAUTHOR_FAV("author.jpg");
        modalFavourite.setNAME_FAV("Rosa");
        modalFavourite.setDESC_FAV("About " + title);
        return modalFavourite;
    }

    @Test
    public void savesListsNewestFirstAndDeletes() {
        RecipeDatabase database = new RecipeDatabase(RuntimeEnvironment.getApplication());
        database.addFavourite(favourite(7, "Tacos"));
        database.addFavourite(favourite(9, "Mole"));

        // 9 was added after 7, so it must come first.
        ArrayList<ModalFavourite> all = database.getAllFavorite();
        assertEquals(2, all.size());
        ModalFavourite newest = all.get(0);
        assertEquals(9, newest.getID_FAV());
        assertEquals("Mole", newest.getTITLE_FAV());
        assertEquals("Mole.jpg", newest.getIMAGE_FAV());
        assertEquals("author.jpg", newest.getAUTHOR_FAV());
        assertEquals("Rosa", newest.getNAME_FAV());
        assertEquals("About Mole", newest.getDESC_FAV());
        // The date is expected in the default locale's date format for today.
        assertEquals(DateFormat.getDateInstance().format(new Date()), newest.getDATE_FAV());
        assertEquals(7, all.get(1).getID_FAV());

        assertTrue(database.isFavourite(7));
        database.deleteFavourite(7);
        assertFalse(database.isFavourite(7));
        assertTrue(database.isFavourite(9));

        // ShadowCloseGuard collects reports of resources left unclosed; the count must not grow
        // over one isFavourite hit and one miss.
        int open = ShadowCloseGuard.getErrors().size();
        database.isFavourite(9);
        database.isFavourite(7);
        assertEquals(open, ShadowCloseGuard.getErrors().size());
    }
}
