// Stand-in for the gomobile libXray AAR, which is not served here: only the members LibXrayCore
// calls, answering base64 JSON {success, data, error} as the AAR does. It speaks no proxy protocol
// and reads no TUN: the SOCKS inbound the config names takes each CONNECT and relays its bytes as
// plain TCP to the first proxy outbound's address and port, where the remote proxy would be.
package libXray;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LibXray {
  private static final Set<Closeable> open = ConcurrentHashMap.newKeySet();

  private static volatile ServerSocket server;

  private LibXray() {}

  public static void touch() {}

  /**
   * This is a fixed string, whereas the AAR reports the version of its bundled Xray core.
   */
  public static String xrayVersion() {
    return "stand-in";
  }

  /** The stand-in dials plain sockets, so there is nothing to protect. */
  public static void registerDialerController(DialerController controller) {}

  public static void registerListenerController(DialerController controller) {}

  public static void setTunFd(int fd) {}

  public static String newXrayRunFromJSONRequest(String datDir, String configJSON) throws JSONException {
    return b64(new JSONObject().put("datDir", datDir).put("configJSON", configJSON).toString());
  }

  /** Each vless/vmess/trojan/ss link becomes an outbound carrying its protocol, address and port. */
  public static String convertShareLinksToXrayJson(String base64Links) {
    try {
      JSONArray outbounds = new JSONArray();
      for (String link : decode(base64Links).split("\n")) {
        if (!link.trim().isEmpty()) outbounds.put(outbound(link.trim()));
      }
      return response(new JSONObject().put("outbounds", outbounds), null);
    } catch (Exception e) {
      return response(null, e);
    }
  }

  public static String runXrayFromJSON(String request) {
    try {
      JSONObject config = new JSONObject(new JSONObject(decode(request)).getString("configJSON"));
      // Only the first socks inbound is opened, and every connection goes to the first outbound
      // that has a settings address, whereas Xray serves all inbounds and routes by the config's
      // rules.
      JSONObject in = first(config.getJSONArray("inbounds"), o -> o.optString("protocol").equals("socks"));
      JSONObject out = first(config.getJSONArray("outbounds"),
          o -> o.optJSONObject("settings") != null && o.optJSONObject("settings").has("address"));
      String host = out.getJSONObject("settings").getString("address");
      int port = out.getJSONObject("settings").getInt("port");
      ServerSocket listener = new ServerSocket(in.getInt("port"), 50, InetAddress.getByName(in.getString("listen")));
      open.add(listener);
      server = listener;
      daemon(() -> accept(listener, host, port));
      return response(null, null);
    } catch (Exception e) {
      return response(null, e);
    }
  }

  public static boolean getXrayState() {
    ServerSocket s = server;
    return s != null && !s.isClosed();
  }

  public static String stopXray() {
    for (Closeable c : open) close(c);
    server = null;
    return response(null, null);
  }

  private static JSONObject outbound(String link) throws Exception {
    String protocol = link.substring(0, link.indexOf("://"));
    String rest = link.substring(protocol.length() + 3);
    String host;
    int port;
    String name = "";
    if (protocol.equals("vmess")) {
      JSONObject v = new JSONObject(decode(rest));
      host = v.getString("add");
      port = v.getInt("port");
      name = v.optString("ps");
    } else {
      // scheme://userinfo@host:port?query#name; ss's userinfo may be base64, and is not needed here.
      int hash = rest.indexOf('#');
      if (hash >= 0) {
        name = URLDecoder.decode(rest.substring(hash + 1), "UTF-8");
        rest = rest.substring(0, hash);
      }
      rest = rest.substring(rest.lastIndexOf('@') + 1).split("[?/]")[0];
      int colon = rest.lastIndexOf(':');
      host = rest.substring(0, colon).replace("[", "").replace("]", "");
      port = Integer.parseInt(rest.substring(colon + 1));
    }
    return new JSONObject()
        .put("protocol", protocol.equals("ss") ? "shadowsocks" : protocol)
        .put("settings", new JSONObject().put("address", host).put("port", port))
        .put("tag", name);
  }

  private static void accept(ServerSocket listener, String host, int port) {
    try {
      while (true) {
        Socket client = listener.accept();
        daemon(() -> relay(client, host, port));
      }
    } catch (IOException e) {
      // stopXray closed the listener.
    }
  }

  /** Answers the SOCKS5 handshake, then relays the CONNECT's bytes to the outbound's server. */
  private static void relay(Socket client, String host, int port) {
    open.add(client);
    try {
      DataInputStream in = new DataInputStream(client.getInputStream());
      OutputStream out = client.getOutputStream();
      in.readUnsignedByte(); // VER
      in.readFully(new byte[in.readUnsignedByte()]); // METHODS
      out.write(new byte[] {5, 0});
      byte[] head = new byte[4]; // VER CMD RSV ATYP
      in.readFully(head);
      // The destination is what the remote proxy would reach, so it is read and dropped.
      in.readFully(new byte[(head[3] == 1 ? 4 : head[3] == 4 ? 16 : in.readUnsignedByte()) + 2]);
      Socket upstream = new Socket(host, port);
      open.add(upstream);
      out.write(new byte[] {5, 0, 0, 1, 0, 0, 0, 0, 0, 0});
      daemon(() -> pipe(upstream, client));
      pipe(client, upstream);
    } catch (IOException e) {
      close(client);
    }
  }

  private static void pipe(Socket from, Socket to) {
    try {
      from.getInputStream().transferTo(to.getOutputStream());
    } catch (IOException e) {
      // Either side closing ends the relay.
    }
    close(from);
    close(to);
  }

  private static JSONObject first(JSONArray items, Predicate<JSONObject> test) throws JSONException {
    for (int i = 0; i < items.length(); i++) {
      if (test.test(items.getJSONObject(i))) return items.getJSONObject(i);
    }
    throw new JSONException("no matching entry");
  }

  private static String response(JSONObject data, Exception error) {
    return b64(error == null
        ? "{\"success\":true,\"data\":" + data + "}"
        : "{\"success\":false,\"error\":" + JSONObject.quote(String.valueOf(error)) + "}");
  }

  private static void daemon(Runnable task) {
    Thread t = new Thread(task);
    t.setDaemon(true);
    t.start();
  }

  private static void close(Closeable c) {
    open.remove(c);
    try {
      c.close();
    } catch (IOException e) {
      // Already closed.
    }
  }

  private static String b64(String s) {
    return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
  }

  private static String decode(String s) {
    return new String(Base64.getDecoder().decode(s.trim()), StandardCharsets.UTF_8);
  }
}
