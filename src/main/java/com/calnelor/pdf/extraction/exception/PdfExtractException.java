/*
 * Unchecked exception that can only be built through its static factories, because every
 * constructor is private.
 */
package com.calnelor.pdf.extraction.exception;

public class PdfExtractException extends RuntimeException {


  public static PdfExtractException create(Throwable cause) {
    // Returning the same instance keeps nested extraction calls from producing a chain of
    // wrappers.
    if (cause instanceof PdfExtractException) {
      return (PdfExtractException) cause;
    }

    return new PdfExtractException(cause);


  }

  public static PdfExtractException create(String message, Throwable cause) {
    return new PdfExtractException(message, cause);
  }

  public static PdfExtractException create(String message) {
    return new PdfExtractException(message);
  }


  private PdfExtractException(String message, Throwable cause) {
    super(message, cause);
  }

  private PdfExtractException(String message) {
    super(message);
  }

  private PdfExtractException(Throwable cause) {
    super(cause);
  }


}
