/*
 * RSA encryption and decryption over Base64 text. The String methods Base64-decode their input, or
 * Base64-encode their output, around the byte[] overloads. Those parse a Base64 key string with
 * the shared KeyFactory, then call encrypt or decrypt, which feed the cipher fixed-size chunks and
 * join the results, so data longer than one RSA block still works. initKey makes a key pair in a
 * map, and the two map getters turn its entries into Base64 strings that the key-string methods
 * accept.
 */
package com.dalvenia.tools;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RSAUtils {
    /**
     * ECB with PKCS#1 v1.5 padding: each doFinal call handles one RSA block on its own, which is
     * what the chunk loops rely on.
     */
    private static String RSAC = "RSA/ECB/PKCS1Padding";
    protected static final String ALGORITHM_RSA = "RSA";
    /**
     * Set once in the static block; if the RSA algorithm is unavailable the error is only printed
     * and the field keeps its default null.
     */
    private static KeyFactory keyFactory;// RSA KeyFactory
    static {
        try {
            keyFactory = KeyFactory.getInstance(ALGORITHM_RSA);
        } catch (NoSuchAlgorithmException e) {
            System.err.println("rsa keyFactory 初始化失败");
            e.printStackTrace();
        }
    }

    /**
     * 私钥解密
     * 
     * @param data
     *            数据
     * @param privateK
     *            私钥
     * @return 明文
     */
    public static String decryptByPrivateKey(String data, String privateK) throws Exception {
        // data must be Base64 ciphertext; the plaintext bytes become a String using the platform
        // default charset.
        byte[] decode = decoderBASE64(data);
        byte[] bs = RSAUtils.decryptByPrivateKey(decode, privateK);
        return new String(bs);
    }

    /**
     * 公钥解密
     * 
     * @param data
     *            数据
     * @param publicK
     *            公钥
     * @return 明文
     */
    public static String decryptByPublicKey(String data, String publicK) throws Exception {
        // Same as the private-key variant, but parses an X.509 public key.
        byte[] decode = decoderBASE64(data);
        byte[] bs = RSAUtils.decryptByPublicKey(decode, publicK);
        return new String(bs);
    }

    /**
     * 私钥加密
     * 
     * @param data
     *            数据
     * @param privateK
     *            私钥
     * @return 密文
     */
    public static String encryptByPrivateKey(String data, String privateK) throws Exception {
        // getBytes uses the platform default charset, so the decrypting side must decode with the
        // same one to get the text back.
        return encoderBASE64(RSAUtils.encryptByPrivateKey(data.getBytes(), privateK));
    }

    /**
     * 公钥加密
     * 
     * @param data
     *            数据
     * @param publicK
     *            公钥
     * @return 密文
     * @throws Exception
     */
    public static String encryptByPublicKey(String data, String publicK) throws Exception {
        return encoderBASE64(RSAUtils.encryptByPublicKey(data.getBytes(), publicK));
	}

    /**
     * 私钥解密
     * 
     * @param encryptedData
     *            已加密数据
     * @param privateK
     *            私钥(BASE64编码)
     * @return 解密bytes
     * @throws Exception
     */
    public static byte[] decryptByPrivateKey(byte[] encryptedData, String privateK) throws Exception {
        // privateK is Base64 of a PKCS#8 encoded RSA private key.
        return decrypt(encryptedData, getPrivateKey(privateK));
    }

    /**
     * 公钥解密
     * 
     * @param encryptedData
     *            已加密数据
     * @param publicK
     *            公钥(BASE64编码)
     * @return 解密bytes
     * @throws Exception
     */
    public static byte[] decryptByPublicKey(byte[] encryptedData, String publicK) throws Exception {
        // publicK is Base64 of an X.509 encoded RSA public key.
        return decrypt(encryptedData, getPublicKey(publicK));
    }

    /**
     * 公钥加密
     * 
     * @param data
     *            源数据
     * @param publicKey
     *            公钥(BASE64编码)
     * @return 加密bytes
     * @throws Exception
     */
    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        // Output length is 128 bytes per started 116-byte input chunk, e.g. 117 bytes of input
        // give 256 bytes.
        return encrypt(data, getPublicKey(publicKey));
    }

    /**
     * 私钥加密
     * 
     * @param data
     *            源数据
     * @param privateKey
     *            私钥(BASE64编码)
     * @return 加密bytes
     * @throws Exception
     */
    public static byte[] encryptByPrivateKey(byte[] data, String privateKey) throws Exception {
        // Same chunking as encryptByPublicKey, but with a PKCS#8 private key.
        return encrypt(data, getPrivateKey(privateKey));
    }

    
    /**
     * A failure is thrown on to the caller; empty input skips the loop and yields an empty array.
     */
    static private byte[] decrypt(byte[] data, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException {
        try {
            // A new Cipher is made on each call, so no cipher state is shared between calls.
            Cipher cipher = Cipher.getInstance(RSAC);
            cipher.init(Cipher.DECRYPT_MODE, key);

            // 分段解密
            int inputLen = data.length;
            // Each chunk must be exactly one ciphertext block, and 128 bytes is the block length
            // for a 1024-bit key, the size initKey generates.
            int MAX_DECRYPT_BLOCK = 128;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段解密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_DECRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_DECRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                // The offset is rebuilt from the chunk count; this equals adding the block size
                // each pass.
                offSet = i * MAX_DECRYPT_BLOCK;
            }
            byte[] decryptedData = out.toByteArray();
            try {
                // Closing a ByteArrayOutputStream has no effect, so any error here is ignored.
                out.close();
            } catch (Exception ignored) {
            }

            return decryptedData;

        } catch (Exception e) {
            // Rethrows the same exception; because the catch parameter is never reassigned, Java
            // only requires the narrower checked exceptions in the throws clause.
            throw e;

        }

    }
    /**
     * Throws on failure like decrypt; empty input yields an empty array.
     */
    private static byte[] encrypt(byte[] data, Key key) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException,
            BadPaddingException {
        try {
            Cipher cipher = Cipher.getInstance(RSAC);
            cipher.init(Cipher.ENCRYPT_MODE, key);

            // 分段加密
            int inputLen = data.length;
            // PKCS#1 v1.5 padding takes 11 bytes of a 128-byte block, leaving at most 117 bytes of
            // plaintext per block; 116 stays under that.
            int MAX_ENCRYPT_BLOCK = 116;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int offSet = 0;
            byte[] cache;
            int i = 0;
            // 对数据分段加密
            while (inputLen - offSet > 0) {
                if (inputLen - offSet > MAX_ENCRYPT_BLOCK) {
                    cache = cipher.doFinal(data, offSet, MAX_ENCRYPT_BLOCK);
                } else {
                    cache = cipher.doFinal(data, offSet, inputLen - offSet);
                }
                out.write(cache, 0, cache.length);
                i++;
                offSet = i * MAX_ENCRYPT_BLOCK;
            }
            byte[] encryptedData = out.toByteArray();
            try {
                out.close();
            } catch (Exception ignored) {
            }

            return encryptedData;

        } catch (Exception e) {
            throw e;
        }
    }

    /**
     * 取得私钥
     * 
     * @param key
     * @return
     * @throws Exception
     */
	private static PrivateKey getPrivateKey(String key) throws Exception {
        // The key text is Base64-decoded and read as PKCS#8; bytes that are not a valid RSA
        // private key make generatePrivate throw.
        byte[] keyBytes;
        keyBytes = (decoderBASE64(key));
        PKCS8EncodedKeySpec pkcs8KeySpec = new PKCS8EncodedKeySpec(keyBytes);
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8KeySpec);
        return privateKey;
    }

    /**
     * 取得公钥
     * 
     * @param key
     * @return
     * @throws Exception
     */
	private static PublicKey getPublicKey(String key) throws Exception {
        // The key text is read as X.509 SubjectPublicKeyInfo, the format RSAPublicKey.getEncoded
        // produces.
        byte[] keyBytes;
        keyBytes = (decoderBASE64(key));
        X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
        PublicKey publicKey = keyFactory.generatePublic(x509KeySpec);
        return publicKey;
    }
    /**
     * 1024 bits gives 128-byte blocks, matching the block sizes hard-coded in encrypt and decrypt.
     */
    private static int KEY_SIZE = 1024;
    /**
     * Expects a map from initKey; a private key's getEncoded is PKCS#8, so the result can be
     * passed straight to the String-key methods.
     */
    public static String getPrivateKey(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get(PRIVATE_KEY);
        return encoderBASE64(key.getEncoded());
    }

    /**
     * A public key's getEncoded is X.509, which is the form getPublicKey(String) parses back.
     */
    public static String getPublicKey(Map<String, Object> keyMap) throws Exception {
        Key key = (Key) keyMap.get(PUBLIC_KEY);
        return encoderBASE64(key.getEncoded());
    }
    /**
     * Map keys under which initKey stores the two key objects and the getters read them.
     */
    private static final String PUBLIC_KEY = "RSAPublicKey";
    private static final String PRIVATE_KEY = "RSAPrivateKey";
    /**
     * Each call makes a fresh pair; the map holds Key objects, not strings.
     */
    public static HashMap<String, Object> initKey() throws NoSuchAlgorithmException {
        /** Generate a RSA key pair **/ 
        KeyPairGenerator keyPairGen = KeyPairGenerator.getInstance(ALGORITHM_RSA);
        keyPairGen.initialize(KEY_SIZE);
        KeyPair keyPair = keyPairGen.generateKeyPair();
        RSAPublicKey publicKey = (RSAPublicKey) keyPair.getPublic();
        RSAPrivateKey privateKey = (RSAPrivateKey) keyPair.getPrivate();
        HashMap<String, Object> keyMap = new HashMap<String, Object>(2);
        keyMap.put(PUBLIC_KEY, publicKey);
        keyMap.put(PRIVATE_KEY, privateKey);
        return keyMap;
    }
    /**
     * Turns Base64 text back into bytes; input that is not valid Base64 makes the Android decoder
     * throw IllegalArgumentException.
     */
    public static byte[] decoderBASE64(String keyStr) throws IOException {
        return Base64.decode(keyStr, Base64.NO_PADDING);
    }
    public static String encoderBASE64(byte[] bytes) {
        // NO_PADDING drops the trailing '=' characters; since NO_WRAP is not set, the output also
        // gets a line break every 76 characters.
        return Base64.encodeToString(bytes, Base64.NO_PADDING);
    }
}
