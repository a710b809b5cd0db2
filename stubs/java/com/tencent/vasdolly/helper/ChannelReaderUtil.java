// Stand-in for the VasDolly helper: reads the channel from the APK signing block (id 0x881155ff);
// null when there is no APK or no channel in it.
package com.tencent.vasdolly.helper;

import android.content.Context;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        if (apk == null || !new java.io.File(apk).isFile()) return null;
        try (RandomAccessFile f = new RandomAccessFile(apk, "r")) {
            for (long eocd = f.length() - 22; eocd >= Math.max(0, f.length() - 22 - 0xffff); eocd--) {
                if (read(f, eocd, 4).getInt() != 0x06054b50) continue;
                long cd = read(f, eocd + 16, 4).getInt() & 0xffffffffL;
                ByteBuffer footer = read(f, cd - 24, 24);
                long pos = cd - footer.getLong();
                if (!"APK Sig Block 42".equals(StandardCharsets.US_ASCII.decode(footer).toString())) return null;
                while (pos < cd - 24) {
                    ByteBuffer pair = read(f, pos, 12);
                    long len = pair.getLong();
                    if (pair.getInt() == 0x881155ff) {
                        return StandardCharsets.UTF_8.decode(read(f, pos + 12, (int) len - 4)).toString();
                    }
                    pos += 8 + len;
                }
                return null;
            }
        } catch (IOException | RuntimeException ignored) {
        }
        return null;
    }

    private static ByteBuffer read(RandomAccessFile f, long pos, int size) throws IOException {
        byte[] bytes = new byte[size];
        f.seek(pos);
        f.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
