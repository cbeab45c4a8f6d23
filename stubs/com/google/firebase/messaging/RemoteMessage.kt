// Stand-in for Firebase Cloud Messaging's message (firebase-messaging, not served here): the data
// map of a push.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
