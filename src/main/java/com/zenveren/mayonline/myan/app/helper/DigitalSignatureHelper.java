/*
 * Produces RSA signatures over strings with SHA256withRSA, using a private key built from a
 * modulus and an exponent that native methods return as Base64 text. The static block loads the
 * keys library when the class initializes, before getInstance or any native method can run.
 * signData decodes both values, builds the key and signs the string's bytes in the caller's
 * charset.
 */
package com.zenveren.mayonline.myan.app.helper;

import android.util.Base64;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.RSAPrivateKeySpec;

public class DigitalSignatureHelper {
    private static DigitalSignatureHelper SINGLE_INSTANCE = null;

    //Use getInstance() method to create Singleton
    public static DigitalSignatureHelper getInstance() {
        if (SINGLE_INSTANCE==null) {
            synchronized (DigitalSignatureHelper.class) {
                SINGLE_INSTANCE= new DigitalSignatureHelper();
            }
        }
        return SINGLE_INSTANCE;
    }

    byte[] signData(String dataStr, String UTF) throws Exception {

        byte[] modBytes = Base64.decode(getModKey(), Base64.NO_WRAP);
        byte[] dBytes = Base64.decode(getDKey(), Base64.NO_WRAP);

        // Signum 1 keeps both values positive even when the first decoded byte has its high bit
        // set.
        BigInteger modulus = new BigInteger(1,modBytes);
        BigInteger d = new BigInteger(1,dBytes);

        RSAPrivateKeySpec privSpec = new RSAPrivateKeySpec(modulus, d);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        PrivateKey pKey = fact.generatePrivate(privSpec);

        Signature sig = Signature.getInstance("SHA256withRSA");
        sig.initSign(pKey);
        sig.update(dataStr.getBytes(UTF));
        byte[] signatureBytes = sig.sign();

        return signatureBytes;
    }
    //native library supplying the RSA modulus and private exponent
    static {
        System.loadLibrary("keys");
    }
    public native String getModKey();
    public native String getDKey();
    private DigitalSignatureHelper() { }

}
