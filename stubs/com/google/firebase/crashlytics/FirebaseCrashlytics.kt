// Stand-in for Firebase Crashlytics (firebase-crashlytics), not served here: nothing is recorded
// or sent.
package com.google.firebase.crashlytics

object FirebaseCrashlytics {
    fun setCustomKey(key: String, value: String) {}

    fun setUserId(identifier: String) {}
}
