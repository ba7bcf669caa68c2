// Stand-in for Mixin's ModLauncher service: tells Mixin the side, finds classes and their bytecode through the transforming class loader.
package launcher;

import java.io.*;
import java.net.URL;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.ReEntranceLock;

public class LauncherMixinService implements IMixinService, IClassProvider, IClassBytecodeProvider, IClassTracker {
  static String side = "UNKNOWN";
  static IMixinTransformerFactory transformerFactory;
  static TransformingClassLoader loader;
  private final ReEntranceLock lock = new ReEntranceLock(1);

  @Override public String getName() { return "Launcher"; }
  @Override public boolean isValid() { return true; }
  @Override public void prepare() {}
  @Override public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.PREINIT; }
  @Override public void init() {}
  @Override public void beginPhase() {}
  @Override public void checkEnv(Object bootSource) {}
  @Override public ReEntranceLock getReEntranceLock() { return lock; }
  @Override public IClassProvider getClassProvider() { return this; }
  @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
  @Override public ITransformerProvider getTransformerProvider() { return null; }
  @Override public IClassTracker getClassTracker() { return this; }
  @Override public IMixinAuditTrail getAuditTrail() { return null; }
  @Override public Collection<String> getPlatformAgents() { return List.of(); }
  @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
  @Override public Collection<IContainerHandle> getMixinContainers() { return List.of(); }
  @Override public String getSideName() { return side; }
  @Override public MixinEnvironment.CompatibilityLevel getMinCompatibilityLevel() { return null; }
  @Override public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() { return null; }
  @Override public ILogger getLogger(String name) { return new MixinLogger(name); }

  @Override
  public void offer(IMixinInternal internal) {
    if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
  }

  @Override
  public InputStream getResourceAsStream(String name) { return ClassLoader.getSystemResourceAsStream(name); }

  // IClassProvider
  @Override public URL[] getClassPath() { return loader.getURLs(); }
  @Override public Class<?> findClass(String name) throws ClassNotFoundException { return findClass(name, true); }
  @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
    return Class.forName(name, initialize, loader);
  }
  @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
    return Class.forName(name, initialize, LauncherMixinService.class.getClassLoader());
  }

  // IClassBytecodeProvider
  @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
    return getClassNode(name, true);
  }
  @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
    return getClassNode(name, runTransformers, ClassReader.EXPAND_FRAMES);
  }
  /**
   * Reads the class file untransformed whatever runTransformers says, unlike Mixin's interface,
   * which runs transformers when it is true.
   */
  @Override public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
    try (InputStream in = loader.getResourceAsStream(name.replace('.', '/') + ".class")) {
      if (in == null) throw new ClassNotFoundException(name);
      ClassNode node = new ClassNode();
      new ClassReader(in.readAllBytes()).accept(node, readerFlags);
      return node;
    }
  }

  // IClassTracker
  @Override public void registerInvalidClass(String name) {}
  @Override public boolean isClassLoaded(String name) { return loader.isClassLoaded(name); }
  @Override public String getClassRestrictions(String name) { return ""; }
}
