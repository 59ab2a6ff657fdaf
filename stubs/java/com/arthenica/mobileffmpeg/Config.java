// Stand-in for mobile-ffmpeg's Config: nativeExecute runs the host's ffmpeg (Debian's, found on
// PATH) with the same arguments, passing each output line to the log callback and the progress of
// each statistics line to the statistics callback, and returns ffmpeg's exit code.
package com.arthenica.mobileffmpeg;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Config {
    // Exit code for a run that was interrupted.
    public static final int RETURN_CODE_CANCEL = 255;
    // The statistics callback: given the time done after each progress line.
    public static StatisticsCallback statisticsCallbackFunction;
    // The log callback: given every output line.
    public static LogCallback logCallbackFunction;

    // Blocks until ffmpeg ends. -nostdin comes first so that ffmpeg never waits for keyboard
    // input (an existing output file then fails the run instead of prompting).
    public static int nativeExecute(String[] arguments) {
        List<String> command = new ArrayList<>();
        command.add("ffmpeg");
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        Process process;
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true).start();
        } catch (IOException e) {
            log("ffmpeg could not be started: " + e.getMessage());
            return 1;
        }
        // ffmpeg writes its log and statistics to stderr (merged here); statistics lines end in
        // CR, so both CR and LF end a line.
        try (Reader in = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            StringBuilder line = new StringBuilder();
            for (int ch; (ch = in.read()) != -1; ) {
                if (ch == '\n' || ch == '\r') {
                    if (line.length() > 0) {
                        log(line.toString());
                        line.setLength(0);
                    }
                } else {
                    line.append((char) ch);
                }
            }
            if (line.length() > 0) {
                log(line.toString());
            }
            return process.waitFor();
        } catch (IOException e) {
            process.destroy();
            log("ffmpeg output could not be read: " + e.getMessage());
            return 1;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return RETURN_CODE_CANCEL;
        }
    }

    // One output line: to the log callback, and its "time=HH:MM:SS.xx" (if any) to the
    // statistics callback in ms.
    public static void log(String line) {
        LogCallback log = logCallbackFunction;
        if (log != null) {
            log.apply(line);
        }
        StatisticsCallback statistics = statisticsCallbackFunction;
        int at = line.indexOf("time=");
        if (statistics == null || at < 0) {
            return;
        }
        String value = line.substring(at + 5).trim().split("\\s+")[0];
        String[] parts = value.replace("-", "").split(":");
        if (parts.length != 3) {
            // "time=N/A" before the first frame.
            return;
        }
        try {
            double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
            int ms = (int) Math.round(seconds * 1000);
            statistics.apply(new Statistics(value.startsWith("-") ? -ms : ms));
        } catch (NumberFormatException ignored) {
            // Not a statistics line after all.
        }
    }
}
