// Stand-in for the B4A Reflection library: calls methods of an object by name.
package anywheresoftware.b4a.agraham.reflection;

import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;

public class Reflection {
	public Object Target;

	public Object GetContext(BA ba) {
		return ba.context;
	}

	public Object RunMethod(String method) throws Exception {
		return find(method).invoke(Target);
	}

	/**
	 * Unlike the library, primitive type names such as java.lang.int fail in Class.forName here.
	 */
	public Object RunMethod2(String method, String param, String type) throws Exception {
		return find(method, Class.forName(type)).invoke(Target, param);
	}

	private Method find(String method, Class<?>... types) throws NoSuchMethodException {
		for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Method m = c.getDeclaredMethod(method, types);
				m.setAccessible(true);
				return m;
			} catch (NoSuchMethodException e) {
				// look in the superclass
			}
		}
		throw new NoSuchMethodException(method);
	}
}
