// Stand-in for com.facebook.GraphResponse (Facebook Android SDK, facebook-core).
// Passed to GraphRequest callbacks; the app never reads it.
package com.facebook;

public class GraphResponse {
}
