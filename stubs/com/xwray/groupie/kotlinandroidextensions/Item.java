package com.xwray.groupie.kotlinandroidextensions;

import com.xwray.groupie.Group;

/**
 * Stand-in for groupie's Item (the library is not served here): one row with its layout, bound to
 * the row's view by the adapter.
 */
public abstract class Item implements Group {
    public abstract int getLayout();

    public abstract void bind(GroupieViewHolder viewHolder, int position);
}
