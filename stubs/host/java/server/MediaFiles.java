// Stand-in for the template server's file store (host side, part of server.StandInServer): generates with
// Debian's ffmpeg the media served under /files/ (per template a thumbnail, a preview mp4 and the asset zip
// that VideoCreatingActivity renders; category icons and MORE_APP logos as solid PNGs) into a cache folder.
package server;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public class MediaFiles {
    // Raise when the generated files change, so cached ones are not reused.
    public static final int VERSION = 1;
    // Colours that tell icons, logos and backgrounds apart.
    public static final int[] PALETTE = {0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00, 0x8E24AA, 0x00ACC1};

    public final File dir;

    public MediaFiles(File dir) {
        this.dir = dir;
    }

    // The served file for a plain file name, or null (no folders, no hidden or half-written files).
    public File file(String name) {
        if (name.isEmpty() || name.startsWith(".") || name.contains("/") || name.contains("\\")) return null;
        File f = new File(dir, name);
        return f.isFile() ? f : null;
    }

    // Makes every file that is missing, the templates in parallel; a failed file is reported and skipped.
    public void generate(JsonObject catalogue, JsonObject adConfig) throws InterruptedException {
        dir.mkdirs();
        for (JsonElement c : catalogue.getAsJsonArray("categories")) {
            JsonObject category = c.getAsJsonObject();
            solidPng(category.get("icon").getAsString(), PALETTE[category.get("id").getAsInt() % PALETTE.length]);
        }
        JsonArray apps = adConfig.has("MORE_APP") ? adConfig.getAsJsonArray("MORE_APP") : new JsonArray();
        for (int i = 0; i < apps.size(); i++) {
            String logo = apps.get(i).getAsJsonObject().get("app_logo").getAsString();
            if (!logo.startsWith("http")) solidPng(logo, PALETTE[(i + 3) % PALETTE.length]);
        }
        ExecutorService pool = Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()));
        List<Future<?>> jobs = new ArrayList<>();
        for (JsonElement t : catalogue.getAsJsonArray("templates")) {
            jobs.add(pool.submit(() -> {
                try {
                    template(t.getAsJsonObject());
                } catch (Exception e) {
                    System.err.println("StandInServer: template " + t.getAsJsonObject().get("id") + " not generated: " + e.getMessage());
                }
            }));
        }
        try {
            for (Future<?> job : jobs) job.get();
        } catch (java.util.concurrent.ExecutionException e) {
            throw new IllegalStateException(e);
        } finally {
            pool.shutdown();
        }
    }

    // Preview (a short test pattern, hue per template), thumbnail (a frame of it) and the asset zip.
    public void template(JsonObject t) throws IOException, InterruptedException {
        int id = t.get("id").getAsInt(), w = t.get("width").getAsInt(), h = t.get("height").getAsInt();
        int n = t.get("no_of_image").getAsInt(), duration = t.get("duration").getAsInt();
        File preview = new File(dir, t.get("preview").getAsString());
        if (!preview.exists()) {
            String size = w > h ? "568x320" : "320x568";
            publish(preview, tmp -> ffmpeg("-f", "lavfi", "-i", "testsrc2=s=" + size + ":d=2:r=25,hue=h=" + (id * 47 % 360),
                    "-c:v", "libx264", "-preset", "veryfast", "-crf", "30", "-pix_fmt", "yuv420p", "-movflags", "+faststart", tmp.getPath()));
        }
        File thumb = new File(dir, t.get("thumbnail").getAsString());
        if (!thumb.exists()) {
            publish(thumb, tmp -> ffmpeg("-ss", "1", "-i", preview.getPath(), "-frames:v", "1", "-q:v", "4", tmp.getPath()));
        }
        File zip = new File(dir, t.get("zip").getAsString());
        if (!zip.exists()) {
            publish(zip, tmp -> assetZip(tmp, id, w, h, n, duration, preview));
        }
    }

    // The zip that the app unzips into a folder: the template JSON ("system_log" in its name), a moving
    // gradient background, a tone as music, and output.mp4 (the preview the preview screen plays from it).
    public void assetZip(File out, int id, int w, int h, int n, int duration, File preview) throws IOException, InterruptedException {
        File work = Files.createTempDirectory(dir.toPath(), ".work").toFile();
        try {
            File bg = new File(work, "bg.mp4"), music = new File(work, "music.m4a");
            int c0 = PALETTE[id % PALETTE.length], c1 = PALETTE[(id + 2) % PALETTE.length];
            // Half size and 12 fps keep it small; the template's filter scales it up and sets 25 fps.
            ffmpeg("-f", "lavfi", "-i", String.format(Locale.US, "gradients=s=%dx%d:d=%d:r=12:c0=0x%06X:c1=0x%06X:speed=0.05",
                    w / 4 * 2, h / 4 * 2, duration, c0, c1), "-c:v", "libx264", "-preset", "veryfast", "-crf", "30", "-pix_fmt", "yuv420p", bg.getPath());
            ffmpeg("-f", "lavfi", "-i", "sine=frequency=" + (220 + 20 * id) + ":duration=" + duration, "-c:a", "aac", "-b:a", "32k", music.getPath());
            String json = new GsonBuilder().disableHtmlEscaping().setPrettyPrinting().create().toJson(templateJson(w, h, n, duration));
            try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(out))) {
                zos.putNextEntry(new ZipEntry("system_log.json"));
                zos.write(json.getBytes(StandardCharsets.UTF_8));
                for (File f : new File[]{bg, music, preview}) {
                    zos.putNextEntry(new ZipEntry(f == preview ? "output.mp4" : f.getName()));
                    Files.copy(f.toPath(), zos);
                }
            }
        } finally {
            for (File f : work.listFiles()) f.delete();
            work.delete();
        }
    }

    /**
     * The template as VideoCreatingActivity.startExport reads it. Inputs in argument order: the user's
     * n images (0..n-1, each looped for its share of the duration), bg.mp4 (n), music.m4a (n+1) and, with
     * the watermark, watermark.png (n+2). "b" fits each image into a white card that zooms slowly and fades
     * in and out, joins the cards and lays them over the background; "b1" adds the watermark bottom right.
     * Filter words are written as the placeholders replaceFfmpegPlaceholders knows.
     */
    public static JsonObject templateJson(int w, int h, int n, int duration) {
        String per = String.format(Locale.US, "%.2f", (double) duration / n).replaceAll("\\.?0+$", "");
        String fadeOut = String.format(Locale.US, "%.2f", (double) duration / n - 0.4);
        int iw = w * 9 / 10 / 2 * 2, ih = h * 9 / 10 / 2 * 2;
        StringBuilder graph = new StringBuilder();
        for (int i = 0; i < n; i++) {
            graph.append(String.format(Locale.US, "[%d:v]scale=%d:%d:force_original_aspect_ratio=decrease,pad=%d:%d:(ow-iw)/2:(oh-ih)/2:color=white,"
                    + "{sarlog}=1,{alphaversion}=z='1+0.003*on':d=1:x='iw/2-iw/zoom/2':y='ih/2-ih/zoom/2':s=%dx%d:fps=25,format=yuv420p,"
                    + "{scancode}=t=in:st=0:d=0.4,{scancode}=t=out:st=%s:d=0.4[v%d];", i, iw, ih, iw, ih, iw, ih, fadeOut, i));
        }
        for (int i = 0; i < n; i++) graph.append("[v").append(i).append(']');
        graph.append("{syscon}=n=").append(n).append(":v=1:a=0[seq];[").append(n).append(":v]scale=").append(w).append(':').append(h)
                .append(",{sarlog}=1,fps=25,format=yuv420p[bg];[bg][seq]{logdash}=(main_w-overlay_w)/2:(main_h-overlay_h)/2:shortest=1");
        JsonObject template = new JsonObject();
        JsonArray images = new JsonArray();
        for (int i = 0; i < n; i++) images.add(input(null, "-loop", "1", "-t", per, "-i"));
        template.add("images", images);
        JsonArray initial = new JsonArray();
        initial.add(input("bg.mp4", "-i"));
        initial.add(input("music.m4a", "-i"));
        template.add("initial_inputs", initial);
        template.add("a", array("{system}"));
        template.add("b", array(graph + "[out]"));
        template.add("b1", array(graph + "[main];[" + (n + 2) + ":v]scale=" + (w / 4) + ":-2[wm];[main][wm]{logdash}=main_w-overlay_w-16:main_h-overlay_h-16[out]"));
        template.add("c", array("{dashcode}", "[out]", "{dashcode}", (n + 1) + ":a"));
        // -y: the output name is per minute, so a second export in the same minute overwrites it.
        template.add("d", array("-c:v", "libx264", "-pix_fmt", "yuv420p", "-c:a", "aac", "-t", String.valueOf(duration), "-shortest", "-y"));
        return template;
    }

    static JsonObject input(String name, String... prefix) {
        JsonObject entry = new JsonObject();
        entry.add("prefix", array(prefix));
        if (name != null) entry.addProperty("name", name);
        entry.add("postfix", new JsonArray());
        return entry;
    }

    static JsonArray array(String... values) {
        JsonArray list = new JsonArray();
        for (String v : values) list.add(v);
        return list;
    }

    public void solidPng(String name, int rgb) {
        try {
            publish(new File(dir, name), tmp -> {
                BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
                java.awt.Graphics2D graphics = image.createGraphics();
                graphics.setColor(new Color(rgb));
                graphics.fillRect(0, 0, 96, 96);
                graphics.dispose();
                ImageIO.write(image, "png", tmp);
            });
        } catch (Exception e) {
            System.err.println("StandInServer: " + name + " not generated: " + e.getMessage());
        }
    }

    interface Maker {
        void make(File tmp) throws IOException, InterruptedException;
    }

    // Writes beside the target under a hidden name, then moves it in: another process serving or
    // generating into the same folder never sees half a file.
    void publish(File target, Maker maker) throws IOException, InterruptedException {
        if (target.exists()) return;
        File tmp = new File(dir, "." + UUID.randomUUID() + "-" + target.getName());
        try {
            maker.make(tmp);
            Files.move(tmp.toPath(), target.toPath(), StandardCopyOption.ATOMIC_MOVE, StandardCopyOption.REPLACE_EXISTING);
        } finally {
            tmp.delete();
        }
    }

    public static void ffmpeg(String... args) throws IOException, InterruptedException {
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-hide_banner", "-loglevel", "error", "-y"));
        cmd.addAll(List.of(args));
        Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (process.waitFor() != 0) throw new IOException("ffmpeg failed: " + log.trim());
    }
}
