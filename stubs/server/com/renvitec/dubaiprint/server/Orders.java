// Part of the stand-in shop server (see ShopServer.java): checkout (shipping and payment methods, Fodel stations) and the placed orders.
package com.renvitec.dubaiprint.server;

class Orders {
    private final ShopServer server;

    Orders(ShopServer server) {
        this.server = server;
    }

    void reset() {
    }

    void register() {
    }
}
