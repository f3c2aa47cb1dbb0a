/*
 * Sends a blocking GET request and returns the whole answer body, decoded as UTF-8. Connect and
 * read each time out after 15 seconds.
 */
package com.teltator.mexicanrecipes.widget;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class TimeConnection {

    /**
     * In milliseconds.
     */
    private static final int TIMEOUT = 15000;

    // Returns the body of the answer; throws on no answer or a status other than 200
    public static String getConnection(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        try {
            // This call sends the request, so a refused connection or a timeout throws IOException
            // here.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
            StringBuilder body = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                // Every line, the last one included, gets a '\n' back, so a body "a" returns "a\n"
                // and an empty body returns "".
                body.append(line).append('\n');
            }
            reader.close();
            return body.toString();
        } finally {
            // Runs on the throwing paths too, so a status that is not 200 still releases the
            // connection.
            connection.disconnect();
        }
    }
}
