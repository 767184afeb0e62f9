/*
 * Collects static helpers: Android version checks and StrictMode setup, configuration strings held
 * in mutable public static fields, a reversible XOR-plus-Base64 string encoding, device-name and
 * app-version lookup, and a bit-string formatter. The methods keep no state between calls. encrypt
 * and decrypt undo each other only when both run with the same default charset.
 */
package com.lormelia.control;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.StrictMode;

import com.csaifcall.BuildConfig;
import com.csaifcall.ui.SipHome;
import com.csaifcall.utils.Base64;

public class Utils {

    private Utils() {

    }

    // helper methods

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void enableStrictMode() {
        // Below Gingerbread nothing is enabled. Above it, both policies detect every violation
        // type and log it.
        if (Utils.hasGingerbread()) {
            StrictMode.ThreadPolicy.Builder threadPolicyBuilder =
                    new StrictMode.ThreadPolicy.Builder()
                            .detectAll()
                            .penaltyLog();
            StrictMode.VmPolicy.Builder vmPolicyBuilder =
                    new StrictMode.VmPolicy.Builder()
                            .detectAll()
                            .penaltyLog();

            // On Honeycomb and later, thread violations also flash the screen, and more than one
            // live SipHome instance counts as a VM violation.
            if (Utils.hasHoneycomb()) {
                threadPolicyBuilder.penaltyFlashScreen();
                vmPolicyBuilder
                        .setClassInstanceLimit(SipHome.class, 1);
            }
            StrictMode.setThreadPolicy(threadPolicyBuilder.build());
            StrictMode.setVmPolicy(vmPolicyBuilder.build());
        }
    }

    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    public static boolean hasICS() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH;
    }


    // Configurable settings

    public static String APP_VERSION_INTERNAL = "1.0.0";

    public static String SETTINGS_URL = "http://settings.example:44000/oc/n.xml?id=";
    public static String OPERATOR_CODE = "";

    public static String SEND_USER_DETAILS = "SEND_USER_DETAILS";

    public static String FEEDBACK_EMAIL_PRONTO = "feedback@mail.example";
    public static String FEEDBACK_EMAIL_VENDER = "";

    public static String URL_FAQ = "http://faq.vendor.example/index.php?d=saifcall";
    public static String URL_HELP = "http://help.vendor.example/index.php?d=saifcall";
    public static String URL_PRIVACY_POLICY = "http://privacy.vendor.example/index.php?d=saifcall";

    // Encryption/Decryption: XOR every byte with a fixed key, then Base64

    public static String encrypt(String stringToEncrypt) {
        // Each byte is XORed with the same key, so applying the XOR twice restores it: 0x41
        // becomes 0x76 and then 0x41 again. A null input throws here, because no handler wraps
        // this method.
        int key = 0x37;
        byte[] xor = stringToEncrypt.getBytes();

        for (int i = 0; i < xor.length; i++) {
            xor[i] ^= key;
        }
        return Base64.encodeBytes(xor);
    }

    public static String decrypt(String base64) {
        String decryptedStr = "";
        int key = 0x37;
        try {
            // Null input, malformed Base64 or any other exception lands in the catch and yields an
            // empty string instead of an error.
            byte[] xor = Base64.decode(base64.getBytes());

            for (int i = 0; i < xor.length; i++) {
                xor[i] ^= key;
            }
            decryptedStr = new String(xor);

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return decryptedStr;
    }

    public static String getDeviceName() {
        // Spaces are removed before the prefix test. Manufacturer "AB" with model "AB 12" yields
        // "AB12", while model "X 9" yields "AB-X9".
        String manufacturer = Build.MANUFACTURER.replace(" ", "");
        String model = Build.MODEL.replace(" ", "");
        if (model.startsWith(manufacturer)) {
            return capitalize(model).trim();
        } else {
            return capitalize(manufacturer) + "-" + model.trim();
        }
    }

    public static String getPackageName() {

        // Returns the Java package that holds BuildConfig, not anything read from a Context.
        return BuildConfig.class.getPackage().getName();
    }

    private static String capitalize(String s) {
        // Null or empty input gives "". A first letter that is already upper case returns the
        // string unchanged.
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }


    public static String decimalToBinary(int number) {
        // Zero is special-cased because the loop would produce nothing for it. Negative input
        // skips the loop and yields "", since getExtraZero(8) adds nothing.
        if (number == 0) {
            return "0";
        }
        String binaryString = "";
        while (number > 0) {
            int binVal = number % 2;
            binaryString = binVal + binaryString;
            number = number / 2;
        }

        // Worked case: 6 gives "110", which reverses to "011" and gains five zeros to become
        // "01100000". Above 255 the count is negative, so no padding is added and the result is
        // longer than 8.
        int count = 8 - binaryString.length();
        // reversed (least significant bit first), then padded to 8 characters
        StringBuffer reverseString = new StringBuffer(binaryString);
        binaryString = reverseString.reverse().toString();
        binaryString = binaryString + getExtraZero(count);
        return binaryString;
    }

    /**
     * Only lengths 1 to 7 produce zeros. Any other length, including 0, 8 or a negative, returns
     * "".
     */
    public static String getExtraZero(int len) {
        if (len == 1) {
            return "0";
        } else if (len == 2) {
            return "00";
        } else if (len == 3) {
            return "000";
        } else if (len == 4) {
            return "0000";
        } else if (len == 5) {
            return "00000";
        } else if (len == 6) {
            return "000000";
        } else if (len == 7) {
            return "0000000";
        } else {
            return "";
        }


    }

    public static String getAppVersion(Context context) {
        try {
            // Flag 0 requests no extra package details, and only versionName is read.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // fall back to the default version below
        }
        // Reached only when the package manager cannot find this app's own package name.
        return "2.0.06";
    }
}
