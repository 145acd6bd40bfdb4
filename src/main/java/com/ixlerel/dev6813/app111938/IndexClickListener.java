/*
 * Callback for a tap on an index cell, given the cell's position.
 */
package com.ixlerel.dev6813.app111938;

public interface IndexClickListener {
    void onItemClick(int position);
}
