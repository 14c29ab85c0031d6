// Stand-in for the B4A HttpUtils2 library's HttpJob (no registry serves it): the request runs on
// its own thread through the service's client; when it ends, jobdone(job) is raised on the target
// module (not while its activity is paused).
package anywheresoftware.b4a.samples.httputils2;

import anywheresoftware.b4a.BA;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import javax.net.ssl.HttpsURLConnection;

public class httpjob {
	public String _jobname = "";
	public boolean _success = false;
	public String _errormessage = "";
	public Object _target = null;
	private byte[] _body = null;

	public String _initialize(BA _ba, String _name, Object _target) {
		this._jobname = _name;
		this._target = _target;
		return "";
	}

	public String _download(final String _link) {
		new Thread(new Runnable() {
			public void run() {
				_fetch(_link);
			}
		}).start();
		return "";
	}

	public String _download2(String _link, String[] _parameters) throws Exception {
		StringBuilder sb = new StringBuilder(_link);
		for (int i = 0; i < _parameters.length; i += 2)
			sb.append(i == 0 ? "?" : "&").append(URLEncoder.encode(_parameters[i], "UTF8")).append("=")
					.append(URLEncoder.encode(_parameters[i + 1], "UTF8"));
		return _download(sb.toString());
	}

	private void _fetch(String _link) {
		try {
			URLConnection u = new URL(_link).openConnection();
			if (u instanceof HttpsURLConnection)
				((HttpsURLConnection) u).setSSLSocketFactory(httputils2service._hc);
			HttpURLConnection c = (HttpURLConnection) u;
			c.setConnectTimeout(30000);
			c.setReadTimeout(30000);
			int code = c.getResponseCode();
			if (code / 100 == 2) {
				InputStream in = c.getInputStream();
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) > 0)
					out.write(buf, 0, n);
				in.close();
				_body = out.toByteArray();
				_success = true;
			} else {
				_errormessage = code + " " + c.getResponseMessage();
			}
			c.disconnect();
		} catch (Exception e) {
			_errormessage = e.toString();
		}
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					BA ba = (BA) ((Class<?>) _target).getField("processBA").get(null);
					ba.raiseEvent(httpjob.this, "jobdone", httpjob.this);
				} catch (ReflectiveOperationException e) {
					throw new RuntimeException(e);
				}
			}
		});
	}

	public String _getstring() {
		return new String(_body, StandardCharsets.UTF_8);
	}

	public String _release() {
		_body = null;
		return "";
	}
}
