package com.elvavan.cnmeach.testing;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

/**
 * Puts the static fields of the app's classes (those of target/classes: the app and its bundled
 * stand-ins) back to what their class initialisers give, as a new process of the app would have
 * them. Robolectric keeps one sandbox, and so one set of loaded classes, for all the tests of a
 * JVM that share a configuration: without this, what one test's app left in App's fields,
 * singletons and flags is what the next test's app starts with.
 * <p>
 * The values come from copies of the classes that a throwaway loader defines and initialises
 * (the app's classes from that loader, all else from the sandbox). A value that is an object of
 * such a copied class cannot be put in the real field: an enum constant is mapped by name, other
 * such fields keep their value.
 */
final class FreshStatics {

	private FreshStatics() {
	}

	/** Resets the classes of the app that the loader has loaded so far. */
	static void reset(ClassLoader sandbox) {
		Copies copies = new Copies(sandbox);
		for (String name : loadedNames(sandbox)) {
			Class<?> real;
			try {
				real = Class.forName(name, false, sandbox);
			} catch (Throwable e) {
				continue;
			}
			if (!copies.isApp(real) || !hasState(real)) {
				continue;
			}
			Class<?> copy;
			try {
				copy = Class.forName(name, true, copies);
			} catch (Throwable e) {
				continue; // its initialiser needs what only a running app has: left as it is
			}
			copyStatics(copy, real, copies);
		}
	}

	@SuppressWarnings("unchecked")
	private static Collection<String> loadedNames(ClassLoader sandbox) {
		for (Class<?> c = sandbox.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField("loadedClassNames");
				f.setAccessible(true);
				synchronized (f.get(sandbox)) {
					return new ArrayList<String>((Set<String>) f.get(sandbox));
				}
			} catch (NoSuchFieldException e) {
				// the loader's superclass may have it
			} catch (ReflectiveOperationException e) {
				break;
			}
		}
		return new ArrayList<String>();
	}

	private static boolean hasState(Class<?> c) {
		try {
			for (Field f : c.getDeclaredFields()) {
				if (Modifier.isStatic(f.getModifiers()) && (!Modifier.isFinal(f.getModifiers())
						|| Collection.class.isAssignableFrom(f.getType()) || Map.class.isAssignableFrom(f.getType()))) {
					return true;
				}
			}
		} catch (Throwable e) {
			// fields of types the sandbox cannot load
		}
		return false;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void copyStatics(Class<?> copy, Class<?> real, Copies copies) {
		for (Field r : real.getDeclaredFields()) {
			int m = r.getModifiers();
			if (!Modifier.isStatic(m) || r.isSynthetic()) {
				continue;
			}
			try {
				Field c = copy.getDeclaredField(r.getName());
				c.setAccessible(true);
				r.setAccessible(true);
				Object fresh = c.get(null);
				if (!Modifier.isFinal(m)) {
					Object value = toReal(fresh, copies);
					if (value != NO_VALUE) {
						r.set(null, value);
					}
				} else if (fresh instanceof Collection && !holdsCopies((Collection<?>) fresh, copies)) {
					Collection target = (Collection) r.get(null);
					target.clear();
					target.addAll((Collection) fresh);
				} else if (fresh instanceof Map && !holdsCopies(((Map<?, ?>) fresh).keySet(), copies)
						&& !holdsCopies(((Map<?, ?>) fresh).values(), copies)) {
					Map target = (Map) r.get(null);
					target.clear();
					target.putAll((Map) fresh);
				}
			} catch (Throwable e) {
				// a field this cannot set: left as it is
			}
		}
	}

	private static final Object NO_VALUE = new Object();

	private static Object toReal(Object fresh, Copies copies) {
		if (fresh == null || !copies.isCopy(fresh.getClass())) {
			return fresh;
		}
		if (fresh instanceof Enum) {
			try {
				Class<?> real = Class.forName(((Enum<?>) fresh).getDeclaringClass().getName(), false, copies.getParent());
				for (Object constant : real.getEnumConstants()) {
					if (((Enum<?>) constant).name().equals(((Enum<?>) fresh).name())) {
						return constant;
					}
				}
			} catch (ClassNotFoundException e) {
				// not mapped
			}
		}
		return NO_VALUE;
	}

	private static boolean holdsCopies(Collection<?> values, Copies copies) {
		for (Object v : values) {
			if (v != null && copies.isCopy(v.getClass())) {
				return true;
			}
		}
		return false;
	}

	/** Defines its own copy of each class of the app; everything else comes from the sandbox. */
	private static final class Copies extends ClassLoader {
		private final ClassLoader sandbox;

		Copies(ClassLoader sandbox) {
			super(sandbox);
			this.sandbox = sandbox;
		}

		boolean isCopy(Class<?> c) {
			return c.getClassLoader() == this;
		}

		/** A class of the app: loaded by the sandbox from a classes folder that is not the tests'. */
		boolean isApp(Class<?> c) {
			if (c.getClassLoader() != sandbox) {
				return false;
			}
			CodeSource source = c.getProtectionDomain().getCodeSource();
			URL location = source == null ? null : source.getLocation();
			if (location == null) {
				URL resource = sandbox.getResource(c.getName().replace('.', '/') + ".class");
				location = resource;
			}
			if (location == null) {
				return false;
			}
			String path = location.toString();
			return path.contains("/classes/") && !path.contains("test-classes") && !path.contains(".jar");
		}

		@Override
		protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
			synchronized (getClassLoadingLock(name)) {
				Class<?> c = findLoadedClass(name);
				if (c == null) {
					Class<?> real = Class.forName(name, false, sandbox);
					if (!isApp(real)) {
						return real;
					}
					byte[] bytes;
					try (InputStream in = sandbox.getResourceAsStream(name.replace('.', '/') + ".class")) {
						if (in == null) {
							return real;
						}
						bytes = in.readAllBytes();
					} catch (IOException e) {
						throw new ClassNotFoundException(name, e);
					}
					c = defineClass(name, bytes, 0, bytes.length);
				}
				if (resolve) {
					resolveClass(c);
				}
				return c;
			}
		}
	}
}
