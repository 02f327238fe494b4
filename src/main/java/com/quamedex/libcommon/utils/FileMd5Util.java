/*
 * Computes a file's MD5 as a 32-character lowercase hex string, reading it in 10 MB chunks, and
 * returns an empty string for a null or missing file or on any read error.
 */
package com.quamedex.libcommon.utils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public abstract class FileMd5Util {

    public static String computeFileMd5(File file) {
        MessageDigest md5 = null;
        RandomAccessFile fis = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            if(file == null 
               || !file.exists()) return "";
            fis = new RandomAccessFile(file, "r");
            final byte[] bytes = new byte[1024 * 1024 * 10];
            int length = -1;
            while ((length = fis.read(bytes)) != -1) {
                md5.update(bytes, 0, length);
            }
            // Signum 1 keeps the digest positive; toString(16) drops leading zeros, so a digest
            // starting with byte 0x0a yields 31 digits and one '0' is prepended.
            BigInteger bigInteger = new BigInteger(1, md5.digest());
            StringBuilder md5Buffer = new StringBuilder(bigInteger.toString(16));
            while (md5Buffer.length() < 32) {
                md5Buffer.insert(0, "0");//前面补0
            }
            return md5Buffer.toString();
        } catch (NoSuchAlgorithmException | IOException e) {
            e.printStackTrace();
            return "";
        }finally {
            // fis stays null when the file check returns early, so only a file that was opened
            // gets closed.
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException  e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
