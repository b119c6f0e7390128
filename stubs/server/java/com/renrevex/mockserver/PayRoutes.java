// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: confirm-order and payment endpoints.
package com.renrevex.mockserver;

final class PayRoutes {
    private PayRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
    }
}
