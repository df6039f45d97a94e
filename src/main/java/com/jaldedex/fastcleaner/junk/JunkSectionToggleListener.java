/*
 * Callback asking to expand or collapse a section.
 */
package com.jaldedex.fastcleaner.junk;

public interface JunkSectionToggleListener {
  public void onSectionToggled(JunkSection junkSection, boolean expand);
}
