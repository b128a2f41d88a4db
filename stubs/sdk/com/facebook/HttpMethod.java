// Stand-in for the Facebook SDK's HttpMethod (only the member our code names).
package com.facebook;

public enum HttpMethod {
    GET
}
