package com.seldafen.MobileApp;

import org.conscrypt.Conscrypt;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.security.Security;

/**
 * Android's platform security provider, "AndroidOpenSSL" (Conscrypt on a device), which the JVM lacks: the
 * MobileFirst client asks it for its RSA key pair (WLCertManager.generateKeyPair). Robolectric loads this for
 * every run, tests and ./start alike (src/test/resources/META-INF/services), and it adds Conscrypt under that name.
 */
public class AndroidOpenSslProvider implements TestEnvironmentLifecyclePlugin {

    @Override
    public void onSetupApplicationState() {
        if (Security.getProvider("AndroidOpenSSL") == null) {
            Security.addProvider(Conscrypt.newProviderBuilder().setName("AndroidOpenSSL").build());
        }
    }
}
