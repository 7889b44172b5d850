/*
 * Stand-in for iText 7 kernel: only the members this project calls, with the PDF work done by
 * Apache PDFBox.
 */
package com.itextpdf.kernel.pdf;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.io.RandomAccessReadBuffer;
import org.apache.pdfbox.pdmodel.PDDocument;

/**
 * Reads a whole PDF; bytes that are not a PDF throw an IOException.
 */
public class PdfReader implements Closeable {

  final PDDocument pdDocument;

  public PdfReader(final InputStream in) throws IOException {
    pdDocument = Loader.loadPDF(new RandomAccessReadBuffer(in));
  }

  @Override
  public void close() throws IOException {
    pdDocument.close();
  }
}
