// Stand-in for the game's score server (scoreboard's /wmp/scores.php and /wmp24h/scores.php),
// which can't be had. The app reaches it as its HTTP proxy (http.proxyHost, http.proxyPort). Its
// scores come from a text file read at its start, one a line: type,device id,name,score,yyyy-MM-dd
// Run: java -cp target/classes online.ScoreServer <port> <scores file>
package online;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreServer {
	public final HttpServer server;
	private final List<String[]> scores = new ArrayList<String[]>();

	public ScoreServer(int port, String scoresFile) throws IOException {
		for (String line : Files.readAllLines(Paths.get(scoresFile), StandardCharsets.UTF_8))
			if (line.trim().length() > 0)
				scores.add(line.trim().split("\\s*,\\s*"));
		scores.sort((a, b) -> Integer.parseInt(b[3]) - Integer.parseInt(a[3]));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/wmp/scores.php", e -> answer(e, false));
		server.createContext("/wmp24h/scores.php", e -> answer(e, true));
		server.start();
	}

	// view: name and score lines of the board, best first, from start to end; showUser: the device's
	// rank (0 for the best), name and score, or "none"
	private void answer(HttpExchange e, boolean daily) throws IOException {
		Map<String, String> q = new HashMap<String, String>();
		for (String p : e.getRequestURI().getRawQuery().split("&"))
			q.put(p.split("=", 2)[0], URLDecoder.decode(p.split("=", 2)[1], "UTF-8"));
		List<String[]> board = new ArrayList<String[]>();
		for (String[] s : scores)
			if (s[0].equals(q.get("type")) && (!daily || s[4].equals(q.get("tgl"))))
				board.add(s);
		StringBuilder out = new StringBuilder();
		if (q.get("id").equals("view")) {
			int end = Math.min(Integer.parseInt(q.get("end")), board.size());
			for (String[] s : board.subList(Math.min(Integer.parseInt(q.get("start")), end), end))
				out.append(s[2]).append('\n').append(s[3]).append('\n');
		} else {
			int rank = 0;
			while (rank < board.size() && !board.get(rank)[1].equals(q.get("deviceID")))
				rank++;
			out.append(rank < board.size() ? rank + "\n" + board.get(rank)[2] + "\n" + board.get(rank)[3] + "\n" : "none\n");
		}
		byte[] b = out.toString().getBytes(StandardCharsets.UTF_8);
		e.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
		e.sendResponseHeaders(200, b.length);
		e.getResponseBody().write(b);
		e.close();
	}

	public static void main(String[] args) throws IOException {
		ScoreServer s = new ScoreServer(Integer.parseInt(args[0]), args[1]);
		System.out.println("score server at " + s.server.getAddress() + " (http.proxyHost/http.proxyPort)");
	}
}
