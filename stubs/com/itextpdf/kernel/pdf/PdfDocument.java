/*
 * Stand-in for iText 7 kernel: only the members this project calls, with the PDF work done by
 * Apache PDFBox.
 */
package com.itextpdf.kernel.pdf;

import java.io.Closeable;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocumentInformation;

public class PdfDocument implements Closeable {

  private final PdfReader reader;

  public PdfDocument(final PdfReader reader) {
    this.reader = reader;
  }

  /**
   * The version named in the file's header, for example "PDF-1.4".
   */
  public String getPdfVersion() {
    return "PDF-" + reader.pdDocument.getDocument().getVersion();
  }

  public PDDocumentInformation getDocumentInfo() {
    return reader.pdDocument.getDocumentInformation();
  }

  public int getNumberOfPages() {
    return reader.pdDocument.getNumberOfPages();
  }

  /**
   * Page numbers start at 1.
   */
  public PdfPage getPage(final int pageNum) {
    return new PdfPage(reader.pdDocument.getPage(pageNum - 1));
  }

  @Override
  public void close() throws IOException {
    reader.close();
  }
}
