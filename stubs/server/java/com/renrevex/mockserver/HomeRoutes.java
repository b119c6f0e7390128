// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: home page and personal centre endpoints.
package com.renrevex.mockserver;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
    }
}
