// Part of the stand-in for the app's backend HTTP API (mall-api), which can't be had here: order, logistics and after-sales endpoints.
package com.renrevex.mockserver;

final class OrderRoutes {
    private OrderRoutes() {
    }

    static void register(MockServer server) {
        Store store = server.store();
    }
}
