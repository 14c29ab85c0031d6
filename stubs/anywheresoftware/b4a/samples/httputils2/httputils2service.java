// Stand-in for the B4A HttpUtils2 library's service module: the jobs run on their own threads
// (see httpjob), so the service holds no state.
package anywheresoftware.b4a.samples.httputils2;

public class httputils2service {
	public static String _process_globals() {
		return "";
	}
}
