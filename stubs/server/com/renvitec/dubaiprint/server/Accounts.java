// Part of the stand-in shop server (see ShopServer.java): each user's addresses, countries and cities, notification settings and loyalty vouchers.
package com.renvitec.dubaiprint.server;

class Accounts {
    private final ShopServer server;

    Accounts(ShopServer server) {
        this.server = server;
    }

    void reset() {
    }

    void register() {
    }
}
