/*
 * Runs a JDK HttpServer on the loopback address, using one daemon worker thread and a Store loaded
 * from the JSON data file. Each request path is routed to a handler by exact match first and then
 * by prefix. Each request is parsed into a Req (query, form, JSON or multipart parameters, plus
 * cookies), and a found handler runs while holding the Store's lock. The handler's Reply is then
 * written back. A BadRequest becomes status 422, any other exception 500, and an unmatched path
 * 404. start must run before requests are served. After stop, a new start rereads the data file
 * and rebuilds every handler.
 */
package com.renvidex.stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Stand-in for the app's backend (the real one can't be had): a JDK HTTP server on 127.0.0.1 and a
 * free port, answering the app's API paths from data it keeps in memory, seeded from
 * stubs/backend/data.json. Answers are computed from the request and that data.
 *
 * <pre>
 *   String base = StubServer.start();               // e.g. "http://127.0.0.1:41234"
 *   System.setProperty("renvidex.backend", base);   // the app's one backend setting
 *   ...
 *   StubServer.stop();
 * </pre>
 *
 * Each path has one handler method (HomeApi, AccountApi, EventsApi, OrdersApi, ToursApi), registered
 * in a dispatch map by
 * {@link #routes()}; a new path is one more handler and one more line there. The data file is
 * found through the system property {@code renvidex.stub.data}, else {@code stubs/backend/data.json}
 * from the working directory or one of its parents, else next to the compiled classes.
 */
public final class StubServer {

    /** One API path's handler. */
    public interface Handler {
        Reply handle(Req req) throws Exception;
    }

    private static HttpServer server;
    private static ExecutorService worker;
    private static Store store;
    private static String baseUrl;

    private static final Map<String, Handler> EXACT = new LinkedHashMap<>();
    private static final Map<String, Handler> PREFIX = new LinkedHashMap<>();

    private StubServer() {
    }

    /** The dispatch map: path (or path prefix ending in "/") to its handler. */
    private static void routes() {
        EXACT.clear();
        PREFIX.clear();
        HomeApi home = new HomeApi(store);
        EXACT.put("/api/event/getpopularcatlist", home::popularCategories);
        EXACT.put("/api/banner", home::banners);
        EXACT.put("/api/event/eventlist", home::eventList);
        EXACT.put("/api/offers/offerslist", home::offers);
        EXACT.put("/api/city/nearbycity", home::nearbyCities);
        EXACT.put("/api/city/citylistajax", home::cityList);
        EXACT.put("/getfilters", home::filters);
        EXACT.put("/favouritevent", home::favourite);
        EXACT.put("/api/user/getorgprofiles", home::organiserProfiles);

        AccountApi account = new AccountApi(store);
        EXACT.put("/ajaxauthnticateapi", account::login);
        EXACT.put("/resetandroidpassword", account::sendResetLink);
        PREFIX.put("/api/user/resetpwd/", account::resetTokenEmail);
        EXACT.put("/api/user/androidchnagepassword", account::changePassword);
        PREFIX.put("/api/myprofile/", account::profile);
        EXACT.put("/api/updateprofile", account::updateProfile);
        EXACT.put("/api/user/sociallogin", account::socialLogin);
        EXACT.put("/api/user/checkinaccess", account::checkInAccess);
        EXACT.put("/api/user/setdevicetoken", account::setDeviceToken);

        OrganiserApi organiser = new OrganiserApi(store, home);
        EXACT.put("/api/user/getuserdetails", organiser::details);
        EXACT.put("/followorganiser", organiser::follow);
        EXACT.put("/api/user/userfollowdata", organiser::followers);
        EXACT.put("/api/event/medialistuser", organiser::media);
        EXACT.put("/saveusercontectform", organiser::contact);
        EXACT.put("/handelincorrect", organiser::report);

        DashboardApi dashboard = new DashboardApi(store);
        EXACT.put("/api/event/useralleventstrx", dashboard::transactionList);
        EXACT.put("/api/report/dashboardexcelapi", dashboard::excelReport);
        EXACT.put("/api/event/getalltxnevent", dashboard::eventReport);
        EXACT.put("/api/user/userallevents", dashboard::managedEvents);
        EXACT.put("/event/settings/updatecustformandroid", dashboard::updateEventStatus);
        EXACT.put("/api/bank/banklist", dashboard::bankList);
        EXACT.put("/api/bank/adddetails", dashboard::saveBank);

        EventsApi event = new EventsApi(store);
        EXACT.put("/api/event/eventdetailAndroid", event::details);
        // events and organiser profiles share the view counter; type says which
        EXACT.put("/eventviewcounter", req -> req.param("type").equalsIgnoreCase("user_profile") ? organiser.countView(req) : event.countView(req));
        EXACT.put("/api/event/getshowlist", event::shows);
        EXACT.put("/api/event/ticketlist", event::tickets);
        EXACT.put("/api/event/calculateAmount", event::calculate);
        EXACT.put("/api/order/orderdetails", event::orderDetails);
        EXACT.put("/api/order/placeorder", event::placeOrder);
        EXACT.put("/api/order/paymentsuccess", event::paymentSuccess);
        EXACT.put("/api/order/stripepayment", event::stripePayment);
        EXACT.put("/api/order/sendsmsandmail", event::sendConfirmation);

        OrdersApi orders = new OrdersApi(store);
        EXACT.put("/api/order/myticketsapi", orders::myTickets);
        EXACT.put("/api/order/ordersuccess", orders::orderSuccess);
        EXACT.put("/api/order/checkinreportbasedorder", orders::checkInReport);
        EXACT.put("/api/event/setcheckin", orders::setCheckIn);
        EXACT.put("/api/tripstour/mybookings", orders::tourBookings);
        EXACT.put("/api/category/keywordajax", orders::keywordSuggestions);
        EXACT.put("/api/city/checklocation", orders::checkLocation);
        PREFIX.put("/payment/", orders::paymentPage);

        ToursApi tours = new ToursApi(store);
        EXACT.put("/api/tripstour/tripslist", tours::tripsList);
        EXACT.put("/api/tripstour/topDestinations", tours::topDestinations);
        EXACT.put("/api/tripstour/category", tours::categories);
        EXACT.put("/api/tripstour/currency", tours::currencies);
        EXACT.put("/api/tripstour/search", tours::search);
        PREFIX.put("/api/tripstour/product/", tours::product);
        EXACT.put("/api/tripstour/available/tourgrades", tours::tourGrades);
        EXACT.put("/api/tripstour/cart/item/add", tours::addToCart);
        EXACT.put("/api/tripstour/cart/items", tours::cartItems);
        PREFIX.put("/api/tripstour/cart/item/remove/", tours::removeFromCart);
        EXACT.put("/api/tripstour/book/ticket", tours::bookCart);
        PREFIX.put("/api/tripstour/book/ticket/", tours::bookOrder);
        EXACT.put("/api/tripstour/order/confirm", tours::confirmOrder);
        PREFIX.put("/experiences/cart/checkout/", tours::checkoutPage);
        PREFIX.put("/experiences/ordersuccess/", tours::successPage);
        PREFIX.put("/vouchers/", tours::voucherPage);

        FlightsApi flights = new FlightsApi(store);
        EXACT.put("/flights/getairportslist", flights::airports);
        EXACT.put("/flights/api/allsearchlist", flights::search);
        EXACT.put("/flights/process", flights::process);
        EXACT.put("/flights/itineraryapi", flights::itinerary);
        EXACT.put("/flights/placeorder", flights::placeOrder);
        EXACT.put("/flights/api/updatepaymnetapi", flights::updatePayment);
        EXACT.put("/flights/api/getPaytmChecksum", flights::paytmChecksum);
        EXACT.put("/flights/sendticketmail", flights::ticket);
        PREFIX.put("/flights/payment/", flights::paymentPage);

        PREFIX.put("/images/", StubServer::image);
        PREFIX.put("/uploads/", StubServer::upload);
    }

    /** Starts the server (fresh data from the data file) and returns its base URL. */
    public static synchronized String start() {
        if (server != null) return baseUrl;
        try {
            store = new Store(Json.parseObject(new String(Files.readAllBytes(dataFile()), StandardCharsets.UTF_8)));
            String today = System.getProperty("renvidex.stub.today");
            if (today != null && !today.isEmpty()) store.setToday(LocalDate.parse(today));
            routes();
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            worker = Executors.newSingleThreadExecutor(r -> {
                Thread t = new Thread(r, "stub-backend");
                t.setDaemon(true);
                return t;
            });
            server.setExecutor(worker);
            server.createContext("/", StubServer::serve);
            // The server's dispatcher thread takes its daemon flag from the thread that starts
            // it: started from a daemon thread, a server left running never keeps the JVM alive.
            Thread starter = new Thread(server::start, "stub-backend-start");
            starter.setDaemon(true);
            starter.start();
            starter.join();
            baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
            return baseUrl;
        } catch (IOException e) {
            throw new IllegalStateException("stub backend could not start: " + e, e);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException("stub backend start interrupted", e);
        }
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        worker.shutdownNow();
        server = null;
        worker = null;
        baseUrl = null;
    }

    /** The running server's base URL, or null. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    /** The data of the running (or last) server, for tests to read or to fix the date. */
    public static synchronized Store store() {
        return store;
    }

    private static Path dataFile() throws IOException {
        String prop = System.getProperty("renvidex.stub.data");
        if (prop != null && !prop.isEmpty()) return Paths.get(prop);
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path p = dir.resolve("stubs/backend/data.json");
            if (Files.isRegularFile(p)) return p;
        }
        try {
            URL where = StubServer.class.getProtectionDomain().getCodeSource().getLocation();
            for (Path dir = Paths.get(where.toURI()); dir != null; dir = dir.getParent()) {
                for (String rel : new String[]{"data.json", "stubs/backend/data.json"}) {
                    Path p = dir.resolve(rel);
                    if (Files.isRegularFile(p)) return p;
                }
            }
        } catch (URISyntaxException | RuntimeException ignored) {
            // fall through to the error below
        }
        throw new IOException("stubs/backend/data.json not found (set -Drenvidex.stub.data=PATH)");
    }

    private static void serve(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Req req = new Req(ex);
            Handler h = find(req.path);
            if (h == null) {
                reply = Reply.json(404, Json.obj("error", "Not found", "path", req.path));
            } else {
                synchronized (store) {
                    reply = h.handle(req);
                }
            }
        } catch (Req.BadRequest e) {
            reply = Reply.json(422, Json.obj("error", e.getMessage()));
        } catch (Exception e) {
            reply = Reply.json(500, Json.obj("error", String.valueOf(e)));
        }
        for (Map.Entry<String, List<String>> h : reply.headers.entrySet()) {
            for (String v : h.getValue()) ex.getResponseHeaders().add(h.getKey(), v);
        }
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
        ex.sendResponseHeaders(reply.status, head || reply.body.length == 0 ? -1 : reply.body.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }

    private static Handler find(String path) {
        String p = path.length() > 1 && path.endsWith("/") && !PREFIX.containsKey(path) ? path.substring(0, path.length() - 1) : path;
        Handler h = EXACT.get(p);
        if (h != null) return h;
        for (Map.Entry<String, Handler> e : PREFIX.entrySet()) {
            if (path.startsWith(e.getKey())) return e.getValue();
        }
        return null;
    }

    // ---- files: generated pictures for image URLs, and uploaded files ----

    /** Any /images/... path answers a small PNG whose colour comes from the path. */
    private static Reply image(Req req) {
        int rgb = req.path.hashCode() & 0xFFFFFF;
        return Reply.bytes(200, "image/png", png(48, 32, rgb));
    }

    private static Reply upload(Req req) {
        Object[] file = store.uploads.get(req.path.substring("/uploads/".length()));
        if (file == null) return Reply.json(404, Json.obj("error", "Not found", "path", req.path));
        return Reply.bytes(200, (String) file[1], (byte[]) file[0]);
    }

    static byte[] png(int w, int h, int rgb) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < h; y++) {
                raw.write(0);
                for (int x = 0; x < w; x++) {
                    raw.write(rgb >> 16 & 0xFF);
                    raw.write(rgb >> 8 & 0xFF);
                    raw.write(rgb & 0xFF);
                }
            }
            Deflater d = new Deflater();
            d.setInput(raw.toByteArray());
            d.finish();
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            while (!d.finished()) z.write(buf, 0, d.deflate(buf));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            writeInt(ihdr, w);
            writeInt(ihdr, h);
            ihdr.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        writeInt(out, data.length);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        writeInt(out, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        out.write(v >>> 24);
        out.write(v >>> 16 & 0xFF);
        out.write(v >>> 8 & 0xFF);
        out.write(v & 0xFF);
    }

    // ---- request and reply ----

    /** One request: method, path, and its parameters from the query, a form, JSON or multipart body. */
    public static final class Req {

        /** Bad input: answered with status 422 and the message. */
        public static final class BadRequest extends RuntimeException {
            public BadRequest(String message) {
                super(message);
            }
        }

        /** One multipart part: a text value, or a file with its name and bytes. */
        public static final class Part {
            public final String name;
            public final String filename;
            public final String contentType;
            public final byte[] data;

            Part(String name, String filename, String contentType, byte[] data) {
                this.name = name;
                this.filename = filename;
                this.contentType = contentType;
                this.data = data;
            }

            public String text() {
                return new String(data, StandardCharsets.UTF_8);
            }
        }

        public final String method;
        public final String path;
        public final String rawQuery;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final Map<String, String> form = new LinkedHashMap<>();
        public final Map<String, Object> json = new LinkedHashMap<>();
        public final Map<String, Part> parts = new LinkedHashMap<>();
        public final Map<String, String> cookies = new LinkedHashMap<>();
        public final byte[] body;
        /** "http://host:port" as the client reached it; absolute links in answers start with it. */
        public final String base;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            path = ex.getRequestURI().getRawPath() == null ? "/" : decode(ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/"));
            rawQuery = ex.getRequestURI().getRawQuery() == null ? "" : ex.getRequestURI().getRawQuery();
            parseForm(rawQuery, query);
            String host = ex.getRequestHeaders().getFirst("Host");
            base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                for (String c : cookie.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0) cookies.put(c.substring(0, eq).trim(), c.substring(eq + 1).trim());
                }
            }
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            type = type == null ? "" : type.toLowerCase(Locale.ROOT);
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (type.startsWith("multipart/")) {
                parseMultipart(ex.getRequestHeaders().getFirst("Content-Type"));
            } else if (type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(text, form);
            } else if (text.startsWith("{")) {
                try {
                    json.putAll(Json.parseObject(text));
                } catch (IllegalArgumentException e) {
                    throw new BadRequest("malformed JSON body");
                }
            }
        }

        /** A parameter from the query, form, JSON body or a text part; "" when absent. */
        public String param(String name) {
            if (form.containsKey(name)) return form.get(name);
            if (json.containsKey(name)) return json.get(name) == null ? "" : Json.str(json, name);
            Part p = parts.get(name);
            if (p != null && p.filename == null) return p.text();
            String q = query.get(name);
            return q == null ? "" : q;
        }

        public boolean has(String name) {
            return form.containsKey(name) || json.containsKey(name) || parts.containsKey(name) || query.containsKey(name);
        }

        /** An int parameter; absent or empty gives the default, anything not a number is bad input. */
        public int intParam(String name, int otherwise) {
            String v = param(name).trim();
            if (v.isEmpty()) return otherwise;
            try {
                return Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new BadRequest("The " + name + " must be a number.");
            }
        }

        /** The part of the path after the given prefix, e.g. the id in /api/myprofile/7. */
        public String tail(String prefix) {
            return path.length() > prefix.length() ? path.substring(prefix.length()) : "";
        }

        /** An absolute link for a stored path such as "/images/x.png"; "" stays "". */
        public String link(String storedPath) {
            if (storedPath == null || storedPath.isEmpty() || storedPath.startsWith("http")) return storedPath == null ? "" : storedPath;
            return base + storedPath;
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) return;
            for (String pair : text.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(decode(k), decode(v));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }

        private void parseMultipart(String contentType) {
            String boundary = null;
            for (String piece : contentType.split(";")) {
                piece = piece.trim();
                if (piece.toLowerCase(Locale.ROOT).startsWith("boundary=")) boundary = piece.substring(9).replace("\"", "");
            }
            if (boundary == null) throw new BadRequest("multipart body without boundary");
            byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            List<Integer> marks = new ArrayList<>();
            for (int i = indexOf(body, delim, 0); i >= 0; i = indexOf(body, delim, i + delim.length)) marks.add(i);
            for (int m = 0; m + 1 < marks.size(); m++) {
                int from = marks.get(m) + delim.length;
                int to = marks.get(m + 1);
                if (from + 1 < body.length && body[from] == '\r' && body[from + 1] == '\n') from += 2;
                if (to - 2 >= from && body[to - 2] == '\r' && body[to - 1] == '\n') to -= 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), from);
                if (headEnd < 0 || headEnd > to) continue;
                String headers = new String(body, from, headEnd - from, StandardCharsets.UTF_8);
                String name = null, filename = null, ctype = "text/plain";
                for (String line : headers.split("\r\n")) {
                    String lower = line.toLowerCase(Locale.ROOT);
                    if (lower.startsWith("content-disposition:")) {
                        name = attribute(line, "name");
                        filename = attribute(line, "filename");
                    } else if (lower.startsWith("content-type:")) {
                        ctype = line.substring(line.indexOf(':') + 1).trim();
                    }
                }
                byte[] data = java.util.Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, to));
                if (name != null) parts.put(name, new Part(name, filename, ctype, data));
            }
        }

        private static String attribute(String header, String key) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(header);
            return m.find() ? m.group(1) : null;
        }

        private static int indexOf(byte[] hay, byte[] needle, int from) {
            outer:
            for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
                for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
                return i;
            }
            return -1;
        }
    }

    /** An answer: status, content type, body and extra headers. */
    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, List<String>> headers = new LinkedHashMap<>();

        private Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply json(Object value) {
            return json(200, value);
        }

        public static Reply json(int status, Object value) {
            return new Reply(status, "application/json; charset=utf-8", Json.write(value).getBytes(StandardCharsets.UTF_8));
        }

        public static Reply bytes(int status, String contentType, byte[] body) {
            return new Reply(status, contentType, body);
        }

        public Reply header(String name, String value) {
            headers.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
            return this;
        }
    }

    /** Starts the server from the command line and keeps it running: java ... StubServer */
    public static void main(String[] args) throws InterruptedException {
        System.out.println(start());
        Thread.currentThread().join();
    }
}
