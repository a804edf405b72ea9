// Stand-in for the business card reading service that the app uploads card pictures to
// (BusinessCardReaderActivity.sendSnapshot), which isn't here: a small HTTP server on 127.0.0.1.
package com.talrivo.engine;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * Answers POST {url}/api/v100/rest/{space}/business_card_scanner, a multipart upload whose part
 * "file" is the card's JPEG, with the fields read from the card as JSON (full_name, company, title,
 * emails, phone_numbers). The card's text is printed on it as a grid of square cells, CELLS across,
 * read row by row from the top left: a dark cell is a 1 and a light one a 0, eight cells make a
 * byte (highest bit first), and a zero byte ends the UTF-8 text. Its first line is the name; a line
 * holding @ is an email, one beginning with + or a digit a phone number, the first other line the
 * company and the next the title. While it runs, the engine's RemoteConfig points at it.
 */
public final class CardReaderServer implements AutoCloseable {
    public static final int CELLS = 32;

    private final HttpServer server;

    private CardReaderServer(HttpServer server) {
        this.server = server;
    }

    public static CardReaderServer start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/api/v100/rest/", CardReaderServer::answer);
        server.start();
        Engine.remoteUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return new CardReaderServer(server);
    }

    @Override
    public void close() {
        server.stop(0);
        Engine.remoteUrl = Engine.API_URL;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        byte[] reply;
        int status = 200;
        try {
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            byte[] jpeg = part(exchange.getRequestBody().readAllBytes(), type.substring(type.indexOf("boundary=") + 9), "file");
            reply = fields(read(ImageIO.read(new ByteArrayInputStream(jpeg)))).toString().getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException | JSONException e) {
            status = 400;
            reply = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    /** The content of the multipart body's part of this name. */
    private static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        int header = text.indexOf("name=\"" + name + "\"");
        int start = text.indexOf("\r\n\r\n", header) + 4;
        int end = text.indexOf("\r\n--" + boundary, start);
        byte[] content = new byte[end - start];
        System.arraycopy(body, start, content, 0, content.length);
        return content;
    }

    /** The text printed on the card; each cell is judged by the mean brightness of its middle half. */
    private static String read(BufferedImage card) {
        int cell = card.getWidth() / CELLS;
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        int bits = 0;
        int value = 0;
        for (int row = 0; (row + 1) * cell <= card.getHeight(); row++) {
            for (int column = 0; column < CELLS; column++) {
                long sum = 0;
                int count = 0;
                for (int y = row * cell + cell / 4; y < row * cell + cell * 3 / 4; y++) {
                    for (int x = column * cell + cell / 4; x < column * cell + cell * 3 / 4; x++) {
                        int c = card.getRGB(x, y);
                        sum += (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
                        count++;
                    }
                }
                value = value << 1 | (sum < 128L * count ? 1 : 0);
                if (++bits == 8) {
                    if (value == 0) {
                        return text.toString(StandardCharsets.UTF_8);
                    }
                    text.write(value);
                    bits = 0;
                    value = 0;
                }
            }
        }
        return text.toString(StandardCharsets.UTF_8);
    }

    private static JSONObject fields(String text) throws JSONException {
        String[] lines = text.split("\n");
        JSONObject card = new JSONObject();
        JSONArray emails = new JSONArray();
        JSONArray phones = new JSONArray();
        card.put("full_name", lines[0]);
        for (int i = 1; i < lines.length; i++) {
            String line = lines[i];
            if (line.contains("@")) {
                emails.put(line);
            } else if (line.startsWith("+") || !line.isEmpty() && Character.isDigit(line.charAt(0))) {
                phones.put(new JSONObject().put("phone_number", line));
            } else {
                card.put(card.has("company") ? "title" : "company", line);
            }
        }
        return card.put("emails", emails).put("phone_numbers", phones);
    }
}
