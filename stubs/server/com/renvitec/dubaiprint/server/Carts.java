// Part of the stand-in shop server (see ShopServer.java): the carts (rows of configured products and their files, by device and by user), their price rows and promo codes.
package com.renvitec.dubaiprint.server;

class Carts {
    private final ShopServer server;

    Carts(ShopServer server) {
        this.server = server;
    }

    void reset() {
    }

    void register() {
    }
}
