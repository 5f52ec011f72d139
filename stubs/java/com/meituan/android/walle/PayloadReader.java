/*
 * Replacement for walle's PayloadReader (not served here): reads one value from the APK Signing
 * Block (APK Signature Scheme v2) that sits right before the zip central directory.
 */
package com.meituan.android.walle;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class PayloadReader {
    private static final int EOCD_SIZE = 22;
    private static final String MAGIC = "APK Sig Block 42";

    private PayloadReader() {
    }

    /** The UTF-8 value stored under id, or null when the file has no signing block or no such id. */
    public static String getString(File apkFile, int id) {
        try (RandomAccessFile apk = new RandomAccessFile(apkFile, "r")) {
            long cdOffset = centralDirectoryOffset(apk);
            if (cdOffset < 24) {
                return null;
            }
            ByteBuffer footer = read(apk, cdOffset - 24, 24);
            long blockSize = footer.getLong();
            byte[] magic = new byte[16];
            footer.get(magic);
            if (!MAGIC.equals(new String(magic, StandardCharsets.US_ASCII))
                    || blockSize < 24 || blockSize > cdOffset - 8) {
                return null;
            }
            // pairs lie between the leading size field and the trailing size + magic
            ByteBuffer pairs = read(apk, cdOffset - blockSize, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int key = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (key == id) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
        } catch (IOException e) {
            return null;
        }
        return null;
    }

    private static long centralDirectoryOffset(RandomAccessFile apk) throws IOException {
        long length = apk.length();
        if (length < EOCD_SIZE) {
            return -1;
        }
        int maxComment = (int) Math.min(0xFFFF, length - EOCD_SIZE);
        ByteBuffer tail = read(apk, length - EOCD_SIZE - maxComment, EOCD_SIZE + maxComment);
        for (int comment = 0; comment <= maxComment; comment++) {
            int pos = maxComment - comment;
            if (tail.getInt(pos) == 0x06054b50 && (tail.getShort(pos + 20) & 0xFFFF) == comment) {
                return tail.getInt(pos + 16) & 0xFFFFFFFFL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
