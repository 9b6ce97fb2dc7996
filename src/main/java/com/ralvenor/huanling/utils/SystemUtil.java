/*
 * Static helpers report the device model, the OS release string and a CPU name read from the
 * kernel's cpuinfo text.
 */
package com.ralvenor.huanling.utils;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /** The CPU's name from /proc/cpuinfo, or null where it can't be read. */
    public static String getCpuName() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // The limit of 2 splits only at the first colon, so a value holding colons stays
                // whole; a line with no colon gives one element and fails the length check.
                String[] pair = line.split(":", 2);
                String key = pair[0].trim();
                // Keys are trimmed because cpuinfo pads them with tabs; the first matching line in
                // file order wins, whichever of the three keys it has.
                if (pair.length == 2 && (key.equals("Hardware") || key.equals("model name") || key.equals("Processor"))) {
                    return pair[1].trim();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
}
