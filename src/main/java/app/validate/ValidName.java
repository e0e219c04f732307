package app.validate;

import android.util.Log;

import apkmanager.stringen.v1.Hed77d8aa;

import java.util.Arrays;
import java.util.regex.Pattern;

/** A validated name together with the scope it belongs to. */
public final class ValidName {

  public static final Pattern NAME_PATTERN =
      Pattern.compile(Hed77d8aa._se_v1("").intern());

  /** The validated name. */
  public final String value;

  public final String scope;
  public final String qualifiedName;

  /**
   * Creates a new validated name.
   *
   * @param scope name of the parent scope
   * @param value the name to validate
   */
  public ValidName(String scope, String value) {
    // Strip a known prefix, warning about it
    String name;
    if (value != null && value.startsWith(Hed77d8aa._se_v1("").intern())) {
      Log.w(
          Hed77d8aa._se_v1("").intern(),
          new StringBuilder(Hed77d8aa._se_v1("").intern()).append(scope).append(Hed77d8aa._se_v1("").intern()).toString());
      name = value.substring(8);
    } else {
      name = value;
    }

    // Check validity
    if (name == null || !NAME_PATTERN.matcher(name).matches()) {
      throw new IllegalArgumentException(unnamed.Helpers.appendTwoStrings(
          Hed77d8aa._se_v1("").intern(),
          name,
          Hed77d8aa._se_v1("").intern()));
    }

    this.value = name;
    this.scope = scope;
    this.qualifiedName = unnamed.Helpers.concat3(scope, Hed77d8aa._se_v1("").intern(), name);
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ValidName)) {
      return false;
    }
    ValidName other = (ValidName) obj;
    return value.equals(other.value) && scope.equals(other.scope);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {scope, value});
  }
}
