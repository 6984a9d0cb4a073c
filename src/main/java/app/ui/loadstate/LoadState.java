/*
 * Models a load outcome as one of four final nested subclasses. Idle, Progress and Success each
 * carry one data value, while Error carries a throwable and a message and always leaves data null.
 * Each subclass defines equality, a hash and a readable string over its own fields. Two states of
 * the same subclass with equal fields compare equal, and a state never equals one of another
 * subclass. Only Success binds the type parameter; the other three extend the raw type.
 */
package app.ui.loadstate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoadState<T> {
  // Kotlin's synthetic constructor used by the nested subclasses
  public LoadState(DefaultConstructorMarker marker) {
  }

  /**
   * This constructor takes no marker and does nothing.
   */
  public LoadState() {
  }

  public static final class Idle extends LoadState {
    /**
     * This is null when the no-argument constructor is used.
     */
    public final Object data;

    public Idle() {
      this(null);
    }

    /**
     * Passes null to the marker constructor of LoadState, which ignores it.
     */
    public Idle(Object data) {
      super(null);
      this.data = data;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Idle)) {
        return false;
      }
      Idle other = (Idle) o;
      // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so Idle() equals
      // Idle(null).
      if (!Intrinsics.areEqual(data, other.data)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      Object data = this.data;
      // Null data hashes to 0, which stays consistent with equals treating null data values as
      // equal.
      return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
      // For example, the no-argument form prints Idle(data=null).
      return new StringBuilder("Idle(data=").append(data).append(')').toString();
    }
  }

  public static final class Progress extends LoadState {
    public final Object data;

    public Progress() {
      this(null);
    }

    public Progress(Object data) {
      super(null);
      this.data = data;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      // Because of this instanceof check, a Progress never equals an Idle that holds the same
      // data.
      if (!(o instanceof Progress)) {
        return false;
      }
      Progress other = (Progress) o;
      if (!Intrinsics.areEqual(data, other.data)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      Object data = this.data;
      return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
      return new StringBuilder("Progress(data=").append(data).append(')').toString();
    }
  }

  /**
   * This is the only subclass whose constructor requires a data value, and it is typed by T.
   */
  public static final class Success<T> extends LoadState<T> {
    public final T data;

    public Success(T data) {
      super(null);
      this.data = data;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Success)) {
        return false;
      }
      // The type argument is erased, so two Success instances of different T with equal data still
      // compare equal.
      Success<T> other = (Success<T>) o;
      if (!Intrinsics.areEqual(data, other.data)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      T data = this.data;
      return data == null ? 0 : data.hashCode();
    }

    @Override
    public String toString() {
      return new StringBuilder("Success(data=").append(data).append(')').toString();
    }
  }

  public static final class Error extends LoadState {
    public final Object data;

    /**
     * This is null when bit 2 of defaultsMask is set.
     */
    public final String message;

    /**
     * This is null when bit 1 of defaultsMask is set.
     */
    public final Throwable throwable;

    public Error() {
      // The mask 7 includes bits 1 and 2, so both throwable and message end up null.
      this(null, null, null, 7);
    }

    // Bits of defaultsMask select the default (null) value; data is always null.
    public Error(Throwable throwable, String message, Object data, int defaultsMask) {
      super(null);
      // For example, with mask 1, throwable t and message "x", the throwable becomes null and the
      // message stays "x"; with mask 0 both are kept.
      Throwable actualThrowable = (defaultsMask & 1) != 0 ? null : throwable;
      String actualMessage = (defaultsMask & 2) != 0 ? null : message;
      this.throwable = actualThrowable;
      this.message = actualMessage;
      this.data = null;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Error)) {
        return false;
      }
      Error other = (Error) o;
      // Fields are compared in the order throwable, message, data, and the first mismatch returns
      // false.
      if (!Intrinsics.areEqual(throwable, other.throwable)) {
        return false;
      }
      if (!Intrinsics.areEqual(message, other.message)) {
        return false;
      }
      if (!Intrinsics.areEqual(data, other.data)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      Throwable throwable = this.throwable;
      // With a null throwable and a message hashing to 5, the result is (0*31+5)*31+0 = 155.
      int result = (throwable == null ? 0 : throwable.hashCode()) * 31;
      String message = this.message;
      result = (result + (message == null ? 0 : message.hashCode())) * 31;
      Object data = this.data;
      return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
      // Because data is never set, the output always ends with data=null).
      return new StringBuilder("Error(throwable=").append(throwable).append(", message=").append(message).append(", data=")
          .append(data).append(')').toString();
    }
  }
}
