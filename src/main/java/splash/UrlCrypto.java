package splash;

import java.security.GeneralSecurityException;

/**
 * Decoder for the ad-config address the splash screen carries in cipher text. The app holds no key
 * for it, so it decodes nothing: it always throws, and SplashActivity keeps the address it already
 * has (the ad SDK's field).
 */
public final class UrlCrypto {
    private UrlCrypto() {
    }

    public static String decrypt(String cipherText) throws GeneralSecurityException {
        throw new GeneralSecurityException("no key to decrypt the ad-config address");
    }
}
