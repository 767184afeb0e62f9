/*
 * Tests the Utils helpers under Robolectric: strict-mode setup gated by platform level, version
 * checks, encrypt/decrypt round trips, device-name formatting, package name, binary strings and
 * app-version lookup. Tests that change the platform level write Build.VERSION.SDK_INT by
 * reflection, and restoreSdk puts the captured level back after each test.
 */
package com.lormelia.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.os.StrictMode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    /**
     * Read at class load, before any test overwrites it, so it holds the runner's own level.
     */
    private static final int SDK = Build.VERSION.SDK_INT;

    @After
    public void restoreSdk() {
        setSdk(SDK);
    }

    /**
     * The reflective write changes the level for every later caller until restored.
     */
    private static void setSdk(int sdk) {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    private static void laxPolicies() {
        StrictMode.setThreadPolicy(StrictMode.ThreadPolicy.LAX);
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
    }

    @Test
    public void enableStrictModeSetsBothPolicies() {
        laxPolicies();
        Utils.enableStrictMode();
        assertNotEquals(StrictMode.ThreadPolicy.LAX.toString(), StrictMode.getThreadPolicy().toString());
        assertNotEquals(StrictMode.VmPolicy.LAX.toString(), StrictMode.getVmPolicy().toString());
        // Resets both policies so strict settings do not carry into other tests on this thread.
        laxPolicies();
    }

    @Test
    public void enableStrictModeLeavesPoliciesBelowGingerbread() {
        laxPolicies();
        // Froyo is below Gingerbread, so enableStrictMode is expected to leave the lax policies as
        // they are.
        setSdk(Build.VERSION_CODES.FROYO);
        Utils.enableStrictMode();
        assertEquals(StrictMode.ThreadPolicy.LAX.toString(), StrictMode.getThreadPolicy().toString());
        assertEquals(StrictMode.VmPolicy.LAX.toString(), StrictMode.getVmPolicy().toString());
    }

    @Test
    public void platformLevelChecks() {
        // Expects the runner's default level to be at least ICS.
        assertTrue(Utils.hasGingerbread() && Utils.hasHoneycomb() && Utils.hasHoneycombMR1() && Utils.hasICS());
        setSdk(Build.VERSION_CODES.HONEYCOMB);
        assertTrue(Utils.hasHoneycomb());
        assertFalse(Utils.hasHoneycombMR1());
        assertFalse(Utils.hasICS());
    }

    @Test
    public void encryptAndDecrypt() {
        assertEquals("VlVU", Utils.encrypt("abc"));
        String s = "user:1234@sip.example;pass=secret";
        assertEquals(s, Utils.decrypt(Utils.encrypt(s)));
        // Input that is not valid Base64 yields an empty string.
        assertEquals("", Utils.decrypt("%%%"));
    }

    @Test
    public void deviceName() {
        ShadowBuild.setManufacturer("samsung");
        ShadowBuild.setModel("samsung SM G900");
        // A model that already starts with the manufacturer is capitalized and stripped of spaces;
        // otherwise manufacturer and model are joined by a dash.
        assertEquals("SamsungSMG900", Utils.getDeviceName());
        ShadowBuild.setManufacturer("LG");
        ShadowBuild.setModel("Nexus 5");
        assertEquals("LG-Nexus5", Utils.getDeviceName());
    }

    @Test
    public void packageName() {
        // Matches the package of BuildConfig.
        assertEquals("com.csaifcall", Utils.getPackageName());
    }

    @Test
    public void decimalToBinary() {
        // 6 is 110 in binary; the expected string holds those bits lowest first, padded to eight
        // digits.
        assertEquals("01100000", Utils.decimalToBinary(6));
        assertEquals("0", Utils.decimalToBinary(0));
    }

    @Test
    public void appVersion() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals("1.0.0", Utils.getAppVersion(app));
        Context other = new ContextWrapper(app) {
            @Override
            public String getPackageName() {
                return "com.example.missing";
            }
        };
        // A package the package manager cannot find yields this fallback version.
        assertEquals("2.0.06", Utils.getAppVersion(other));
    }
}
