/*
 * Callbacks reporting a user's check changes on items or whole sections.
 */
package com.jaldedex.fastcleaner.junk;

public interface JunkSelectionListener {
    void onJunkItemChecked(JunkItem junkItem, boolean checked);
    void onJunkSectionChecked(JunkSection section, boolean checked);
}
