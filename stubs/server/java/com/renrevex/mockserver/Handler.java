// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: one endpoint's logic.
package com.renrevex.mockserver;

@FunctionalInterface
public interface Handler {
    Object handle(Request req) throws ApiException;
}
