/*
 * On Android 4.3 and older, places a Security provider first in line that serves SHA1PRNG from
 * /dev/urandom; apply and install do the same thing. All SecureRandom instances from this provider
 * read one shared, lazily opened stream under a lock.
 */
package at.privatra.sdk.token;

import android.os.Build;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.Provider;
import java.security.SecureRandomSpi;
import java.security.Security;

/**
 * The SDK's guard against the weak SecureRandom of Android 4.3 and older: there the Linux PRNG
 * (/dev/urandom) is installed as the preferred SecureRandom. On newer platforms it changes nothing.
 */
public final class BCTokenSecurePRNG {

    public static final File URANDOM_FILE = new File("/dev/urandom");

    public static void apply() {
        install();
    }

    public static void install() {
        // JELLY_BEAN_MR2 is API level 18, so any newer device returns here without touching the
        // provider list.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
            return;
        }
        Provider[] providers = Security.getProviders("SecureRandom.SHA1PRNG");
        // getProviders returns null when no provider offers the service. The class check makes a
        // repeated call a no-op once this provider already leads.
        if (providers == null || providers.length < 1 || !LinuxPRNGSecureRandomProvider.class.equals(providers[0].getClass())) {
            Security.insertProviderAt(new LinuxPRNGSecureRandomProvider(), 1);
        }
    }

    public static class LinuxPRNGSecureRandomProvider extends Provider {

        public LinuxPRNGSecureRandomProvider() {
            super("LinuxPRNG", 1.0, "A Linux-specific random number provider that uses /dev/urandom");
            // Maps the SHA1PRNG name to LinuxPRNGSecureRandom, so
            // SecureRandom.getInstance("SHA1PRNG") gets it while this provider ranks first.
            put("SecureRandom.SHA1PRNG", LinuxPRNGSecureRandom.class.getName());
            put("SecureRandom.SHA1PRNG ImplementedIn", "Software");
        }
    }

    /**
     * Random bytes straight from /dev/urandom; seeding writes nothing back.
     */
    public static class LinuxPRNGSecureRandom extends SecureRandomSpi {

        private static final Object LOCK = new Object();
        /**
         * Static and shared by all instances; it is opened on the first request and stays open
         * afterwards.
         */
        private static DataInputStream urandomIn;

        @Override
        public void engineSetSeed(byte[] bytes) {
        }

        @Override
        public void engineNextBytes(byte[] bytes) {
            try {
                synchronized (LOCK) {
                    if (urandomIn == null) {
                        urandomIn = new DataInputStream(new FileInputStream(URANDOM_FILE));
                    }
                    urandomIn.readFully(bytes);
                }
            } catch (IOException e) {
                // A failed open or a short read (readFully reaching end of stream) becomes an
                // unchecked SecurityException, since this SPI method cannot throw IOException.
                throw new SecurityException("Failed to read from " + URANDOM_FILE, e);
            }
        }

        @Override
        public byte[] engineGenerateSeed(int size) {
            // A size of zero returns an empty array, while a negative size fails here with
            // NegativeArraySizeException.
            byte[] seed = new byte[size];
            engineNextBytes(seed);
            return seed;
        }
    }
}
