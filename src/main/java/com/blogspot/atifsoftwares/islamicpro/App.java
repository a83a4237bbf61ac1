package com.blogspot.atifsoftwares.islamicpro;

import android.app.Application;

/**
 * The app's Application class; it hands Utils the context that its context-free static calls use.
 */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.context = getApplicationContext();
    }
}
