/*
 * Holds one cleanable file's name, size and selection, plus an icon and a path that the basic
 * constructor leaves unset.
 */
package com.jaldedex.fastcleaner.junk;

import android.graphics.drawable.Drawable;

public class JunkItem {

    private String name;
    private long size;
    /**
     * Changed by JunkManager when the user checks the item; its size counts toward the total only
     * while true.
     */
    private boolean selected;
     /**
      * May stay null; the adapter then draws a default icon.
      */
     private Drawable icon;
    public String getPath() {
        return path;
    }
    /**
     * Null unless the four-argument constructor set it.
     */
    private String path;
    public  JunkItem(String name , long size , boolean selected){
         this.name=name;
        this.size=size;
        this.selected=selected;
    }
    public JunkItem(String path,String name,long size , boolean selected ){
        this(name ,size,selected);
        this.path=path;
    }
    public void setIcon(Drawable icon){
        this.icon=icon;
    }

    public Drawable getIcon() {
        return icon;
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
}
