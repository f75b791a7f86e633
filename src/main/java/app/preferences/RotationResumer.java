/*
 * Continuation used while SecureStorage.loadCredentials is suspended: on resume it saves the
 * result, sets the top bit of state and calls loadCredentials again with itself, so that method
 * continues from the state kept here. The throws clause lists the checked exceptions
 * loadCredentials can raise, which pass straight to whoever resumes this continuation.
 */
package app.preferences;

import app.storage.SecureStorage;
import coroutines.ContinuationImpl;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;

public final class RotationResumer extends ContinuationImpl {
    /**
     * This class never assigns the list; any value comes from code that holds the continuation.
     */
    public List entries;
    public Object result;
    public int state;

    public final SecureStorage rotator;

    public RotationResumer(SecureStorage repository, ContinuationImpl continuation) {
        super(continuation);
        this.rotator = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.rotator.loadCredentials(this);
    }
}
