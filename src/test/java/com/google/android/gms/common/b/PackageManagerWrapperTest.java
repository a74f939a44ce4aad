package com.google.android.gms.common.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PackageManagerWrapperTest {

    @Test
    public void reportsAPackagesInfoAndAUidsPackage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        a_2 wrapper = new a_2(app);

        assertEquals(app.getPackageName(), wrapper.b(app.getPackageName(), 0).packageName);
        assertTrue(wrapper.a(Process.myUid(), app.getPackageName()));
        assertFalse(wrapper.a(Process.myUid(), "com.example.other"));
    }
}
