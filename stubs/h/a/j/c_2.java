package h.a.j;

import h.a.h.h_2;

import java.util.ArrayList;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Thin adapter for the shrunk name of jsoup's Elements (an element list) in the tasks; it hands on
 * to org.jsoup. j = select, k = text, i = attribute.
 */
public final class c_2 extends ArrayList<h_2> {
    private final Elements elements;

    public c_2(Elements elements) {
        this.elements = elements;
        for (Element element : elements) {
            add(new h_2(element));
        }
    }

    public c_2 j(String query) {
        return new c_2(elements.select(query));
    }

    public String k() {
        return elements.text();
    }

    public String i(String attributeKey) {
        return elements.attr(attributeKey);
    }
}
