package com.xwray.groupie;

/**
 * Stand-in for groupie's Group (the library is not served here): what a GroupAdapter shows. In this
 * stand-in every group is one {@link com.xwray.groupie.kotlinandroidextensions.Item}, one row.
 */
public interface Group {
}
