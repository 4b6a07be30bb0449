// Stand-in for com.facebook.FacebookException (Facebook Android SDK, facebook-core).
package com.facebook;

public class FacebookException extends RuntimeException {
}
