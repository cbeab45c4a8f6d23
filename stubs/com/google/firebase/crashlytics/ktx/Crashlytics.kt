// Stand-in for Firebase Crashlytics (firebase-crashlytics-ktx), not served here: keys and the user
// id are accepted and recorded nowhere.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics
