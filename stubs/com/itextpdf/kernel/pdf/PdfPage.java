/*
 * Stand-in for iText 7 kernel: only the members this project calls, with the PDF work done by
 * Apache PDFBox.
 */
package com.itextpdf.kernel.pdf;

import com.itextpdf.kernel.geom.Rectangle;

import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

public class PdfPage {

  private final PDPage pdPage;

  PdfPage(final PDPage pdPage) {
    this.pdPage = pdPage;
  }

  public PDPage getPdPage() {
    return pdPage;
  }

  /**
   * The media box, with its lower-left corner as x and y.
   */
  public Rectangle getPageSize() {
    PDRectangle box = pdPage.getMediaBox();
    return new Rectangle(box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), box.getHeight());
  }
}
