package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rules of the stand-in server that the app's jobs rest on, checked over HTTP. */
public class StubServerTest {
    private static String base;

    @BeforeClass
    public static void start() {
        base = StubServer.ensureStarted();
    }

    @Test
    public void signUpNeedsTheOtpFromTheLog() throws Exception {
        String mobile = "9" + (System.nanoTime() % 100000000L + 100000000L);
        String signUp = "{\"firstName\":\"Tara\",\"lastName\":\"Rao\",\"emailAddress\":\"" + mobile + "@example.com\","
                + "\"password\":\"secret99\",\"mobileNumber\":\"" + mobile + "\",\"business\":\"Agent\",\"city\":\"Surat\",\"userType\":\"2\",\"otpCode\":\"%s\"}";
        assertTrue(call("/v3/user/sendOtp", "{\"from\":\"register\",\"type\":\"fresh\",\"mobileNumber\":\"" + mobile + "\"}").get("flag").getAsBoolean());

        JsonObject wrong = call("/v3/user/addUserForMobile", String.format(signUp, "0"));
        assertFalse(wrong.get("result").getAsBoolean());
        assertEquals("3", wrong.get("code").getAsString());

        String log = new String(Files.readAllBytes(new File(System.getProperty("server.log", "target/stub-server.log")).toPath()), StandardCharsets.UTF_8);
        Matcher otp = Pattern.compile("OTP (\\d+) for " + mobile + " \\(register\\)").matcher(log);
        assertTrue(otp.find());
        JsonObject user = call("/v3/user/addUserForMobile", String.format(signUp, otp.group(1))).getAsJsonObject("data");
        assertEquals(2, user.get("userType").getAsInt());
        assertEquals("Agent", user.get("profession").getAsString());
        assertTrue(call("/v3/user/getUserForMobile", "{\"key\":\"" + user.get("sessionId").getAsString() + "\"}").get("flag").getAsBoolean());
    }

    @Test
    public void listingUnderScreeningIsFoundOnlyOnceActive() throws Exception {
        String key = login("agent@example.com");
        System.setProperty("server.autoApprove", "false");
        JsonObject added;
        try {
            added = multipart("/v3/property/addProperty", "{\"key\":\"" + key + "\",\"actionType\":\"1\",\"propertyType\":\"11\","
                    + "\"locality\":\"501\",\"bedrooms\":\"2\",\"BHKorRK\":1,\"coveredArea\":\"900\",\"coveredAreaUnit\":\"1\","
                    + "\"propertyPrice\":\"2\",\"totalPrice\":\"4100000\",\"propertyId\":0}").getAsJsonObject("data");
        } finally {
            System.clearProperty("server.autoApprove");
        }
        String id = added.get("longPropertyId").getAsString();
        String search = "{\"count\":\"10\",\"startIndex\":\"0\",\"key\":\"" + key + "\",\"query\":{\"cityId\":\"5\",\"bedrooms\":[\"2\"]}}";
        assertFalse(call("/v3/property/getSearchResultForMobile", search).get("data").toString().contains(id));
        assertTrue(call("/v3/property/getUnderScreeningProperty", "{\"key\":\"" + key + "\",\"query\":{}}").get("data").toString().contains(id));

        call("/admin/status", "{\"family\":\"property\",\"id\":\"" + id + "\",\"status\":\"active\"}");
        JsonArray found = call("/v3/property/getSearchResultForMobile", search).getAsJsonArray("data");
        assertEquals(id, found.get(0).getAsJsonObject().get("longPropertyId").getAsString());
        HttpURLConnection image = (HttpURLConnection) new URL(found.get(0).getAsJsonObject().get("uploadedFile").getAsString()).openConnection();
        assertEquals(200, image.getResponseCode());
        assertEquals(4, image.getContentLength());
    }

    @Test
    public void bookmarkThenGetBookmarks() throws Exception {
        String key = login("owner@example.com");
        String bookmark = "{\"type\":\"1\",\"typeIds\":\"PRP000001\",\"key\":\"" + key + "\"}";
        call("/v3/bookmark/setBookmark", bookmark);
        JsonArray marks = call("/v3/bookmark/getPropertyBookmark", "{\"key\":\"" + key + "\"}").getAsJsonArray("data");
        assertEquals("PRP000001", marks.get(0).getAsJsonObject().get("longPropertyId").getAsString());
        assertTrue(marks.get(0).getAsJsonObject().get("isBookmarked").getAsBoolean());

        call("/v3/bookmark/unsetBookmark", bookmark);
        assertEquals(0, call("/v3/bookmark/getPropertyBookmark", "{\"key\":\"" + key + "\"}").getAsJsonArray("data").size());
    }

    private static String login(String email) throws IOException {
        return call("/v3/user/login", "{\"userName\":\"" + email + "\",\"password\":\"secret123\"}")
                .getAsJsonObject("data").get("sessionId").getAsString();
    }

    /** POSTs a DataRequest body, {"data":"<json text>"}, as the app does. */
    private static JsonObject call(String path, String json) throws IOException {
        JsonObject body = new JsonObject();
        body.addProperty("data", json);
        return post(path, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A multipart body with the "data" part and a 4-byte main image, as SubmitPropertyData builds it. */
    private static JsonObject multipart(String path, String json) throws IOException {
        String b = "b0undary";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(("--" + b + "\r\nContent-Disposition: form-data; name=\"data\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n"
                + json + "\r\n--" + b + "\r\nContent-Disposition: form-data; name=\"uploadFileMain\"; filename=\"a.jpg\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(new byte[]{(byte) 0xff, (byte) 0xd8, (byte) 0xff, (byte) 0xd9});
        out.write(("\r\n--" + b + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return post(path, "multipart/form-data; boundary=" + b, out.toByteArray());
    }

    private static JsonObject post(String path, String type, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream o = c.getOutputStream()) {
            o.write(body);
        }
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            ByteArrayOutputStream text = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) text.write(buf, 0, n);
            JsonElement e = JsonParser.parseString(new String(text.toByteArray(), StandardCharsets.UTF_8));
            return e.getAsJsonObject();
        }
    }
}
