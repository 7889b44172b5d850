/*
 * Reads a PDF from bytes with iText, turns it into a Document with PdfTextItemExtractor, then
 * applies a Template or a Strategy to that document and returns it in an ExtractResult. In both
 * entry points the caller's function runs after text extraction, so it can choose the template or
 * strategy based on the extracted document. The byte stream, PdfReader and PdfDocument are closed
 * by try-with-resources before any exception reaches the catch block. Any Throwable is rethrown as
 * a PdfExtractException.
 */
package com.calnelor.pdf.extraction;

import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.kernel.pdf.PdfReader;
import com.calnelor.pdf.extraction.exception.PdfExtractException;
import com.calnelor.pdf.extraction.model.Document;
import com.calnelor.pdf.extraction.model.ExtractResult;
import com.calnelor.pdf.extraction.model.Strategy;
import com.calnelor.pdf.extraction.model.Template;
import com.calnelor.pdf.extraction.parser.PdfTextItemExtractor;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.function.Function;

/**
 * pdf 抽取器
 */
public class PdfExtractor {

  /**
   * 根据模板从pdf中抽取
   */
  public static ExtractResult extract(byte[] pdfBinary, Template pdfTemplate) {
    // The fixed template is wrapped in a function that ignores the document, so both overloads
    // share one extraction path.
    return extract(pdfBinary, t -> pdfTemplate);
  }

  /**
   * 根据模板从pdf中抽取
   */
  public static ExtractResult extract(byte[] pdfBinary, Function<Document, Template> func) {

    ExtractResult result = new ExtractResult();

    try (InputStream in = new ByteArrayInputStream(pdfBinary);
        PdfReader pdfReader = new PdfReader(in);
        PdfDocument pdfDocument = new PdfDocument(pdfReader)
    ) {

      PdfTextItemExtractor pdfTextItemExtractor = new PdfTextItemExtractor();

      Document document = pdfTextItemExtractor.extract(pdfDocument);

      // The function sees the fully extracted pages and metadata, so it can choose a template
      // from, for example, the producer or the page count.
      Template template = func.apply(document);

      document.parse(template);

      result.setDocument(document);

    } catch (Throwable throwable) {
      // This also catches Errors. An existing PdfExtractException passes through unchanged instead
      // of being wrapped again.
      throw PdfExtractException.create(throwable);
    }

    return result;

  }


  /**
   * 根据策略从pdf中抽取
   */
  public static ExtractResult extractByStrategy(byte[] pdfBinary,
      Function<Document, Strategy> func) {

    ExtractResult result = new ExtractResult();

    try (InputStream in = new ByteArrayInputStream(pdfBinary);
        PdfReader pdfReader = new PdfReader(in);
        PdfDocument pdfDocument = new PdfDocument(pdfReader)
    ) {

      PdfTextItemExtractor pdfTextItemExtractor = new PdfTextItemExtractor();

      Document document = pdfTextItemExtractor.extract(pdfDocument);

      Strategy strategy = func.apply(document);

      // Unlike the template path, all matching is left to the strategy's own process method.
      document.parse(strategy);

      result.setDocument(document);

    } catch (Throwable throwable) {
      throw PdfExtractException.create(throwable);
    }

    return result;

  }

}
