/*
 * Stand-in for the MoPub SDK (not served here): the type of the listener MoPub.initializeSdk takes.
 */
package com.mopub.common;

public interface SdkInitializationListener {
}
