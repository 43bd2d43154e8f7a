// Stand-in for the app's server, which can't be had here: it answers the one request the app
// makes, a POST to values/secimleriGetir, with the choices and links in its data folder.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

/**
 * Serves {"sonuc": true, "mesaj": ..., "ek": [[choices], [links]]} from secimler.tsv and
 * baglantilar.tsv: the first line of each names the keys, every other line is one object. Values
 * that read as numbers are written as numbers, the rest as strings. Any other request gets 404.
 * Run it as: ApiServer DATA_FOLDER PORT
 */
public class ApiServer {
    public static final String PATH = "/values/secimleriGetir";

    public static void main(String[] args) throws IOException {
        HttpServer server = start(new File(args[0]), Integer.parseInt(args[1]));
        System.out.println("Serving http://127.0.0.1:" + server.getAddress().getPort() + PATH);
    }

    /**
     * Listens on this machine only; port 0 takes a free one.
     */
    public static HttpServer start(final File data, int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> answer(exchange, data));
        server.start();
        return server;
    }

    private static void answer(HttpExchange exchange, File data) throws IOException {
        byte[] body = new byte[0];
        int status = 404;
        if (exchange.getRequestMethod().equals("POST") && exchange.getRequestURI().getPath().equals(PATH)) {
            String ek = "[" + table(new File(data, "secimler.tsv")) + "," + table(new File(data, "baglantilar.tsv")) + "]";
            body = ("{\"sonuc\":true,\"mesaj\":\"OK\",\"ek\":" + ek + "}").getBytes(StandardCharsets.UTF_8);
            status = 200;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String table(File file) throws IOException {
        List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        String[] keys = lines.get(0).split("\t");
        StringBuilder json = new StringBuilder("[");
        for (int row = 1; row < lines.size(); row++) {
            String[] values = lines.get(row).split("\t");
            json.append(row > 1 ? ",{" : "{");
            for (int k = 0; k < keys.length; k++) {
                json.append(k > 0 ? "," : "").append(quote(keys[k])).append(':');
                json.append(values[k].matches("-?\\d+(\\.\\d+)?") ? values[k] : quote(values[k]));
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    private static String quote(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
