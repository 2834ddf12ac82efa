/*
 * Round-trips text through Crypto's RSA encode and decode with a fresh key pair, and checks how
 * decryptPayData and RSAEncode behave on input they can't use.
 */
package com.solritia.monsterisland;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CryptoTest {

	private static KeyPair keyPair() throws Exception {
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(1024);
		return generator.generateKeyPair();
	}

	private static String base64(byte[] key) {
		return Base64.encodeToString(key, Base64.NO_WRAP);
	}

	@Test
	public void encodeThenDecodeGivesTheDataBack() throws Exception {
		KeyPair pair = keyPair();

		// getEncoded gives PKCS#8 for an RSA private key and X.509 for its public key, the forms
		// that RSAEncode and RSADecode take here.
		String encoded = Crypto.RSAEncode("order-42", base64(pair.getPrivate().getEncoded()));
		assertEquals("order-42", Crypto.RSADecode(encoded, base64(pair.getPublic().getEncoded())));
	}

	@Test
	public void decryptPayDataOfForeignTextHasNullParts() {
		// Text that yields nothing still builds the whole tag, each attribute holding the word
		// null.
		assertEquals("<paycode key=\"null\" name=\"null\" price=\"null\" other=\"null\" />",
				Crypto.decryptPayData("AAAA", "AAAA", "AAAA", "AAAA"));
	}

	@Test
	public void encodeWithAKeyThatIsNotPkcs8Throws() throws Exception {
		// X.509 bytes are not PKCS#8, and RSAEncode lets that failure out as an exception.
		String publicKey = base64(keyPair().getPublic().getEncoded());

		assertThrows(Exception.class, () -> Crypto.RSAEncode("order-42", publicKey));
	}
}
