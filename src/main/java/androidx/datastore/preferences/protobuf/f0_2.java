package androidx.datastore.preferences.protobuf;

import java.util.List;

/**
 * A {@code List} with additional element accessors.
 */
public interface f0_2 extends List {
  /**
   * Takes an h_2 element in addition to the List methods.
   */
  void S(h_2 value);

  /**
   * Index-based accessor returning a raw Object.
   */
  Object E8(int index);

  List<?> m4();

  f0_2 E7();
}
