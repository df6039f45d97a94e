/*
 * Stand-in for the gesture-lock library com.leo.gesturelibray (not served here), under the names
 * this app calls it by: what the lock view is asked to do with a pattern.
 */
package com.leo.gesturelibray.c;

public enum a {
    SETTING_PASSWORD, EDIT_PASSWORD, VERIFY_PASSWORD, CLEAR_PASSWORD
}
