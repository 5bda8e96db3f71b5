/*
 * Immutable pair of a library name and a version, both required non-null at construction. equals
 * accepts any e_2 and compares through its a() and b() accessors, so it can match other e_2
 * implementations holding the same strings.
 */
package c.d.d.r;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class a_2 extends e_2 {
  public final String a;
  public final String b;

  public a_2(String libraryName, String version) {
    Objects.requireNonNull(libraryName, "Null libraryName");
    this.a = libraryName;
    Objects.requireNonNull(version, "Null version");
    this.b = version;
  }

  @Override
  @Nonnull
  public String a() {
    return this.a;
  }

  @Override
  @Nonnull
  public String b() {
    return this.b;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof e_2) {
      e_2 other = (e_2) o;
      return a.equals(other.a()) && b.equals(other.b());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the two field hashes by starting from 1, then multiplying by 1000003 and XOR-ing each
    // hash in.
    int h = 1;
    h *= 1000003;
    h ^= a.hashCode();
    h *= 1000003;
    h ^= b.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "LibraryVersion{"
    + "libraryName=" + a
        + ", version=" + b
        + "}";
  }

}
