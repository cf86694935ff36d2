package symmetric;

import android.util.Base64;

import com.selrelix.selrelix_sdk.encryptor.encryption.api.SymmetricalEncryptor;
import com.selrelix.selrelix_sdk.encryptor.exceptions.EncryptionException;
import com.selrelix.selrelix_sdk.encryptor.exceptions.SDKException;
import com.selrelix.selrelix_sdk.encryptor.model.EncryptorModel;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;

/**
 * Symmetric encryptor with the transformation and the Base64 IV of an {@link EncryptorModel};
 * cipher text travels as Base64 text. A call without key uses the one given at creation.
 */
public class ModelSymmetricalEncryptor implements SymmetricalEncryptor {
    private final EncryptorModel model;
    private final Key key;

    public ModelSymmetricalEncryptor(EncryptorModel model, Key key) {
        this.model = model;
        this.key = key;
    }

    private byte[] run(int mode, byte[] input, Key key) throws SDKException {
        try {
            Cipher cipher = Cipher.getInstance(model.getCipherTransformation());
            cipher.init(mode, key != null ? key : this.key,
                    new IvParameterSpec(Base64.decode(model.getIv(), Base64.DEFAULT)));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new EncryptionException(e.getMessage());
        }
    }

    @Override
    public byte[] encrypt(byte[] input, Key key) throws SDKException {
        return Base64.encode(run(Cipher.ENCRYPT_MODE, input, key), Base64.DEFAULT);
    }

    @Override
    public byte[] decrypt(byte[] input, Key key) throws SDKException {
        return run(Cipher.DECRYPT_MODE, Base64.decode(input, Base64.DEFAULT), key);
    }
}
