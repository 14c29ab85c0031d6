// Stand-in for the store's details page of the app (main's version check), which can't be had.
// The app reaches it as its HTTPS proxy (https.proxyHost, https.proxyPort): through the CONNECT
// tunnel it speaks TLS with a certificate for the store's host made at its start, which the app
// trusts through the trust store it writes (javax.net.ssl.trustStore). The page holds the version
// it was started with.
// Run: java -cp target/classes online.StorePage <port> <version>
package online;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class StorePage {
	private static final String HOST = "play.google.com";
	private static final char[] PASS = "storepage".toCharArray();
	public final ServerSocket socket;
	public final File trustStore;
	private final SSLSocketFactory tls;
	private final byte[] page;

	public StorePage(int port, String version) throws Exception {
		File dir = Files.createTempDirectory("storepage").toFile();
		File keys = new File(dir, "keys.p12");
		trustStore = new File(dir, "trust.jks");
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "page", "-keyalg", "EC",
				"-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "30", "-storetype", "PKCS12", "-keystore", keys.getPath(),
				"-storepass", new String(PASS)).redirectErrorStream(true).start();
		p.getInputStream().readAllBytes();
		if (p.waitFor() != 0)
			throw new IOException("keytool failed");
		KeyStore k = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(keys)) {
			k.load(in, PASS);
		}
		keys.delete();
		dir.deleteOnExit();
		trustStore.deleteOnExit();
		KeyStore t = KeyStore.getInstance("JKS");
		t.load(null, null);
		t.setCertificateEntry(HOST, k.getCertificate("page"));
		try (OutputStream out = new FileOutputStream(trustStore)) {
			t.store(out, PASS);
		}
		KeyManagerFactory f = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		f.init(k, PASS);
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(f.getKeyManagers(), null, null);
		tls = c.getSocketFactory();
		page = ("<html><body><div itemprop=\"softwareVersion\">" + version + "</div></body></html>").getBytes(StandardCharsets.UTF_8);
		socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
		new Thread(this::serve).start();
	}

	// each connection: CONNECT, then TLS, then one request answered with the page
	private void serve() {
		while (!socket.isClosed()) {
			try (Socket s = socket.accept()) {
				// The CONNECT target and, after TLS, the request's path are read and dropped, so
				// every host and every app id get this one page, whereas the store serves each app
				// its own.
				head(s.getInputStream());
				s.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				SSLSocket t = (SSLSocket) tls.createSocket(s, null, s.getPort(), true);
				t.setUseClientMode(false);
				head(t.getInputStream());
				OutputStream out = t.getOutputStream();
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + page.length
						+ "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
				out.write(page);
				t.close();
			} catch (IOException e) {
				// the client went away; the next one is served
			}
		}
	}

	// reads a request's head, up to its blank line
	private static void head(InputStream in) throws IOException {
		StringBuilder b = new StringBuilder();
		int c;
		while (b.indexOf("\r\n\r\n") < 0 && (c = in.read()) >= 0)
			b.append((char) c);
	}

	public static void main(String[] args) throws Exception {
		StorePage s = new StorePage(Integer.parseInt(args[0]), args[1]);
		System.out.println("store page at " + s.socket.getLocalSocketAddress() + " (https.proxyHost/https.proxyPort), trust store "
				+ s.trustStore + " (javax.net.ssl.trustStore)");
	}
}
