/*
 * Stand-in for the gesture-lock library com.leo.gesturelibray (not served here), under the names
 * this app calls it by: the empty-text check.
 */
package com.leo.gesturelibray.d;

public class d {
    public static boolean a(String text) {
        return text == null || text.length() == 0;
    }
}
