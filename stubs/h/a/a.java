package h.a;

/**
 * Stand-in for the shrunk name of what a page fetch returns in the tasks. It is only a type here:
 * the fetched page is a {@link h.a.f.c_2}, a thin adapter over org.jsoup's Document.
 */
public interface a {
}
