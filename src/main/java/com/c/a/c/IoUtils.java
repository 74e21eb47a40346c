/*
 * Copies an input stream to an output stream in buffer-sized chunks, checking an optional listener
 * before the first read and after each chunk, and closes streams while swallowing any exception.
 * Progress is measured against available(), or 512000 bytes when that reports nothing.
 */
package com.c.a.c;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class IoUtils {
    
    public static final int CONTINUE_LOADING_PERCENTAGE = 75;
    
    private static boolean shouldStop(CopyListener listener, int current, int total) {
        // The listener can cancel only below 75 percent; with total 1000 and current 800 the copy
        // goes on even if it returns false.
        return listener != null && !listener.shouldContinue(current, total)
                && current * 100 / total < CONTINUE_LOADING_PERCENTAGE;
    }
    
    public static boolean copyStream(InputStream is, OutputStream os, CopyListener listener, int bufferSize) throws IOException {
        int current = 0;
        int total = is.available();
        // Assumed total size when the stream cannot report one
        if (total <= 0) total = 512000;
        
        final byte[] bytes = new byte[bufferSize];
        int count;
        if (shouldStop(listener, current, total)) return false;        
        while((count = is.read(bytes, 0, bufferSize)) != -1) {
            os.write(bytes, 0, count);
            current += count;
            if (shouldStop(listener, current, total)) return false;
        }
        os.flush();
        return true;
    }
    
    public interface CopyListener {     
        boolean shouldContinue(int current, int total);
    }

    public static void closeSilently(Closeable closeable) {
        try {
            if (closeable != null) closeable.close();
        } catch (Exception ignore) {
        }
    }
}
