// Stands in for the backend's content CDN: book zips, pictures and audio built on request from plain placeholders.
package localserver;

import localserver.Store.Book;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * /files/book/&lt;bid&gt;.zip holds what the readers open after unzipping into book_&lt;bid&gt;_/ (English) or
 * book_&lt;bid&gt;/ (Chinese): pic/cover.png, pic/p&lt;N&gt;.png, mp3/cover.mp3, mp3/p&lt;N&gt;.mp3, lrc.json (word cues of
 * each page's text), quiz/q&lt;i&gt;.mp3 and quiz/q&lt;i&gt;_&lt;option index&gt;.mp3. /files/img/*.png is a small picture, /files/audio/*.mp3 a second of silence.
 */
final class Media {

    private Media() {
    }

    static String type(String path) {
        if (path.endsWith(".zip")) return "application/zip";
        if (path.endsWith(".png")) return "image/png";
        if (path.endsWith(".jpg")) return "image/jpeg";
        if (path.endsWith(".mp3")) return "audio/mpeg";
        if (path.endsWith(".json")) return "application/json";
        return "application/octet-stream";
    }

    /** The bytes of /files/&lt;sub&gt;, or null when there is no such file. */
    static byte[] make(LocalServer s, String sub) throws IOException {
        if (sub.startsWith("book/") && sub.endsWith(".zip")) {
            Book b;
            synchronized (s.store) {
                b = s.store.books.get(toInt(sub.substring(5, sub.length() - 4)));
            }
            return b == null ? null : zip(b);
        }
        if (sub.endsWith(".png") || sub.endsWith(".jpg")) return png(sub, 120, 90);
        if (sub.endsWith(".mp3")) return mp3(1);
        return null;
    }

    static byte[] zip(Book b) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(bytes)) {
            put(z, "pic/cover.png", png("book" + b.bid + "cover", 240, 180));
            put(z, "mp3/cover.mp3", mp3(1));
            // the reader looks page n up at index n of the list; index 0 is the cover, which has no text
            JsonArray pages = new JsonArray();
            pages.add(J.o("sections", new JsonArray()));
            for (int p = 1; p <= b.pages.size(); p++) {
                put(z, "pic/p" + p + ".png", png("book" + b.bid + "p" + p, 240, 180));
                put(z, "mp3/p" + p + ".mp3", mp3(2));
                JsonArray words = new JsonArray();
                String[] ws = b.pages.get(p - 1).split("\\s+");
                for (int i = 0; i < ws.length; i++) {
                    words.add(J.o("cue_start_ms", String.valueOf(i * 400), "word_text", ws[i]));
                }
                JsonArray sections = new JsonArray();
                sections.add(J.o("words", words));
                pages.add(J.o("sections", sections));
            }
            put(z, "lrc.json", J.GSON.toJson(J.o("pages", pages)).getBytes(StandardCharsets.UTF_8));
            for (int q = 0; q < b.quiz.size(); q++) {
                put(z, "quiz/q" + q + ".mp3", mp3(1));
                for (int i = 0; i < J.strs(b.quiz.get(q).get("opts")).size(); i++) put(z, "quiz/q" + q + "_" + i + ".mp3", mp3(1));
            }
        }
        return bytes.toByteArray();
    }

    private static void put(ZipOutputStream z, String name, byte[] data) throws IOException {
        z.putNextEntry(new ZipEntry(name));
        z.write(data);
        z.closeEntry();
    }

    /** A plain picture whose colour follows its name. */
    static byte[] png(String name, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.WHITE);
        g.fillRect(w / 8, h / 8, w * 3 / 4, h * 3 / 4);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** Silent MPEG-1 layer III, 128 kbit/s, 44.1 kHz mono: 417-byte frames with empty side info. */
    static byte[] mp3(int seconds) {
        int frames = 38 * seconds;
        byte[] out = new byte[417 * frames];
        for (int f = 0; f < frames; f++) {
            out[f * 417] = (byte) 0xFF;
            out[f * 417 + 1] = (byte) 0xFB;
            out[f * 417 + 2] = (byte) 0x90;
            out[f * 417 + 3] = (byte) 0xC0;
        }
        return out;
    }

    static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
