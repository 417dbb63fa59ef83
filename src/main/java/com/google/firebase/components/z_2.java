package com.google.firebase.components;

final class z_2 implements a7.a {
  /**
   * Single shared instance; the class holds no other state.
   */
  private static final z_2 a = new z_2();

  private z_2() {}

  public static a7.a b() {
    return a;
  }

  @Override
  public void a(a7.b handler) {
    b0_2.access$500(handler);
  }
}
