// Stand-in for Mixin's log4j logger adapter under ModLauncher: passes Mixin's log lines to slf4j.
package launcher;

import org.slf4j.*;
import org.spongepowered.asm.logging.*;

public class MixinLogger extends LoggerAdapterAbstract {
  private final Logger logger;

  public MixinLogger(String name) {
    super(name);
    logger = LoggerFactory.getLogger(name);
  }

  @Override public String getType() { return "slf4j"; }
  @Override public void catching(Level level, Throwable t) { log(level, "Catching", t); }
  @Override public void log(Level level, String message, Throwable t) { log(level, message, new Object[] {t}); }

  @Override
  public void log(Level level, String message, Object... params) {
    switch (level) {
      case TRACE -> logger.trace(message, params);
      case DEBUG -> logger.debug(message, params);
      case INFO -> logger.info(message, params);
      case WARN -> logger.warn(message, params);
      default -> logger.error(message, params);
    }
  }

  @Override
  public <T extends Throwable> T throwing(T t) {
    log(Level.WARN, "Throwing", t);
    return t;
  }
}
