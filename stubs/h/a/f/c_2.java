package h.a.f;

import h.a.a;
import h.a.h.h_2;

import org.jsoup.nodes.Document;

/**
 * Thin adapter for the shrunk name of jsoup's Document in the tasks; it hands on to org.jsoup.
 * b() is the body.
 */
public final class c_2 implements a {
    private final Document document;

    public c_2(Document document) {
        this.document = document;
    }

    public h_2 b() {
        return new h_2(document.body());
    }
}
