// Stand-in backend for this machine (see StubServer): the files the app downloads or shows.
package stub;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * GET /files/...: uploaded images as stored; a .pdf, .jpg/.jpeg or .png path that a reply has named
 * is generated here (a one-page PDF naming the file, or a small two-tone picture whose colour
 * follows the path). Any other path is 404; a file is 200 with an exact Content-Length.
 */
final class Files {
    private final Map<String, byte[]> made = new HashMap<>();

    Files(StubServer s) {
        s.page("/files/", r -> {
            String path = r.path;
            Req.Upload up = s.db.uploads.get(path);
            String ext = path.contains(".") ? path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
            byte[] body = up != null ? up.bytes : s.named.contains(path) ? made(path, ext) : null;
            if (body == null) {
                StubServer.send(r.exchange, 404, "text/plain; charset=UTF-8", ("no file " + path).getBytes(StandardCharsets.UTF_8));
                return null;
            }
            String type = ext.equals("pdf") ? "application/pdf" : ext.equals("png") ? "image/png"
                    : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg" : "application/octet-stream";
            if ("HEAD".equals(r.method)) {
                r.exchange.getResponseHeaders().set("Content-Type", type);
                r.exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                r.exchange.sendResponseHeaders(200, -1);
                r.exchange.close();
            } else {
                StubServer.send(r.exchange, 200, type, body);
            }
            return null;
        });
    }

    private byte[] made(String path, String ext) throws IOException {
        if (!made.containsKey(path)) {
            if (ext.equals("pdf")) made.put(path, pdf(path.substring(path.lastIndexOf('/') + 1)));
            else if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png")) made.put(path, picture(path, ext.equals("png") ? "png" : "jpg"));
        }
        return made.get(path);
    }

    /** A valid one-page PDF showing the title. */
    static byte[] pdf(String title) {
        String text = title.replaceAll("[^A-Za-z0-9 ._-]", " ");
        String stream = "BT /F1 18 Tf 72 760 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            offsets[i] = b.length();
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = b.length();
        b.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) b.append(String.format(Locale.ROOT, "%010d 00000 n \n", o));
        b.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A 160x120 picture: a colour taken from the path, with a lighter band. */
    static byte[] picture(String path, String format) throws IOException {
        BufferedImage img = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.75f);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, 160, 120);
        g.setColor(c.brighter());
        g.fillRect(0, 80, 160, 40);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, format, out);
        return out.toByteArray();
    }
}
