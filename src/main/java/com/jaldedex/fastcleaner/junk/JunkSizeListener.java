/*
 * Receives the total size of selected items after a check change.
 */
package com.jaldedex.fastcleaner.junk;

public interface JunkSizeListener {
    public void onSizeChanged(long size);
}
