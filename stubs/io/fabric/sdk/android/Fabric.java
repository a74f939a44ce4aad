package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/*
 * Stand-in for Fabric's entry point (io.fabric.sdk.android.Fabric), written from its caller
 * com/torrevo/driver/DriverApplication.kt (Fabric.with(context, Crashlytics(), Answers())); not the
 * vendor's code. It sends nothing anywhere: it keeps the kits it was handed, so a test can see them.
 */
public class Fabric {

    private static final List<Kit> KITS = new ArrayList<>();

    private final List<Kit> kits;

    private Fabric(List<Kit> kits) {
        this.kits = kits;
    }

    public static Fabric with(Context context, Kit... kits) {
        List<Kit> given = Arrays.asList(kits);
        synchronized (KITS) {
            KITS.addAll(given);
        }
        Log.i("Fabric", "with " + given.size() + " kit(s) for " + context.getPackageName());
        // Each call builds a new Fabric, unlike Fabric, which sets one up on the first call only
        // and returns it thereafter.
        return new Fabric(Collections.unmodifiableList(new ArrayList<>(given)));
    }

    /** Every kit handed to with(...) so far, in order. */
    public static List<Kit> getKits() {
        synchronized (KITS) {
            return Collections.unmodifiableList(new ArrayList<>(KITS));
        }
    }
}
