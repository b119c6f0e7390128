// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: cart endpoints.
package com.renrevex.mockserver;

final class CartRoutes {
    private CartRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
    }
}
