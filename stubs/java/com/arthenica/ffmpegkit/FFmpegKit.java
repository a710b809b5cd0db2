// Stand-in for FFmpegKit: runs Debian's ffmpeg binary with the same arguments.
package com.arthenica.ffmpegkit;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegKit {
    public static FFmpegSession executeWithArguments(String[] arguments) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin"));
        command.addAll(Arrays.asList(arguments));
        try {
            // Starts a separate ffmpeg process found on the PATH, while FFmpegKit runs its own
            // bundled native library.
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            return new FFmpegSession(new ReturnCode(process.waitFor()));
        } catch (IOException e) {
            return new FFmpegSession(null);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return new FFmpegSession(null);
        }
    }
}
