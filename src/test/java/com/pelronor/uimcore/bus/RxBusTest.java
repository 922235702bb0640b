package com.pelronor.uimcore.bus;

import org.junit.Test;

/**
 * A socket reply can arrive before the request's subscriber subscribes; the bus must keep it.
 */
public class RxBusTest {

    @Test
    public void replyPostedBeforeSubscriberStillReachesIt() {
        RxBus bus = new RxBus();
        bus.post(7, new byte[]{1});
        bus.post(8, new byte[]{2});

        bus.toObservable(7, byte[].class).test()
                .assertValueCount(1)
                .assertValue(reply -> reply[0] == 1);
    }
}
