/*
 * Creates a RemoteApi from src through RemoteApiModule.INSTANCE.create and returns it after
 * passing it through i_2.e.
 */
package app.mapping.secondary;

import fj.d_2;
import fj.i_2;

import nr.x_2;

import remote.RemoteApi;

public final class ItemMapper implements d_2<RemoteApi> {

    public static RemoteApi provide(x_2 src) {
        return i_2.e(RemoteApiModule.INSTANCE.create(src));
    }
}
