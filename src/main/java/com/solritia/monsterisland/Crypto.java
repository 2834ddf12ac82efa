/*
 * Builds and reads a paycode tag whose four attributes are each processed separately with RSA,
 * through CryptoHelper, which is set to the RSA algorithm when the class loads. encryptPayData
 * encodes each input with the stored private key through RSAEncode. decryptPayData decodes each
 * input with the embedded public key through RSADecode, and both use RSA/ECB/PKCS1Padding. The
 * wrapper methods only pass their arguments to CryptoHelper, so key parsing and cipher work happen
 * there. Inputs map to attributes in order: cpData to key, cpVec to name, cpSession to price and
 * Money to other.
 */
package com.solritia.monsterisland;

import android.util.Log;

import com.solritia.util.CryptoHelper;

import java.security.PrivateKey;
import java.security.PublicKey;

class Crypto {
	private static String PUBLIC_KEY = "MDwwDQYJKoZIhvcNAQEBBQADKwAwKAIhAMVxYUIkgtvkFh51E9thQbTJ4AGW/R4CT0UWmwLt+KyJAgMBAAE=";
	private static String PRIVATE_KEY = "YOUR_PRIVATE_KEY";
	private static String RSA = "RSA";
	static{
		CryptoHelper.setAlgorithm(RSA);
	}
	
    /**
     * Method to parse an encoded public key
     */
    public static PublicKey loadPublicKey( String publicKeyStr ) throws Exception{
        return CryptoHelper.loadPublicKey(publicKeyStr);
    }
    
    /**
     * Method to parse an encoded private key
     */
    public static PrivateKey loadPrivateKey( String privateKeyStr ) throws Exception{
        return CryptoHelper.loadPrivateKey(privateKeyStr);
    }
    
    
    /**
     * Method to encrypt data
     */
    public static String encryptData( String decryptData, PrivateKey privateKey, String cryptoTransformation ){
        return CryptoHelper.encryptData(decryptData, privateKey, cryptoTransformation);
        }
    
	/**
     * Method to decrypt data
     */
    public static String decryptData( String encryptData, PublicKey publicKey, String cryptoTransformation ){
        return CryptoHelper.decryptData(encryptData, publicKey, cryptoTransformation);
    }
    
    /**
     * Returns null when the parsed key is null, while a parse failure is thrown to the caller.
     */
    public static String RSAEncode( String decryptData, String privateKey) throws Exception{
    	  PrivateKey key = loadPrivateKey(privateKey);
          if (null != key)
          {
        	  return encryptData(decryptData, key, "RSA/ECB/PKCS1Padding");
          }
          return null;
    }
    
    /**
     * Every exception is caught here and null is returned, so callers never see a thrown error
     * from this method.
     */
    public static String RSADecode( String encryptData, String key) {
    	try{
    		
    	      PublicKey publickey = loadPublicKey(key);
    	      if (null != publickey)
    	      {
    	          return decryptData(encryptData,publickey,"RSA/ECB/PKCS1Padding");
    	      }
    	} catch ( Exception e ) {
            e.printStackTrace();
        }
		return null;
    } 
    
	
	/**
	 * Each attribute is built in its own try block, so an exception while encoding one field does
	 * not stop the remaining fields from being appended.
	 */
	public static String encryptPayData(String cpData,String cpVec,String cpSession,String Money)
	{
    	String cpPostData="<paycode ";
    	cpPostData += "key=\"";
    	try{
        	String sign= Crypto.RSAEncode(cpData, Crypto.PRIVATE_KEY);
        	cpPostData += sign;
        	cpPostData += "\" ";
        }catch(Exception e){
        	e.printStackTrace();
        }	
    	cpPostData += "name=\"";
    	try{
        	String sign= Crypto.RSAEncode(cpVec, Crypto.PRIVATE_KEY);
        	cpPostData += sign;
        	cpPostData += "\" ";
        }catch(Exception e){
        	e.printStackTrace();
        }	  
    	cpPostData += "price=\"";
    	try{
        	String sign= Crypto.RSAEncode(cpSession, Crypto.PRIVATE_KEY);
        	cpPostData += sign;
        	cpPostData += "\" ";
        }catch(Exception e){
        	e.printStackTrace();
        }	
    	cpPostData += "other=\"";
    	try{
        	String sign= Crypto.RSAEncode(Money, Crypto.PRIVATE_KEY);
        	cpPostData += sign;
        	cpPostData += "\" ";
        }catch(Exception e){
        	e.printStackTrace();
        }	
    	cpPostData+="/>";
    	Log.e("EncryptPayData", cpPostData);
    	return cpPostData;
	}
	
	/**
	 * Mirrors encryptPayData attribute by attribute, using the public key constant where
	 * encryptPayData uses the private key, so the attribute order must match in both methods.
	 */
	public static String decryptPayData(String cpData,String cpVec,String cpSession,String Money)
	{
    	String cpPostData="<paycode ";
    	cpPostData += "key=\"";
    	try{
        	String sign= Crypto.RSADecode(cpData, Crypto.PUBLIC_KEY);
        	cpPostData += sign;
        	cpPostData += "\" ";
        }catch(Exception e){
        	e.printStackTrace();
        }	
    	cpPostData += "name=\"";
    	try{
        	String sign= Crypto.RSADecode(cpVec, Crypto.PUBLIC_KEY);
        	cpPostData += sign;
        	cpPostData += "\" ";
        }catch(Exception e){
        	e.printStackTrace();
        }	  
    	cpPostData += "price=\"";
    	try{
        	String sign= Crypto.RSADecode(cpSession, Crypto.PUBLIC_KEY);
        	cpPostData += sign;
        	cpPostData += "\" ";
        }catch(Exception e){
        	e.printStackTrace();
        }	
    	cpPostData += "other=\"";
    	try{
        	String sign= Crypto.RSADecode(Money, Crypto.PUBLIC_KEY);
        	cpPostData += sign;
        	cpPostData += "\" ";
        }catch(Exception e){
        	e.printStackTrace();
        }	
    	cpPostData+="/>";
    	Log.e("decryptPayData", cpPostData);
    	return cpPostData;
	}
}
