// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: personal centre screens' endpoints.
package com.renrevex.mockserver;

final class PersonRoutes {
    private PersonRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
    }
}
