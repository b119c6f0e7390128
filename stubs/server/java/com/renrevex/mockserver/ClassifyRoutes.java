// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: category and brand endpoints.
package com.renrevex.mockserver;

final class ClassifyRoutes {
    private ClassifyRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
    }
}
