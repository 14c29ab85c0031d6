// Stand-in for the B4A HttpUtils2 library's service module: it holds the process's HTTP client,
// made when the process starts; the jobs run on their own threads (see httpjob).
package anywheresoftware.b4a.samples.httputils2;

import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public class httputils2service {
	// TLS of the process's client: it trusts the certificates of the system's trust store
	// (javax.net.ssl.trustStore) as it is when the process starts.
	static SSLSocketFactory _hc;

	public static String _process_globals() throws Exception {
		TrustManagerFactory t = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		t.init((KeyStore) null);
		SSLContext c = SSLContext.getInstance("TLS");
		c.init(null, t.getTrustManagers(), null);
		_hc = c.getSocketFactory();
		return "";
	}
}
