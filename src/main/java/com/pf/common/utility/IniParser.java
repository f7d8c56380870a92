/*
 * Reads INI text into a map of sections, each mapping keys to values, and answers lookups by
 * section and key. parse reads line by line, skips blank lines and lines starting with '#' or ';',
 * tracks the current section from header lines and stores key=value lines under it. Both map
 * levels are TrimmingMaps, so section names and keys are trimmed on put, get and remove, while
 * values keep their surrounding spaces.
 */
package com.pf.common.utility;

import com.pf.common.text.CharsetConstants;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.util.AbstractMap;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

/**
 * Chương trình đọc file .ini đơn giản.
 */
public class IniParser {
  /** Các section */
  private Map<String, Map<String, String>> sections;

  /** Đọc từ file ini */
  public IniParser(final InputStream content) throws IOException {
    parse(content, CharsetConstants.DEFAULT);
  }

  private void parse(final InputStream input, final Charset cs) throws IOException {
    @SuppressWarnings("IOResourceOpenedButNotSafelyClosed")
    final BufferedReader reader = new BufferedReader(new InputStreamReader(input, cs));
    // Sections are created at their first valid key line. A header with no valid keys never
    // appears in getSectionNames, and a repeated header merges into the earlier section.
    sections = TrimmingMap.wrap(new HashMap<String, Map<String, String>>());

    String section = null;
    while (true) {
      String line = reader.readLine();
      if (line == null) {
        reader.close();
        return;
      }

      final String trimmed = line.trim();
      if (trimmed.length() == 0 || trimmed.startsWith("#") || trimmed.startsWith(";"))
        continue; // comment, skip

      // The untrimmed line is tested, so an indented header falls through to key parsing. A
      // malformed header such as "[a]b]" clears the section, so keys up to the next valid header
      // are dropped, as are keys before any header.
      if (line.startsWith("[")) {
        // Section
        if (!trimmed.endsWith("]") || trimmed.indexOf(']') != trimmed.length() - 1) {
          section = null; // sai cú pháp
          continue;
        }

        section = trimmed.substring(1, trimmed.length() - 1);
        continue;
      }
      if (section == null)
        continue;

      // StringTokenizer collapses runs of '=', so "a==b" gives key a and value b. "a=b=c" (three
      // tokens) and "a=" (one token) are skipped. A later duplicate key overwrites the earlier
      // value.
      StringTokenizer st = new StringTokenizer(line, "=");
      if (st.countTokens() != 2)
        continue; // sai cú pháp

      Map<String, String> map = sections.get(section);
      if (map == null) {
        map = TrimmingMap.wrap(new HashMap<String, String>());
        sections.put(section, map);
      }

      String key = st.nextToken();
      String value = st.nextToken();
      map.put(key, value);
    }
  }

  /** Các keyname */
  public Set<String> getSectionNames() {
    return sections.keySet();
  }

  /** Các value trong một keyname, null nếu keyname không có */
  public Map<String, String> getSection(String name) {
    return sections.get(name);
  }

  /** Trả về value của key ở trong section, null nếu không có */
  public String getValue(String section, String key) {
    // A null section or key throws from the trimming lookup instead of returning null.
    final Map<String, String> map = sections.get(section);
    if (map == null)
      return null;

    return map.get(key);
  }

  /** Map tự động trim key string. */
  private static class TrimmingMap<V> extends AbstractMap<String, V> {
    public static <V> Map<String, V> wrap(final Map<String, V> delegate) {
      return new TrimmingMap<V>(delegate);
    }

    private final Map<String, V> delegate;

    public TrimmingMap(final Map<String, V> delegate) {
      this.delegate = delegate;
    }

    @Override public void clear() {
      delegate.clear();
    }

    @Override public boolean containsKey(final Object key) {
      return delegate.containsKey(key);
    }

    @Override public boolean containsValue(final Object value) {
      return delegate.containsValue(value);
    }

    @Override public Set<Entry<String, V>> entrySet() {
      return delegate.entrySet();
    }

    @Override public V get(final Object key) {
      return delegate.get(((String) key).trim());
    }

    @Override public boolean isEmpty() {
      return delegate.isEmpty();
    }

    @Override public Set<String> keySet() {
      return delegate.keySet();
    }

    public V putTrimmed(final String key, final V value) {
      return delegate.put(key.trim(), value);
    }

    @Override  public V put(final String key, final V value) {
      return putTrimmed(key, value);
    }

    @Override public V remove(final Object key) {
      return delegate.remove(((String) key).trim());
    }

    @Override public int size() {
      return delegate.size();
    }

    @Override public Collection<V> values() {
      return delegate.values();
    }
  }
}
