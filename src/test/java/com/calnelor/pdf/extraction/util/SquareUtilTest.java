package com.calnelor.pdf.extraction.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.calnelor.pdf.extraction.model.Rect;

import org.junit.jupiter.api.Test;

class SquareUtilTest {

  /**
   * a spans x 0..10 and y 0..10; each b is given as x, top y, width, height.
   */
  private static final Rect A = new Rect(0, 10, 10, 10);

  private static void assertOverlap(float expected, Rect b) {
    assertEquals(expected, SquareUtil.coincide(A, b), 0.001);
    assertEquals(expected, SquareUtil.coincide(b, A), 0.001);
  }

  @Test
  void overlapAreaForEachLayout() {
    assertOverlap(100, new Rect(A));
    assertOverlap(16, new Rect(2, 8, 4, 4));
    // b's top, bottom, left or right edge inside a
    assertOverlap(32, new Rect(2, 8, 4, 20));
    assertOverlap(20, new Rect(2, 15, 4, 10));
    assertOverlap(20, new Rect(5, 8, 10, 4));
    assertOverlap(28, new Rect(-3, 8, 10, 4));
    // one corner of b inside a
    assertOverlap(42, new Rect(4, 7, 10, 10));
    assertOverlap(35, new Rect(-5, 7, 10, 10));
    assertOverlap(56, new Rect(-3, 12, 10, 10));
    assertOverlap(48, new Rect(4, 12, 10, 10));
    // no corner inside the other: a plus sign
    assertOverlap(20, new Rect(3, 15, 2, 20));
    // apart, or touching along an edge
    assertOverlap(0, new Rect(20, 10, 5, 5));
    assertOverlap(0, new Rect(10, 10, 5, 5));
  }
}
