package com.csaifcall;

/**
 * The build configuration class that an Android build generates for the app,
 * written by hand here: Utils reads only its package.
 */
public final class BuildConfig {

    private BuildConfig() {

    }
}
