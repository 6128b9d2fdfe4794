package com.taldalio.service;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.IOException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * The system's TUN device for the tests: establish hands out a descriptor of a plain file, or null
 * while refused (no VPN permission). The address setters are taken as given (the framework's parse
 * them with an Android-only call).
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /**
     * Static, so a test sets it before the service builds the interface; it stays set until
     * changed, which is why each setUp in the service test puts it back to false.
     */
    public static boolean refused;

    @RealObject
    private VpnService.Builder builder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return builder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return builder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws IOException {
        // Stands for establish answering null when the app holds no VPN permission.
        if (refused) {
            return null;
        }
        // A new temporary file on every call, so each established interface gets its own
        // read-write descriptor.
        File tun = File.createTempFile("tun", null);
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
