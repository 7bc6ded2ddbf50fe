// Part of the stand-in shop server (see ShopServer.java): each product's options and option values,
// its price rules and quantity tiers, and its reviews.
package com.renvitec.dubaiprint.server;

class Products {
    private final ShopServer server;

    Products(ShopServer server) {
        this.server = server;
    }

    void reset() {
    }

    void register() {
    }
}
