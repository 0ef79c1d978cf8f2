package com.elvavan.cnmeach.testing;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.CodeSource;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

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

	/** The names of the app's classes (those of its classes folder), found once. */
	private static List<String> appClassNames;

	/** Resets the classes of the app that the sandbox has loaded and initialised so far. */
	static void reset(ClassLoader sandbox) {
		Copies copies = new Copies(sandbox);
		MethodHandle findLoaded = findLoadedClass(sandbox);
		Method shouldBeInitialized = shouldBeInitialized();
		if (findLoaded == null || shouldBeInitialized == null) {
			return;
		}
		for (String name : appClassNames(sandbox)) {
			try {
				Class<?> real = (Class<?>) findLoaded.invoke(sandbox, name);
				if (real == null || (Boolean) shouldBeInitialized.invoke(unsafe, real) || !copies.isApp(real)
						|| !hasState(real)) {
					continue; // not used yet in this sandbox: as fresh as it can be
				}
				Class<?> copy = Class.forName(name, true, copies);
				copyStatics(copy, real, copies);
			} catch (Throwable e) {
				// its initialiser needs what only a running app has: left as it is
			}
		}
	}

	private static synchronized List<String> appClassNames(ClassLoader sandbox) {
		if (appClassNames == null) {
			appClassNames = new ArrayList<String>();
			URL app = sandbox.getResource("com/elvavan/cnmeach/App.class");
			if (app != null && "file".equals(app.getProtocol())) {
				try {
					Path root = Paths.get(app.toURI()).getParent().getParent().getParent().getParent();
					try (Stream<Path> files = Files.walk(root)) {
						files.filter(f -> f.toString().endsWith(".class")).forEach(f -> {
							String rel = root.relativize(f).toString();
							appClassNames.add(rel.substring(0, rel.length() - 6).replace(File.separatorChar, '.'));
						});
					}
				} catch (IOException | URISyntaxException e) {
					// none found: nothing is reset
				}
			}
		}
		return appClassNames;
	}

	/** ClassLoader.findLoadedClass, reached as the sandbox loader's own (protected) method. */
	private static MethodHandle findLoadedClass(ClassLoader sandbox) {
		try {
			return MethodHandles.privateLookupIn(sandbox.getClass(), MethodHandles.lookup()).findVirtual(
					ClassLoader.class, "findLoadedClass", MethodType.methodType(Class.class, String.class));
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
	}

	private static Object unsafe;

	/** Whether a class is yet to be initialised (so that setting a field would initialise it). */
	private static Method shouldBeInitialized() {
		try {
			Class<?> c = Class.forName("sun.misc.Unsafe");
			Field f = c.getDeclaredField("theUnsafe");
			f.setAccessible(true);
			unsafe = f.get(null);
			return c.getMethod("shouldBeInitialized", Class.class);
		} catch (ReflectiveOperationException | RuntimeException e) {
			return null;
		}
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
