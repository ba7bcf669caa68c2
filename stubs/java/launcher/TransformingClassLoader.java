// Stand-in for ModLauncher's TransformingClassLoader: loads the game's classes itself, each through the Mixin transformer.
package launcher;

import java.io.*;
import java.net.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class TransformingClassLoader extends URLClassLoader {
  /**
   * These prefixes go to the parent by name alone, while ModLauncher's loader decides by module
   * layer and package rather than by a fixed list.
   */
  private static final String[] PARENT_PACKAGES = {"java.", "javax.", "jdk.", "sun.", "org.spongepowered.",
      "org.objectweb.", "com.google.", "org.slf4j.", "net.jodah.", "launcher."};

  private final IMixinTransformer transformer;

  public TransformingClassLoader(URL[] urls) {
    super(urls, TransformingClassLoader.class.getClassLoader());
    transformer = LauncherMixinService.transformerFactory.createTransformer();
  }

  @Override
  protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
    for (String prefix : PARENT_PACKAGES) {
      if (name.startsWith(prefix)) return super.loadClass(name, resolve);
    }
    synchronized (getClassLoadingLock(name)) {
      Class<?> c = findLoadedClass(name);
      if (c == null) c = findClass(name);
      if (resolve) resolveClass(c);
      return c;
    }
  }

  @Override
  protected Class<?> findClass(String name) throws ClassNotFoundException {
    byte[] bytes = null;
    URL url = findResource(name.replace('.', '/') + ".class");
    if (url != null) {
      try (InputStream in = url.openStream()) {
        bytes = in.readAllBytes();
      } catch (IOException e) {
        throw new ClassNotFoundException(name, e);
      }
    }
    bytes = transformer.transformClassBytes(name, name, bytes);
    if (bytes == null) return getParent().loadClass(name);
    return defineClass(name, bytes, 0, bytes.length);
  }

  public boolean isClassLoaded(String name) { return findLoadedClass(name) != null; }
}
