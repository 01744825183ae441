/*
 * Checks that VideoLifecycleCallbacks set before b is called still reach the consumer given to b,
 * wrapped in a LifecycleCallbackWrapper. It also checks that a consumer throwing RemoteException
 * leaves the callbacks stored in c and logs the failure under the Ads tag.
 */
package com.google.android.gms.ads;

import static org.junit.Assert.*;

import android.os.RemoteException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import v3.LifecycleCallbackWrapper;

@RunWith(RobolectricTestRunner.class)
public class VideoControllerTest {
    @Test
    public void callbacksSetEarlyReachTheRemoteControllerOnAttach() {
        VideoController controller = new VideoController();
        VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks() {};
        controller.setVideoLifecycleCallbacks(callbacks);
        List<LifecycleCallbackWrapper> got = new ArrayList<>();
        // got::add collects whatever wrapper is handed over; exactly one arrives, holding the same
        // callbacks object.
        controller.b(got::add);
        assertEquals(1, got.size());
        assertSame(callbacks, got.get(0).callbacks);
    }

    @Test
    public void remoteFailureIsLoggedAndCallbacksStay() {
        VideoController controller = new VideoController();
        controller.b(w -> { throw new RemoteException("down"); });
        VideoController.VideoLifecycleCallbacks callbacks = new VideoController.VideoLifecycleCallbacks() {};
        controller.setVideoLifecycleCallbacks(callbacks);
        assertSame(callbacks, controller.c);
        // ShadowLog keeps both the message and the throwable, so the text and the RemoteException
        // type can each be checked.
        ShadowLog.LogItem item = ShadowLog.getLogsForTag("Ads").get(0);
        assertEquals("Unable to call setVideoLifecycleCallbacks on video controller.", item.msg);
        assertTrue(item.throwable instanceof RemoteException);
    }
}
