/*
 * Holds a section header's name and stated size; its selected flag is used as expanded, and its
 * state records the check mark, read by the adapter as 77 checked and 79 unchecked.
 */
package com.jaldedex.fastcleaner.junk;

public class JunkSection {
    private String name;
    /**
     * Given at construction and not summed from the items.
     */
    private long size;
    private boolean selected;
      private int state ;
    public JunkSection(String name, long size, boolean selected,int state) {
        this.name = name;
        this.size = size;
        this.selected = selected;
        this.state=state;
    }

    public String getName() {
        return name;
    }

    public long getSize() {
        return size;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
