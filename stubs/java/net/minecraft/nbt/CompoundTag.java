// Stand-in for Minecraft 1.20.1's CompoundTag: named whole numbers (booleans as bytes) and strings.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag {
  private final Map<String, Object> values = new LinkedHashMap<>();

  public void putInt(String key, int value) { values.put(key, value); }
  public void m_128379_(String key, boolean value) { values.put(key, (byte) (value ? 1 : 0)); }
  public void putString(String key, String value) { values.put(key, value); }
  public boolean m_128441_(String key) { return values.containsKey(key); }
  public int m_128451_(String key) { return values.get(key) instanceof Number number ? number.intValue() : 0; }
  public boolean m_128471_(String key) { return m_128451_(key) != 0; }
  public String getString(String key) { return values.get(key) instanceof String text ? text : ""; }
  public Map<String, Object> values() { return values; }

  @Override
  public String toString() {
    StringBuilder out = new StringBuilder("{");
    // Keys keep insertion order and strings are not escaped, while Minecraft sorts keys and
    // escapes quotes.
    values.forEach((key, value) -> out.append(out.length() > 1 ? "," : "").append(key).append(':')
        .append(value instanceof String ? "\"" + value + "\"" : value instanceof Byte ? value + "b" : value));
    return out.append('}').toString();
  }
}
