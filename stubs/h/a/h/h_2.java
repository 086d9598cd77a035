package h.a.h;

import h.a.j.c_2;

import org.jsoup.nodes.Element;

/**
 * Thin adapter for the shrunk name of jsoup's Element in the tasks; it hands on to org.jsoup.
 * O = select, P = text, E = children, J = elements by tag, L = own text.
 */
public final class h_2 {
    private final Element element;

    public h_2(Element element) {
        this.element = element;
    }

    public c_2 O(String query) {
        return new c_2(element.select(query));
    }

    public String P() {
        return element.text();
    }

    public c_2 E() {
        return new c_2(element.children());
    }

    public c_2 J(String tag) {
        return new c_2(element.getElementsByTag(tag));
    }

    public String L() {
        return element.ownText();
    }
}
