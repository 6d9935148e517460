package com.jalmetra.einkaufszettelmitspracheingabe;

import android.content.Context;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Helpers of the older screens: password hash, reading a reply, a toast. */
public class AppUtils {

    /** Hex digest of text; algorithm "sha512" (or any MessageDigest name, e.g. "SHA-256"). */
    public static String hash(String text, String algorithm) {
        try {
            MessageDigest digest = MessageDigest.getInstance(algorithm.equals("sha512") ? "SHA-512" : algorithm);
            String hex = new BigInteger(1, digest.digest(text.getBytes("UTF-8"))).toString(16);
            while (hex.length() < digest.getDigestLength() * 2) {
                hex = "0" + hex;
            }
            return hex;
        } catch (NoSuchAlgorithmException | IOException e) {
            throw new IllegalArgumentException(algorithm, e);
        }
    }

    /** Reads the stream to its end and returns what it held (UTF-8). */
    public static String drainStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
