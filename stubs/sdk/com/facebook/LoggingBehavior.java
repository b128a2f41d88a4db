// Stand-in for the Facebook SDK's LoggingBehavior (only the member our code names).
package com.facebook;

public enum LoggingBehavior {
    INCLUDE_ACCESS_TOKENS
}
