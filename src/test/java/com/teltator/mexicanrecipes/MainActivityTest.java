/*
 * Robolectric tests that open MainActivity against a local AppServer, reached through the JVM's
 * HTTP proxy settings, so each list fills from known data. Each test gets a new server and a new
 * proxy port. launch waits until the list fills or the failure toast appears. The tests also check
 * TimeConnection's answer to a status that is not 200, the favourite round trip and the failure
 * path when nothing listens.
 */
package com.teltator.mexicanrecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import appserver.AppServer;

import com.teltator.mexicanrecipes.constant.Constants;
import com.teltator.mexicanrecipes.widget.TimeConnection;

import java.io.IOException;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static final String FAILED = "The list could not be loaded";
    private AppServer appServer;

    @Before
    public void startAppServer() throws Exception {
        appServer = new AppServer();
        // HttpURLConnection follows these system properties, so the app's http addresses reach the
        // local server unchanged. They are set again before every test because one test points the
        // port elsewhere.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(appServer.port()));
    }

    @After
    public void stopAppServer() {
        appServer.stop();
    }

    private static ListView open(Intent intent) {
        // setup() runs the activity through onCreate, so the content view is the ListView that
        // onCreate built.
        return (ListView) shadowOf(Robolectric.buildActivity(MainActivity.class, intent).setup().get()).getContentView();
    }

    // waits, bounded, until the loader's onEnd has filled the rows or shown the failure
    private static ListView launch(Intent intent) throws InterruptedException {
        ListView list = open(intent);
        // Polls at most 200 times, 50 ms apart, about 10 s in all; idling the main looper lets
        // queued main-thread work, such as the loader's result, run.
        for (int i = 0; i < 200 && list.getCount() == 0 && !FAILED.equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return list;
    }

    private static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            rows.add((String) list.getItemAtPosition(i));
        }
        return rows;
    }

    private static Intent search(String query) {
        return new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query);
    }

    @Test
    public void plainLaunchListsTheVideos() throws Exception {
        assertEquals(Arrays.asList("Fish tacos at home", "Mole Poblano"), rows(launch(new Intent())));
    }

    @Test
    public void searchListsOnlyTheMatchingTitles() throws Exception {
        // The server matches titles without regard to case, so "MOLE" finds both "Mole Poblano"
        // and "Guacamole".
        assertEquals(Arrays.asList("Mole Poblano", "Guacamole"), rows(launch(search("MOLE"))));
    }

    @Test
    public void commentIdListsOnlyItsReplies() throws Exception {
        assertEquals(Arrays.asList("maria: Thanks, it worked!", "pedro: Add more lime."),
                rows(launch(new Intent().putExtra(MainActivity.ID_COMMENT, 5))));
    }

    @Test
    public void tappingAResultSavesItAndTappingAgainDeletesIt() throws Exception {
        // The space in the query checks that the search term is encoded in the address.
        ListView results = launch(search("chicken tacos"));
        results.performItemClick(null, 0, 0);
        assertEquals("Saved to favourites", ShadowToast.getTextOfLatestToast());
        Intent favourites = new Intent().putExtra(MainActivity.FAVOURITE, true);
        // A new activity instance reads the same database, so the saved row is visible here.
        List<String> saved = rows(open(favourites));
        assertEquals(1, saved.size());
        assertTrue(saved.get(0).startsWith("Chicken Tacos ("));

        results.performItemClick(null, 0, 0);
        assertEquals("Removed from favourites", ShadowToast.getTextOfLatestToast());
        assertEquals(0, open(favourites).getCount());
    }

    @Test(expected = IOException.class)
    public void anAnswerOtherThan200Throws() throws Exception {
        // The local server answers 404 to any address but the three that the loaders call.
        TimeConnection.getConnection(Constants.ROOT);
    }

    @Test
    public void nothingListeningShowsTheFailureAndNoRows() throws Exception {
        // Binding port 0 gets a free port, and closing the socket leaves nothing listening on it,
        // so the connection is refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        }
        assertEquals(0, launch(new Intent()).getCount());
        assertEquals(FAILED, ShadowToast.getTextOfLatestToast());
    }
}
