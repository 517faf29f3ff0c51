package com.galvevo.sdk;

/** Stand-in for the stories SDK's reader appearance settings (see GalveVoManager); the app uses the defaults. */
public class AppearanceManager {
}
