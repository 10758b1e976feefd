/*
 * Stand-in for the version checker library (not served by any registry): the HTTP method of a
 * version request.
 */
package com.allenliu.versionchecklib.core.http;

public enum HttpRequestMethod {
    GET
}
