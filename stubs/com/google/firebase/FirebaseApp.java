<<<<<<< HEAD
// Stand-in for Firebase core (com.google.firebase:firebase-common): keeps the application context for the other stand-ins.
=======
// Stand-in for Firebase's FirebaseApp (Firebase is not served here): holds the application context for the other stand-ins.
>>>>>>> main
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {
    private static FirebaseApp instance;
    private final Context context;

    private FirebaseApp(Context context) {
<<<<<<< HEAD
        this.context = context;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        Context app = context.getApplicationContext();
        instance = new FirebaseApp(app != null ? app : context);
=======
        this.context = context.getApplicationContext();
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) instance = new FirebaseApp(context);
>>>>>>> main
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
<<<<<<< HEAD
        if (instance == null) throw new IllegalStateException("Default FirebaseApp is not initialized. Call FirebaseApp.initializeApp(Context) first.");
=======
        if (instance == null) throw new IllegalStateException("FirebaseApp is not initialized");
>>>>>>> main
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }
}
