/*
 * All resets run before super.onCreate(). XsApp's own start therefore sees a cleared Glide tag, no
 * timer left running by the earlier instance, and no pending order.
 */
package com.zalratec.vmnovel;

import com.bumptech.glide.request.target.ViewTarget;

import java.lang.reflect.Field;

/**
 * The app as the tests run it. Robolectric makes a new application for every test in one JVM,
 * while Glide keeps the view tag that XsApp sets once per process; it is cleared first. So is an
 * order that the test before left polling: its timer stops and the order is forgotten.
 */
public class TestXsApp extends XsApp {

    @Override
    public void onCreate() {
        try {
            for (String name : new String[]{"tagId", "isTagUsedAtLeastOnce"}) {
                Field field = ViewTarget.class.getDeclaredField(name);
                field.setAccessible(true);
                // tagId returns to null and isTagUsedAtLeastOnce to false. Both are static fields,
                // which is why the target argument is null.
                field.set(null, name.equals("tagId") ? null : Boolean.FALSE);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (getInstance() != null && getInstance().adTimer != null) getInstance().adTimer.cancel();
        currentOrder = null;
        orderNo = null;
        super.onCreate();
    }
}
