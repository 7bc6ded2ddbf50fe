/*
 * Maps a type string to a new Notification: "order", "product" and "category" receive the given
 * id, while "cart" ignores it.
 */
package com.renvitec.dubaiprint.splash.factory;

    public class NotificationFactory {


        public Notification getNotification(String notificationType, int id) {

            switch (notificationType) {
                case "order":
                    return new OrderNotification(id);
                case "product":
                    return new ProductNotification(id);
                case "category":
                    return new CategoryNotification(id);
                case "cart":
                    return new CartNotification();
            }
            // Any other type string yields null; a null type throws NullPointerException at the
            // switch.
            return null;
        }
    }
