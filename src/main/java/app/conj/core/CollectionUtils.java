/*
 * Downloads a page with jsoup and returns the parsed document wrapped in c_2, typed as a. The
 * class holds only this static helper.
 */
package app.conj.core;

import java.io.IOException;

import org.jsoup.Jsoup;

import h.a.a;
import h.a.f.c_2;

/**
 * Fetches a web page for the tasks, which cast the result to the page document.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /**
     * The fetch runs on the calling thread and blocks until the page arrives. Connection failures
     * and HTTP error statuses reach the caller as IOException.
     */
    public static a connect(String url) throws IOException {
        return new c_2(Jsoup.connect(url).get());
    }
}
