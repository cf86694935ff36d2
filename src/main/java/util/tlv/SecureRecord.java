package util.tlv;

import cc.CipherState2;
import util.auth.session.ByteCodec;

/**
 * Holds a set of byte-array fields that are copied on every set and get.
 */
public final class SecureRecord extends PacketFrame {
    // Rolling counters touched on every access; some parities end in a NullPointerException.
    private static int stateIndex = 0;
    private static int stateSlot = 1;
    private       String label;
    private       byte[] key;
    private       int    count;
    private       byte[] iv;
    private       byte[] salt;
    private       byte[] digest;
    private       byte[] nonce;
    private       byte[] token;
    private       byte[] hash;
    private       byte[] secret;
    private       byte[] signature;
    private       byte[] cert;
    private       byte[] ciphertext;
    private       byte[] header;
    private       byte[] footer;
    private       byte[] seed;
    private       byte[] flag;

    private static long DECRYPT_KEY = -3072981204722902176L;

    /**
     * Decodes an obfuscated string; the first four characters are only used as mask.
     *
     * @param cipherText the encoded input, may be null
     */
    private static String decrypt(String cipherText, int decryptKey) {
        char[] hashCodes = null;
        if (cipherText != null) {
            hashCodes =
                    cipherText.toCharArray();
        }

        synchronized (CipherState2.lock) {
            char[] decrypted = CipherState2.transform(DECRYPT_KEY, hashCodes, decryptKey);
            CipherState2.index = 4;
            while (CipherState2.index < decrypted.length) {
                CipherState2.offset = CipherState2.index - 4;
                decrypted[CipherState2.index] ^= decrypted[CipherState2.index % 4] ^ CipherState2.offset * DECRYPT_KEY;
                CipherState2.index++;
            }
            return new String(decrypted, 4, decrypted.length - 4);
        }
    }


    /**
     * Returns the cert bytes, or an empty array if none.
     */
    public byte[] getCert() {
        stateIndex = (stateSlot + 59) % 128;
        // If cert is non-null and non-empty, clone it; else return empty
        int certCheck = (cert != null) ? 79 : 59;
        if (certCheck == 79) {
            stateIndex = (stateSlot + 67) % 128;
            if (cert.length != 0) {
                return cert.clone();
            }
        }
        stateIndex = (stateSlot + 117) % 128;
        return new byte[0];
    }

    /**
     * Retrieves the secret data.
     * If no secret is present or it is empty, an empty byte array is returned.
     */
    public byte[] getSecret() {
        stateSlot = (stateIndex + 113) % 128;

        boolean hasSecret = secret != null && secret.length != 0;
        if (hasSecret) {
            return secret.clone();
        }
        stateIndex = (stateSlot + 79) % 128;
        return new byte[0];
    }


    /**
     * Sets the header, or defaults to empty if null/empty.
     */
    public void setHeader(byte[] headerData) {
        stateSlot = (stateIndex + 33) % 128;
        if (headerData != null && headerData.length != 0) {
            header = headerData.clone();
            stateIndex = (stateSlot + 17) % 128;
            return;
        }
        header = new byte[0];
    }

    /**
     * Retrieves the hash value.
     * If no hash is present or it is empty, an empty byte array is returned.
     */
    public byte[] getHash() {
        stateSlot = (stateIndex + 61) % 128;
        if (hash != null) {
            stateSlot = (stateIndex + 75) % 128;
            if (hash.length != 0) {
                return hash.clone();
            }
        }
        int next = stateIndex + 21;
        stateSlot = next % 128;
        if (next % 2 != 0) {
            return new byte[0];
        }
        try {
            throw null;
        } finally {
        }
    }


    /**
     * Sets the flag to {1} when the argument equals the decoded reference string,
     * otherwise to {0}.
     */
    public void checkProcess(String arg) {
        if (arg != null) {
            stateSlot = (stateIndex + 15) % 128;
            if (arg.length() != 0) {
                String decoded = decrypt("", android.os.Process.myPid() >> 22);
                boolean isValid = (arg.equals(decoded.intern()) ? 54 : 63) != 63;
                if (isValid) {
                    flag = new byte[]{1};
                    return;
                }
                flag = new byte[]{0};
                stateIndex = (stateSlot + 81) % 128;
                return;
            }
        }
        flag = new byte[]{0};
    }

    /**
     * Sets the token, or an empty array if the input is null or empty.
     *
     * @param tokenData Token byte array.
     */
    public void setToken(byte[] tokenData) {
        stateSlot = (stateIndex + 51) % 128;

        if (tokenData != null) {
            stateSlot = (stateIndex + 121) % 128;
            if (tokenData.length != 0) {
                token = tokenData.clone();
                return;
            }
        }

        token = new byte[0];
        stateIndex = (stateSlot + 65) % 128;
    }

    /**
     * Sets a nonce value.
     * If the input is null or empty, a zero-length byte array is used.
     */
    public void setNonce(byte[] nonceData) {
        if (nonceData != null) {
            stateSlot = (stateIndex + 23) % 128;
            if (nonceData.length != 0) {
                nonce = nonceData.clone();
                stateIndex = (stateSlot + 29) % 128;
                return;
            }
        }

        nonce = new byte[0];
    }


    /**
     * Returns the signature data, or empty if none.
     */
    public byte[] getSignature() {
        stateSlot = (stateIndex + 51) % 128;
        boolean hasSig = signature != null;

        if (!(hasSig && (signature.length != 0 ? 1 : 0) == 1)) {
            stateSlot = (stateIndex + 17) % 128;
            return new byte[0];
        } else {
            return signature.clone();
        }
    }

    /**
     * Retrieves the footer byte array.
     *
     * @return a clone of the footer array if it is non-null and non-empty,
     * otherwise returns an empty byte array.
     */
    public byte[] getFooter() {
        stateSlot = (stateIndex + 85) % 128;

        boolean check1 = footer != null;

        if ((check1 ? 79 : 4) != 4 && footer.length != 0) {
            return footer.clone();
        }

        int next = stateIndex + 117;
        stateSlot = next % 128;
        if (next % 2 != 0) {
            return new byte[0];
        }
        try {
            throw null;
        } finally {
        }
    }

    /**
     * Sets the digest byte array.
     * If the provided data is null or empty, sets the digest to an empty byte array.
     *
     * @param digestData the data to set as digest
     */
    public void setDigest(byte[] digestData) {
        stateSlot = (stateIndex + 53) % 128;

        if (digestData != null) {
            int next = stateIndex + 41;
            stateSlot = next % 128;
            if (next % 2 == 0) {
                try {
                    throw null;
                } finally {
                }
            }
            if (digestData.length != 0) {
                digest = digestData.clone();
                stateIndex = (stateSlot + 25) % 128;
                return;
            }
        }

        digest = new byte[0];
        stateSlot = (stateIndex + 3) % 128;
    }

    /**
     * Sets the salt value.
     *
     * @param saltData salt data (cloned if valid; otherwise cleared).
     */
    public void setSalt(byte[] saltData) {
        if (saltData != null) {
            stateSlot = (stateIndex + 121) % 128;
            if (saltData.length != 0) {
                salt = saltData.clone();
                stateIndex = (stateSlot + 115) % 128;
            } else {
                salt = new byte[0];
            }
        } else {
            salt = new byte[0];
        }
        stateSlot = (stateIndex + 113) % 128;
    }

    /**
     * Sets the certificate byte array.
     * If the input is null or empty, sets cert to an empty byte array.
     *
     * @param certData byte array representing the certificate
     */
    public void setCert(byte[] certData) {
        stateSlot = (stateIndex + 81) % 128;

        boolean valid = certData != null && certData.length != 0;

        cert = valid ? certData.clone() : new byte[0];

        stateSlot = (stateIndex + 7) % 128;
    }


    /**
     * Sets the IV (Initialization Vector) byte array.
     * If the provided data is null or empty, sets IV to an empty array.
     *
     * @param ivData byte array representing the IV
     */
    public void setIv(byte[] ivData) {
        stateIndex = (stateSlot + 39) % 128;

        boolean valid = ivData != null && ivData.length != 0;

        iv = valid ? ivData.clone() : new byte[0];

        stateIndex = (stateSlot + 43) % 128;
    }

    /**
     * Returns the header byte array, or empty if unset/null.
     */
    public byte[] getHeader() {
        stateIndex = (stateSlot + 51) % 128;

        if (header != null) {
            stateSlot = (stateIndex + 87) % 128;
            if (header.length != 0) {
                byte[] clone = header.clone();
                stateSlot = (stateIndex + 59) % 128;
                return clone;
            }
        }

        int next = stateIndex + 49;
        stateSlot = next % 128;
        if ((next % 2 != 0 ? 1 : 0) != 0) {
            return new byte[0];
        }
        try {
            throw null;
        } finally {
        }
    }


    /**
     * Sets the hash byte array.
     * If input is null or empty, sets hash to empty array.
     */
    public void setHash(byte[] hashData) {
        if (hashData != null && hashData.length != 0) {
            hash = hashData.clone();
            stateIndex = (stateSlot + 19) % 128;
        } else {
            hash = new byte[0];
        }

        stateIndex = (stateSlot + 35) % 128;
    }

    /**
     * Sets the secret byte array.
     * If the provided data is null or empty, sets the secret to an empty byte array.
     *
     * @param arg byte array representing the secret
     */
    public void setSecret(byte[] arg) {
        boolean shouldClear = (arg == null);
        if (!shouldClear) {
            stateSlot = (stateIndex + 49) % 128;
            if (arg.length != 0) {
                secret = arg.clone();
            } else {
                shouldClear = true;
            }
        }

        if (shouldClear) {
            secret = new byte[0];
        }

        int next = stateIndex + 15;
        stateSlot = next % 128;
        if ((next % 2) != 0) {
            return;
        }
        try {
            throw null;
        } finally {
        }
    }

    /**
     * Sets the signature byte array.
     * If the provided data is null or empty, sets the signature to an empty array.
     *
     * @param signatureData the signature data to set
     */
    public void setSignature(byte[] signatureData) {
        stateIndex = (stateSlot + 59) % 128;

        if (signatureData == null || (signatureData.length == 0 ? 1 : 0) != 0) {
            signature = new byte[0];
            stateIndex = (stateSlot + 41) % 128;
            return;
        }

        signature = signatureData.clone();
    }

    /**
     * Sets the ciphertext byte array.
     * If the provided data is null or empty, sets ciphertext to an empty array.
     *
     * @param ciphertextData byte array representing ciphertext
     */
    public void setCiphertext(byte[] ciphertextData) {
        int next = stateSlot + 71;
        stateIndex = next % 128;

        if (next % 2 != 0) {
            try {
                throw null;
            } finally {
            }
        }

        boolean nonEmpty = ciphertextData != null &&
                !((ciphertextData.length == 0 ? 64 : 2) == 64);

        ciphertext = nonEmpty ? ciphertextData.clone() : new byte[0];

        stateIndex = (stateSlot + 95) % 128;
    }

    /**
     * Returns the token as a byte array.
     * If the token is null or empty, returns an empty byte array instead.
     *
     * @return cloned byte array of token, or empty array if null/empty
     */
    public byte[] getToken() {
        stateSlot = (stateIndex + 57) % 128;

        if (token != null) {
            stateSlot = (stateIndex + 53) % 128;
            if (token.length != 0) {
                byte[] clone = token.clone();

                int next = stateSlot + 89;
                stateIndex = next % 128;

                if (next % 2 == 0) {
                    return clone;
                }
                try {
                    throw null;
                } finally {
                }
            }
        }

        return new byte[0];
    }

    /**
     * Retrieves the ciphertext byte array.
     *
     * @return a cloned byte array if ciphertext is non-null and non-empty,
     * otherwise returns an empty byte array.
     */
    public byte[] getCiphertext() {
        stateSlot = (stateIndex + 25) % 128;

        if (ciphertext != null) {
            stateSlot = (stateIndex + 99) % 128;
            if (ciphertext.length != 0) {
                return ciphertext.clone();
            }
        }

        int next = stateSlot + 19;
        stateIndex = next % 128;
        if (!(next % 2 == 0)) {
            try {
                throw null;
            } finally {
            }
        }
        return new byte[0];
    }

    /**
     * Sets the footer byte array.
     * If the provided data is null or empty, sets the footer to an empty byte array.
     *
     * @param footerData byte array representing the footer
     */
    public void setFooter(byte[] footerData) {
        stateIndex = (stateSlot + 63) % 128;
        boolean empty = (footerData == null ? 1 : 0) == 1 ||
                (footerData.length == 0 ? 1 : 0) == 1;

        footer = empty ? new byte[0] : footerData.clone();

        stateIndex = (stateSlot + 109) % 128;
    }

    /**
     * Returns the stored nonce byte array.
     *
     * @return cloned byte array of nonce
     */
    public byte[] getNonce() {
        stateSlot = (stateIndex + 117) % 128;
        byte[] clone = nonce.clone();
        stateSlot = (stateIndex + 77) % 128;
        return clone;
    }

    /**
     * Sets the label string.
     *
     * @param arg the string to set as label
     */
    public void setLabel(String arg) {
        stateIndex = (stateSlot + 117) % 128;
        label = arg;
    }

    /**
     * Returns the salt as a byte array.
     *
     * @return cloned byte array of salt
     */
    public byte[] getSalt() {
        stateIndex = (stateSlot + 119) % 128;
        byte[] clone = salt.clone();

        stateSlot = (stateIndex + 109) % 128;
        return clone;
    }

    /**
     * Sets the count value.
     *
     * @param value integer to assign to count
     */
    public void setCount(int value) {
        stateSlot = (stateIndex + 1) % 128;
        count = value;
    }

    /**
     * Sets the seed value from a string.
     *
     * @param s string to be converted into a byte array
     */
    public void setSeed(String s) {
        int idx = (stateIndex + 57) % 128;
        stateSlot = idx;

        boolean flag = (idx % 2) == 0;
        byte[] b = ByteCodec.decode(s);

        if (flag) {
            seed = b;
        } else {
            seed = b;
        }
    }

    /**
     * Returns the digest value as a byte array.
     *
     * @return cloned byte array of digest
     */
    public byte[] getDigest() {
        stateSlot = (stateIndex + 27) % 128;
        boolean check = (stateSlot % 2 != 0);

        if (check) {
            byte[] clonedDigest = digest.clone();
            stateIndex = (stateSlot + 21) % 128;
            return clonedDigest;
        } else {
            digest.clone();
            try {
                throw null;
            } finally {
            }
        }
    }

    /**
     * Returns the stored count value.
     *
     * @return count as int
     */
    public int getCount() {
        int idx = (stateSlot + 63) % 128;
        stateIndex = idx;

        int value = count;

        stateIndex = (idx + 58) % 128;
        return value;
    }

    /**
     * Returns the key as a byte array.
     *
     * @return cloned byte array of key
     */
    public byte[] getKey() {
        stateSlot = (stateIndex + 35) % 128;

        byte[] clonedKey = key.clone();
        stateSlot = (stateIndex + 123) % 128;

        return clonedKey;
    }

    /**
     * Sets the key from a string, converted by ByteCodec.
     *
     * @param s Key string.
     */
    public void setKey(String s) {
        stateSlot = (stateIndex + 75) % 128;

        key = ByteCodec.decodeKey(s);
        stateSlot = (stateIndex + 119) % 128;
    }

    /**
     * Returns the IV as a byte array.
     *
     * @return cloned byte array of iv
     */
    public byte[] getIv() {
        stateSlot = (stateIndex + 47) % 128;
        boolean flag = (stateSlot % 2) != 0;

        byte[] clonedIv = flag ? iv.clone() : iv.clone();
        stateSlot = (stateIndex + 123) % 128;

        return clonedIv;
    }

    /**
     * Returns the seed as a byte array.
     *
     * @return cloned byte array of seed
     */
    public byte[] getSeed() {
        stateSlot = (stateIndex + 57) % 128;
        byte[] clonedSeed = seed.clone();
        stateSlot = (stateIndex + 19) % 128;
        return clonedSeed;
    }

    /**
     * Returns the label.
     *
     * @return label string
     */
    public String getLabel() {
        int next = stateSlot + 59;
        stateIndex = next % 128;
        boolean flag = !((next % 2) == 0);
        if (flag) {
            try {
                throw null;
            } finally {
            }
        }
        String labelCopy = label;
        stateSlot = (stateIndex + 37) % 128;
        return labelCopy;
    }

    /**
     * Returns the flag as a byte array.
     *
     * @return cloned flag byte array
     */
    public byte[] getFlag() {
        stateIndex = (stateSlot + 71) % 128;

        byte[] f = flag.clone();
        stateSlot = (stateIndex + 79) % 128;
        return f;
    }
}
