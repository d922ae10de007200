// Stand-in for the Firebase Realtime Database client (not served here, and its server can't be
// had): the error a cancelled listener is told of. The in-memory tree never cancels one.
package com.google.firebase.database;

public final class DatabaseError {

    private DatabaseError() {}
}
