/*
 * Checks that Robolectric's application is an ApplicationClass and that, once it has started, f2
 * holds that same instance together with the project number, app id and G values the assertions
 * spell out.
 */
package com.galtavan.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import c.d.f2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApplicationClassTest {

    @Test
    public void startSetsUpPushFromManifest() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof ApplicationClass);
        assertSame(app, f2.context);
        assertEquals("123456789012", f2.projectNumber);
        assertEquals("00000000-0000-0000-0000-000000000000", f2.appId);
        assertTrue(f2.G.d);
        assertEquals(f2.n.Notification, f2.G.e);
    }
}
