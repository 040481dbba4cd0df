/*
 * Stand-in for the business SDK's service registry, which can't be had here: it makes the asked
 * service with its no-argument constructor.
 */
package com.valrera.android.xsbusi;

public class ServiceManager {

    public static <T> T getService(Class<T> service) {
        try {
            return service.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("no service " + service.getName(), e);
        }
    }
}
