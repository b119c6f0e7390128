// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: log-in and password endpoints.
package com.renrevex.mockserver;

final class LoginRoutes {
    private LoginRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
    }
}
