package com.xwray.groupie.kotlinandroidextensions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for groupie's view holder (the library is not served here): holds one row's view.
 */
public class GroupieViewHolder extends RecyclerView.ViewHolder {
    /**
     * Unlike groupie's holder, this one offers no containerView and keeps no view cache.
     */
    public GroupieViewHolder(View itemView) {
        super(itemView);
    }
}
