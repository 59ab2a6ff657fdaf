package files;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * File helpers of the video creating screen.
 */
public final class FileUtils {

    /**
     * Reads a whole text file as UTF-8, e.g. a template's JSON. Throws when the file cannot be
     * read; the caller catches it.
     */
    public static String readFile(String path) throws IOException {
        return new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
    }
}
